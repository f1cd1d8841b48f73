/*
 * Drives a progress value from 0 to 1, linearly over 2 s, with one ValueAnimator; onDraw derives
 * the circle's colour and radius and each flake's position from it. Attaching and becoming visible
 * both post startIfShown, and the played flag lets only the first call that finds the view
 * attached and shown begin the run. Detaching cancels the run after removing the animator's
 * listeners.
 */
package com.abc.cooler.ui.customView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.Random;

/**
 * The finish screen's cool-down animation: a red circle shrinks and turns blue while snow falls.
 * It plays once, as soon as the view is shown, and reports its start and end to the listener.
 */
public class CoolDownView extends View {
    private static final long DURATION = 2000;
    private static final int HOT_COLOR = 0xFFE53935;
    private static final int COLD_COLOR = 0xFF29B6F6;
    private static final int FLAKE_COUNT = 24;

    public interface CoolDownListener {
        void onCoolDownStart();

        void onCoolDownEnd();
    }

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint snowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArgbEvaluator colorEvaluator = new ArgbEvaluator();

    // Each flake: x as a fraction of the width, starting height as a fraction, fall speed.
    private final float[] flakeX = new float[FLAKE_COUNT];
    private final float[] flakeY = new float[FLAKE_COUNT];
    private final float[] flakeSpeed = new float[FLAKE_COUNT];

    private CoolDownListener coolDownListener;
    private ValueAnimator animator;
    /**
     * Set before the start and never cleared, so a later attach or visibility change never
     * restarts it, even after a detach has cancelled the run.
     */
    private boolean played = false;
    /**
     * The animated fraction, 0..1, that onDraw reads.
     */
    private float progress = 0f;

    public CoolDownView(Context context) {
        super(context);
        init();
    }

    public CoolDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CoolDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        snowPaint.setColor(0xFFE1F5FE);
        // Flakes get new random places for each view instance.
        Random random = new Random();
        for (int i = 0; i < FLAKE_COUNT; i++) {
            flakeX[i] = random.nextFloat();
            flakeY[i] = random.nextFloat();
            // Speeds of 0.5..1.5 move a flake between half and one and a half view heights over
            // the run.
            flakeSpeed[i] = 0.5f + random.nextFloat();
        }
    }

    public void setCoolDownListener(CoolDownListener listener) {
        this.coolDownListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posted, so a listener set right after setContentView is in place when it starts.
        post(new Runnable() {
            @Override
            public void run() {
                startIfShown();
            }
        });
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Covers a view shown after it was attached; the attach check keeps a hidden, detached
        // view from posting.
        if (visibility == VISIBLE && isAttachedToWindow()) {
            post(new Runnable() {
                @Override
                public void run() {
                    startIfShown();
                }
            });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The screen is gone: stop without reporting an end.
        if (animator != null) {
            // Listeners are removed first because cancel would otherwise fire onAnimationEnd and
            // report an end.
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }

    private void startIfShown() {
        // isShown also checks the ancestors' visibility, not just this view's own.
        if (played || !isAttachedToWindow() || !isShown()) {
            return;
        }
        played = true;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (coolDownListener != null) {
                    coolDownListener.onCoolDownStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Cleared so a later detach does not cancel an animator that has already finished.
                animator = null;
                if (coolDownListener != null) {
                    coolDownListener.onCoolDownEnd();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // The smaller side sets the scale, so the circle fits both ways.
        float size = Math.min(width, height);
        if (size <= 0) {
            return;
        }

        // The circle shrinks from 35% to 20% of the view and turns from red to blue.
        circlePaint.setColor((Integer) colorEvaluator.evaluate(progress, HOT_COLOR, COLD_COLOR));
        // For example, at progress 0.5 with size 400 the radius is 400 × 0.275 = 110.
        canvas.drawCircle(width / 2f, height / 2f, size * (0.35f - 0.15f * progress), circlePaint);

        // Flakes fall from their start and wrap round at the bottom.
        float flakeRadius = size / 80f;
        for (int i = 0; i < FLAKE_COUNT; i++) {
            // For example, start 0.8, speed 1.2 and progress 0.5 give 1.4, which wraps to 0.4.
            float y = (flakeY[i] + progress * flakeSpeed[i]) % 1f;
            canvas.drawCircle(flakeX[i] * width, y * height, flakeRadius, snowPaint);
        }
    }
}
