// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): easing curves for animations.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {

    public interface EasingFunction extends TimeInterpolator {
    }

    /** Quadratic: speeds up over the first half and slows down over the second. */
    public static final EasingFunction EaseInOutQuad = input -> input < 0.5f
            ? 2f * input * input
            : 1f - 2f * (1f - input) * (1f - input);
}
