/*
 * Turns horizontal flings on the ticket details screen into actions: a right swipe opens settings,
 * and every gesture returns false so it is not consumed.
 */
package com.lantanix.quickit;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

final class TicketFlingListener extends GestureDetector.SimpleOnGestureListener {
    final TicketDetailsActivity activity;

    TicketFlingListener(TicketDetailsActivity ticketDetailsActivity) {
        activity = ticketDetailsActivity;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        try {
            float diffAbs = Math.abs(e1.getY() - e2.getY());
            float diff = e1.getX() - e2.getX();

            // Example: start x 100 and end x 300 give diff -200, which counts as a right swipe if
            // vertical drift is at most 200 and horizontal speed exceeds 200.
            if (diffAbs > 200.0F)
                return false;

            // Left swipe
            else if (diff > 120.0F
                    && Math.abs(velocityX) > 200.0F) {


                // Right swipe
            } else if (-diff > 120.0F
                    && Math.abs(velocityX) > 200.0F) {

                activity.launchSettings();
            }
        } catch (Exception e) {
            Log.e(activity.tag, "Error on gestures");
        }

        return false;
    }
}
