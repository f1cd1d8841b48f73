/*
 * Draws a horizontal fill bar over a background image, with the fill width set as a percentage of
 * the view's width. init sets the background and loads the bar drawable. onSizeChanged records the
 * width and starts the fill one pixel wide at full height. setPercent resizes the fill and
 * requests a redraw, which onDraw paints. setPercent does nothing before the first size change.
 */
package com.abc.cooler.ui.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import cpu.cooler.master.sl7.R;

public class ProgressBarView extends ImageView {

    private Drawable barDrawable;
    private Rect bounds;
    private int width;

    public ProgressBarView(Context context) {
        super(context);
        init(context);
    }

    public ProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProgressBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    void init(Context context) {
        setBackgroundResource(R.drawable.main_page_progress_bg);

        barDrawable = context.getResources().getDrawable(R.drawable.main_page_progress_bar);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // bounds stays null until the first size change, so until then only the background is
        // drawn.
        if (bounds != null) {
            barDrawable.setBounds(bounds);
            barDrawable.draw(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        width = w;
        // Each size change resets the fill to one pixel, so any earlier percent is lost until
        // setPercent is called again.
        bounds = new Rect(0, 0, 1, h);
    }

    public void setPercent(float percent) {
        if (bounds != null) {
            // Clamps the percent to 3..100 so a sliver of fill always shows. Example with width
            // 200: percent 1 becomes 3, giving right = 6, and 50 gives right = 100.
            percent = (percent <= 3.0f) ? 3.0f :  percent;
            percent = (percent > 100.0f) ? 100.0f :  percent;
            bounds.right = (int) (percent * width / 100.0f);

            // postInvalidate allows this call from a non-UI thread as well.
            postInvalidate();
        }
    }
}
