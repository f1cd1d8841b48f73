/*
 * Draws a circular progress ring in a square set by the view's width, capped at its height.
 * setProgress clamps the value and turns it into a sweep angle, then asks for a redraw. onDraw
 * paints a white arc clockwise from the top, then a second arc in another colour, plus a filled
 * disc when showDot is set. onSizeChanged places the arcs inside the view, inset by half the
 * stroke.
 */
package com.abc.cooler.ui.lockscreen;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.abc.cooler.utils.DensityUtil;

public class InfoProgressView extends View {
    private Context context;
    private int strokeWidth;
    private float sweepAngle;
    private Paint paint;
    private RectF bounds;
    private int progress;
    private boolean showDot;
    private int centerX;
    private int centerY;
    private float radius;
    public InfoProgressView(Context context) {
        this(context, null);
    }

    public InfoProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaint();
    }

    /**
     * set up the stroke paint and the arc bounds.
     */
    private void initPaint() {
        // The stroke is 2 dp converted to pixels; onSizeChanged insets the arc by half of it.
        this.strokeWidth = DensityUtil.dpToPx(this.context, 2.0f);
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setStrokeWidth((float) this.strokeWidth);
        this.bounds = new RectF();
    }
    /**
     * draw progress view.
     */
    private void drawProgress(Canvas canvas) {
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setColor(Color.WHITE);
        // Angles start at -90, the top, and run clockwise, so progress 25 gives a 90-degree sweep,
        // a quarter of the ring.
        canvas.drawArc(this.bounds, -90.0f, this.sweepAngle, false, this.paint);
        this.paint.setColor(1728053247);
        // This arc starts where the white one ends and sweeps a full turn, so it is drawn around
        // the whole ring after the first.
        canvas.drawArc(this.bounds, -90.0f + this.sweepAngle, 360.0f, false, this.paint);
        if (this.showDot) {
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setColor(536870911);
            canvas.drawCircle((float) this.centerX, (float) this.centerY, this.radius, this.paint);
        }
    }

    public void setProgress(int progress) {
        // Values of 0 or less become 0, 1 stays 1, and 2 to 96 pass through. Values of 97 to 99
        // become 97, and 100 or more become 100. So 98 draws as 349.2 degrees, while 100 closes
        // the ring at 360.
        if (progress > 0) {
            if (progress >= 100) {
                progress = 100;
            } else if (progress <= 1) {
                progress = 1;
            } else if (progress >= 97) {
                progress = 97;
            }
        } else {
            progress = 0;
        }
        this.progress = progress;
        this.sweepAngle = ((float) this.progress) * 3.6f;
        // postInvalidate lets this be called from a thread other than the UI thread.
        postInvalidate();
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawProgress(canvas);
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Half the stroke, so a stroke centred on the bounds stays inside the view; a 6-pixel
        // stroke gives a padding of 3.
        int padding = this.strokeWidth >> 1;
        // Only a width larger than the height is reduced. A view taller than it is wide keeps its
        // width, so the ring sits at the top.
        if (w > h) {
            w = h;
        }
        this.bounds.left = (float) padding;
        this.bounds.top = (float) padding;
        this.bounds.right = (float) (w - padding);
        this.bounds.bottom = (float) (w - padding);
        // The centre and the disc radius follow the same square: w 120 with padding 3 gives a
        // centre of 60 and a radius of 57.
        this.centerX = this.centerY = w >> 1;
        this.radius = (float) (this.centerX - padding);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // A redraw happens only when the parent class handled the event.
        if (super.onTouchEvent(motionEvent)) {
            // Only a press (ACTION_DOWN) triggers the redraw; other actions change nothing here.
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    invalidate();
                    break;
            }
        }
        return false;
    }
}
