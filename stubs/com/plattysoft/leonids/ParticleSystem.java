// Stand-in for Leonids (com.plattysoft.leonids.ParticleSystem of com.plattysoft.leonids:LeonidsLib), which the
// registry does not serve. oneShot throws the given number of particles (the drawable) from the centre of the emitter
// view, each with a random speed and angle in the set ranges, under the set acceleration; they are drawn on an overlay
// over the activity's content, fade out over the last milliseconds of their life and the overlay goes away after
// timeToLive. Speeds are in dp per millisecond, the acceleration in dp per millisecond squared, angles in degrees.
package com.plattysoft.leonids;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import java.util.Random;

/**
 * Throws min(numParticles, maxParticles) copies of the drawable out from the emitter's centre.
 * oneShot picks each particle's speed and angle at random within the set ranges, converts the
 * speeds and the acceleration from dp to pixels, and adds a full-size ParticleView to the
 * activity's content view. A linear ValueAnimator running for timeToLive feeds the elapsed
 * milliseconds and the alpha to that view, and the view is removed when the animator ends.
 * ParticleView's onDraw places each particle at start + v·t + a·t²/2. Angles grow clockwise, since
 * screen y points down. Nothing is thrown when the content view or the drawable is missing.
 */
public class ParticleSystem {

    private final Activity activity;
    private final int maxParticles;
    private final Drawable drawable;
    private final long timeToLive;
    private final float density;
    private final Random random = new Random();
    private float speedMin = 0f;
    private float speedMax = 0f;
    private int minAngle = 0;
    private int maxAngle = 0;
    private float acceleration = 0f;
    private int accelerationAngle = 0;
    private long fadeOut = 0;

    public ParticleSystem(Activity activity, int maxParticles, int drawableRedId, long timeToLive) {
        this.activity = activity;
        this.maxParticles = maxParticles;
        this.drawable = ContextCompat.getDrawable(activity, drawableRedId);
        this.timeToLive = timeToLive;
        this.density = activity.getResources().getDisplayMetrics().density;
    }

    public ParticleSystem setSpeedModuleAndAngleRange(float speedMin, float speedMax, int minAngle, int maxAngle) {
        this.speedMin = speedMin;
        this.speedMax = speedMax;
        this.minAngle = minAngle;
        this.maxAngle = maxAngle;
        return this;
    }

    public ParticleSystem setAcceleration(float acceleration, int angle) {
        this.acceleration = acceleration;
        this.accelerationAngle = angle;
        return this;
    }

    public ParticleSystem setFadeOut(long millisecondsBeforeEnd) {
        this.fadeOut = millisecondsBeforeEnd;
        return this;
    }

    public void oneShot(View emitter, int numParticles) {
        ViewGroup parent = activity.findViewById(android.R.id.content);
        if (parent == null || drawable == null) return;
        int count = Math.min(numParticles, maxParticles);
        int[] emitterLocation = new int[2];
        int[] parentLocation = new int[2];
        emitter.getLocationInWindow(emitterLocation);
        parent.getLocationInWindow(parentLocation);
        float startX = emitterLocation[0] - parentLocation[0] + emitter.getWidth() / 2f;
        float startY = emitterLocation[1] - parentLocation[1] + emitter.getHeight() / 2f;
        float accelX = (float) (acceleration * density * Math.cos(Math.toRadians(accelerationAngle)));
        float accelY = (float) (acceleration * density * Math.sin(Math.toRadians(accelerationAngle)));
        float[][] particles = new float[count][2];
        for (int i = 0; i < count; i++) {
            float speed = (speedMin + random.nextFloat() * (speedMax - speedMin)) * density;
            int angle = minAngle + (maxAngle > minAngle ? random.nextInt(maxAngle - minAngle) : 0);
            particles[i][0] = (float) (speed * Math.cos(Math.toRadians(angle)));
            particles[i][1] = (float) (speed * Math.sin(Math.toRadians(angle)));
        }
        ParticleView overlay = new ParticleView(activity, drawable, particles, startX, startY, accelX, accelY);
        parent.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ValueAnimator animator = ValueAnimator.ofFloat(0f, timeToLive);
        animator.setDuration(timeToLive);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            overlay.elapsed = (float) a.getAnimatedValue();
            float left = timeToLive - overlay.elapsed;
            overlay.alpha = fadeOut > 0 && left < fadeOut ? Math.max(0f, left / fadeOut) : 1f;
            overlay.invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                parent.removeView(overlay);
            }
        });
        animator.start();
    }

    private static final class ParticleView extends View {
        private final Drawable drawable;
        private final float[][] velocities;
        private final float startX;
        private final float startY;
        private final float accelX;
        private final float accelY;
        float elapsed = 0f;
        float alpha = 1f;

        ParticleView(Context context, Drawable drawable, float[][] velocities, float startX, float startY,
                float accelX, float accelY) {
            super(context);
            this.drawable = drawable.mutate();
            this.velocities = velocities;
            this.startX = startX;
            this.startY = startY;
            this.accelX = accelX;
            this.accelY = accelY;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int halfWidth = Math.max(1, drawable.getIntrinsicWidth()) / 2;
            int halfHeight = Math.max(1, drawable.getIntrinsicHeight()) / 2;
            drawable.setAlpha((int) (255 * alpha));
            float t = elapsed;
            for (float[] v : velocities) {
                int x = (int) (startX + v[0] * t + accelX * t * t / 2f);
                int y = (int) (startY + v[1] * t + accelY * t * t / 2f);
                drawable.setBounds(x - halfWidth, y - halfHeight, x + halfWidth, y + halfHeight);
                drawable.draw(canvas);
            }
        }
    }
}
