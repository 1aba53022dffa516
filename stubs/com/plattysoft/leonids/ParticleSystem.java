// Stand-in for the Leonids particle library (com.plattysoft.leonids, not served): a plain renderer.
// A one-shot burst adds image views of the particle drawable over the activity's content at the
// emitter's centre and moves, turns, scales and fades each one over its time to live, then removes it.
package com.plattysoft.leonids;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.plattysoft.leonids.modifiers.ScaleModifier;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ParticleSystem {

    private final Activity activity;
    private final int drawableRes;
    private final long timeToLive;
    private final float density;
    private final Random random = new Random();
    private final List<ScaleModifier> modifiers = new ArrayList<ScaleModifier>();
    private float minSpeedX, maxSpeedX, minSpeedY, maxSpeedY;
    private float accelerationX, accelerationY;
    private int minRotation, maxRotation;
    private float rotationSpeed;
    private long fadeOut;

    /**
     * maxParticles is ignored, so each oneShot adds every particle it is asked for; Leonids draws
     * particles from a pool of this size and emits no more than the pool holds.
     */
    public ParticleSystem(Activity activity, int maxParticles, int drawableRes, long timeToLive) {
        this.activity = activity;
        this.drawableRes = drawableRes;
        this.timeToLive = timeToLive;
        this.density = activity.getResources().getDisplayMetrics().density;
    }

    /** Speeds in dp per millisecond. */
    public ParticleSystem setSpeedByComponentsRange(float minX, float maxX, float minY, float maxY) {
        minSpeedX = minX * density;
        maxSpeedX = maxX * density;
        minSpeedY = minY * density;
        maxSpeedY = maxY * density;
        return this;
    }

    /** Acceleration in dp per millisecond squared, at an angle in degrees (90 is down). */
    public ParticleSystem setAcceleration(float acceleration, int angle) {
        accelerationX = (float) (acceleration * density * Math.cos(Math.toRadians(angle)));
        accelerationY = (float) (acceleration * density * Math.sin(Math.toRadians(angle)));
        return this;
    }

    public ParticleSystem setInitialRotationRange(int min, int max) {
        minRotation = min;
        maxRotation = max;
        return this;
    }

    /** Degrees per second. */
    public ParticleSystem setRotationSpeed(float degreesPerSecond) {
        rotationSpeed = degreesPerSecond;
        return this;
    }

    public ParticleSystem setFadeOut(long millis) {
        fadeOut = millis;
        return this;
    }

    /**
     * Takes only a ScaleModifier, where Leonids accepts any ParticleModifier, such as its alpha
     * and acceleration ones.
     */
    public ParticleSystem addModifier(ScaleModifier modifier) {
        modifiers.add(modifier);
        return this;
    }

    public void oneShot(View emitter, int numParticles) {
        final ViewGroup root = activity.findViewById(android.R.id.content);
        int[] rootAt = new int[2];
        int[] emitterAt = new int[2];
        root.getLocationInWindow(rootAt);
        emitter.getLocationInWindow(emitterAt);
        float x = emitterAt[0] - rootAt[0] + emitter.getWidth() / 2f;
        float y = emitterAt[1] - rootAt[1] + emitter.getHeight() / 2f;
        for (int i = 0; i < numParticles; i++) {
            emit(root, x, y);
        }
    }

    private void emit(final ViewGroup root, final float x, final float y) {
        final ImageView particle = new ImageView(activity);
        particle.setImageResource(drawableRes);
        root.addView(particle, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        final float speedX = minSpeedX + random.nextFloat() * (maxSpeedX - minSpeedX);
        final float speedY = minSpeedY + random.nextFloat() * (maxSpeedY - minSpeedY);
        final float rotation = minRotation + random.nextInt(Math.max(1, maxRotation - minRotation));
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(timeToLive);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                long t = (long) (animation.getAnimatedFraction() * timeToLive);
                particle.setX(x - particle.getWidth() / 2f + speedX * t + accelerationX * t * t / 2);
                particle.setY(y - particle.getHeight() / 2f + speedY * t + accelerationY * t * t / 2);
                particle.setRotation(rotation + rotationSpeed * t / 1000);
                for (ScaleModifier modifier : modifiers) {
                    particle.setScaleX(modifier.scaleAt(t));
                    particle.setScaleY(modifier.scaleAt(t));
                }
                particle.setAlpha(fadeOut > 0 && timeToLive - t < fadeOut ? (timeToLive - t) / (float) fadeOut : 1f);
                if (animation.getAnimatedFraction() >= 1f) {
                    root.removeView(particle);
                }
            }
        });
        animator.start();
    }
}
