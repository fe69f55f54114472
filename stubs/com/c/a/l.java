/*
 * Stand-in for the animation library's value animator, under the shrunk names the toast calls.
 * It hands on to android.animation.ValueAnimator: d is the current value, j the update listeners,
 * h the repeat count and i_3 the repeat mode (ValueAnimator.REVERSE reverses, anything else
 * restarts).
 */
package com.c.a;

import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

import java.util.ArrayList;

public class l {
    public float d;
    public ArrayList<s> j;
    public int h;
    public int i_3;
    private final ValueAnimator animator;

    private l(ValueAnimator animator) {
        this.animator = animator;
        animator.addUpdateListener(animation -> {
            d = (Float) animation.getAnimatedValue();
            if (j != null) {
                for (s listener : new ArrayList<>(j)) {
                    listener.a(this);
                }
            }
        });
    }

    public static l a(float... values) {
        return new l(ValueAnimator.ofFloat(values));
    }

    public void a(long duration) {
        animator.setDuration(duration);
    }

    public void a(s listener) {
        if (j == null) {
            j = new ArrayList<>();
        }
        j.add(listener);
    }

    public void a(Interpolator interpolator) {
        animator.setInterpolator(interpolator);
    }

    /** Starts it. */
    public void a() {
        animator.setRepeatCount(h);
        animator.setRepeatMode(i_3 == ValueAnimator.REVERSE ? ValueAnimator.REVERSE : ValueAnimator.RESTART);
        animator.start();
    }

    /** Cancels it. */
    public void b() {
        animator.cancel();
    }
}
