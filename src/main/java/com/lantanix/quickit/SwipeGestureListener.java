package com.lantanix.quickit;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A listener for swipe events in {@link FinishedActivity}.
 */
final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * The parent activity.
     */
    final FinishedActivity activity;

    /**
     * Constructor.
     * @param activity The parent activity
     */
    SwipeGestureListener(FinishedActivity activity) {
        this.activity = activity;
    }

    /**
     * Listens for and responds to fling gestures.
     * @param event1 First motion event
     * @param event2 Second motion event
     * @param velocityX Horizontal velocity
     * @param velocityY Vertical velocity
     * @return always false
     */
    @Override
    public final boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
        // A fling with more than 200 px of vertical travel is ignored, so mostly vertical flings
        // never trigger back. Returning false leaves the fling unconsumed.
        try {
            float dY = Math.abs(event1.getY() - event2.getY());
            // This is start minus end: positive means the finger moved left, negative means it
            // moved right.
            float dX = event1.getX() - event2.getX();
            // && binds tighter than ||, so a left swipe is ignored only when it is both over 120
            // px and faster than 200 px/s.
            if (dY > 200.0F
                    || dX > 120.0F
                    && Math.abs(velocityX) > 200.0F) {
                // Disregard these swipes
            } else if (-dX > 120.0F
                    && Math.abs(velocityX) > 200.0F) {
                // Only a rightward swipe over 120 px and faster than 200 px/s goes back.
                activity.onBackPressed();
            }
        } catch (Exception e) {
            Log.e(activity.logTag, "Error on gestures");
        }
        return false;
    }
}
