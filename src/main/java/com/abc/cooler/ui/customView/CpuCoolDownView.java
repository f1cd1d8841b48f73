package com.abc.cooler.ui.customView;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The scan screen's intro: a ring is drawn round the centre while a scan line sweeps down
 * through it.
 */
public class CpuCoolDownView extends View {
    private static final long INTRO_DURATION = 1500;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringBounds = new RectF();

    private ValueAnimator animator;
    /** 0 before the intro, 1 when it is over. */
    private float progress = 0f;

    public CpuCoolDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;

        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(4 * density);
        trackPaint.setColor(0x334FC3F7);

        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(4 * density);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(0xFF4FC3F7);

        linePaint.setStrokeWidth(2 * density);
        linePaint.setColor(0xCC4FC3F7);
    }

    /**
     * Plays the intro once from the start; the listener hears the animator's events, so its
     * onAnimationEnd runs when the intro is over.
     */
    public void playIntro(Animator.AnimatorListener listener) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(INTRO_DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The screen is gone: stop without telling the caller the intro ended.
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) * 0.35f;
        if (radius <= 0) {
            return;
        }
        ringBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawOval(ringBounds, trackPaint);
        canvas.drawArc(ringBounds, -90, 360 * progress, false, arcPaint);

        // The scan line moves from the ring's top to its bottom, as wide as the ring there.
        float y = cy - radius + 2 * radius * progress;
        float dy = y - cy;
        float halfWidth = (float) Math.sqrt(Math.max(0, radius * radius - dy * dy));
        canvas.drawLine(cx - halfWidth, y, cx + halfWidth, y, linePaint);
    }
}
