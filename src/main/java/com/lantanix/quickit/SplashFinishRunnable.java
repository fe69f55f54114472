/*
 * Runs when the splash delay ends: opens MainActivity unless the splash was cancelled, and
 * finishes the splash screen in both cases.
 */
package com.lantanix.quickit;

import android.content.Intent;

final class SplashFinishRunnable implements Runnable {
    final SplashScreen splash;

    SplashFinishRunnable(SplashScreen splashScreen) {
        splash = splashScreen;
    }

    @Override
    public void run() {
        if (!splash.cancelled) {
            Intent intent = new Intent(splash, MainActivity.class);
            splash.startActivity(intent);
        }
        // cleanup
        splash.finish();
    }
}
