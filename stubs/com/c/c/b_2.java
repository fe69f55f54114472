/*
 * Stand-in for the animation library's view property animator; hands on to View.animate().
 * b(float) alpha, a(float) translation Y, a(long) start delay, a() with a hardware layer, b() start.
 */
package com.c.c;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

public final class b_2 {
    private final ViewPropertyAnimator animator;

    private b_2(ViewPropertyAnimator animator) {
        this.animator = animator;
    }

    public static b_2 a(View view) {
        return new b_2(view.animate());
    }

    public b_2 b(float alpha) {
        animator.alpha(alpha);
        return this;
    }

    public b_2 a(float translationY) {
        animator.translationY(translationY);
        return this;
    }

    public b_2 a(Interpolator interpolator) {
        animator.setInterpolator(interpolator);
        return this;
    }

    public b_2 a() {
        animator.withLayer();
        return this;
    }

    public b_2 a(long startDelay) {
        animator.setStartDelay(startDelay);
        return this;
    }

    public void b() {
        animator.start();
    }
}
