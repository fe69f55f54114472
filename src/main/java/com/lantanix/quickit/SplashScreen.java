package com.lantanix.quickit;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

/**
 * Shows the splash for a moment, then SplashFinishRunnable opens MainActivity unless the user left.
 */
public final class SplashScreen extends Activity {
    private static final int SPLASH_DELAY_MS = 1500;
    boolean cancelled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        new Handler().postDelayed(new SplashFinishRunnable(this), SPLASH_DELAY_MS);
    }

    @Override
    protected void onStop() {
        super.onStop();
        cancelled = true;
    }
}
