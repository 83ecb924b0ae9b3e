// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): the phase (0 to 1) at which a
// chart draws its values' heights, run by the platform's ValueAnimator.
package com.github.mikephil.charting.animation;

import android.animation.ValueAnimator;

public class ChartAnimator {

    private final ValueAnimator.AnimatorUpdateListener listener;
    protected float mPhaseY = 1f;

    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        this.listener = listener;
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(a -> {
            mPhaseY = (float) a.getAnimatedValue();
            listener.onAnimationUpdate(a);
        });
        animator.start();
    }

    public float getPhaseY() {
        return mPhaseY;
    }
}
