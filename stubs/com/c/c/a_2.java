/*
 * Stand-in for the animation library's view helper: sets a view's properties at once.
 */
package com.c.c;

import android.view.View;

public final class a_2 {
    private a_2() {
    }

    /** Hides the view (alpha 0) until an animation brings it in. */
    public static void a(View view) {
        view.setAlpha(0f);
    }

    public static void a(View view, float translationX) {
        view.setTranslationX(translationX);
    }

    public static void b(View view, float translationY) {
        view.setTranslationY(translationY);
    }
}
