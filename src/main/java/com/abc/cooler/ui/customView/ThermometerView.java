package com.abc.cooler.ui.customView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain thermometer: a tube on a bulb, filled to the current level. While the animation is
 * enabled the level rises and falls; finishAnimation stops it and shows the level lowered.
 */
public class ThermometerView extends View {
    private static final int GLASS_COLOR = 0xFFE0E0E0;
    private static final int HOT_COLOR = 0xFFE53935;
    private static final int COLD_COLOR = 0xFF29B6F6;
    private static final float HOT_LOW = 0.55f;
    private static final float HOT_HIGH = 0.85f;
    private static final float COLD_LEVEL = 0.3f;

    private final Paint glassPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint levelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    private ValueAnimator animator;
    private boolean animationEnabled = false;
    /** Fraction of the tube that is filled, 0..1. */
    private float level = HOT_HIGH;

    public ThermometerView(Context context) {
        super(context);
        init();
    }

    public ThermometerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ThermometerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        glassPaint.setColor(GLASS_COLOR);
        levelPaint.setColor(HOT_COLOR);
    }

    /**
     * Enabled, the level keeps moving while the view is attached; disabled, it stops where it is.
     */
    public void setAnimationEnabled(boolean enabled) {
        animationEnabled = enabled;
        if (enabled) {
            levelPaint.setColor(HOT_COLOR);
            if (isAttachedToWindow()) {
                startLevelAnimation();
            }
        } else {
            stopLevelAnimation();
        }
    }

    /**
     * Stops the animation and shows the cooled, lowered level.
     */
    public void finishAnimation() {
        animationEnabled = false;
        stopLevelAnimation();
        level = COLD_LEVEL;
        levelPaint.setColor(COLD_COLOR);
        invalidate();
    }

    private void startLevelAnimation() {
        if (animator != null) {
            return;
        }
        animator = ValueAnimator.ofFloat(HOT_LOW, HOT_HIGH);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                level = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    private void stopLevelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animationEnabled) {
            startLevelAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopLevelAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The bulb takes at most the full width and a quarter of the height.
        float bulbRadius = Math.min(width / 2f, height / 4f);
        if (bulbRadius <= 0) {
            return;
        }
        float cx = left + width / 2f;
        float bulbCy = top + height - bulbRadius;
        float tubeHalf = bulbRadius / 2f;

        // Glass: the tube from the top down to the bulb's centre, and the bulb.
        rect.set(cx - tubeHalf, top, cx + tubeHalf, bulbCy);
        canvas.drawRoundRect(rect, tubeHalf, tubeHalf, glassPaint);
        canvas.drawCircle(cx, bulbCy, bulbRadius, glassPaint);

        // Liquid: a narrower column inside the tube up to the level, and the inner bulb.
        float inset = tubeHalf / 2f;
        float innerTop = top + inset;
        float levelY = bulbCy - level * (bulbCy - innerTop);
        float innerHalf = tubeHalf - inset;
        rect.set(cx - innerHalf, levelY, cx + innerHalf, bulbCy);
        canvas.drawRoundRect(rect, innerHalf, innerHalf, levelPaint);
        canvas.drawCircle(cx, bulbCy, bulbRadius - inset, levelPaint);
    }
}
