package com.lantanix.quickit;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A listener for errors when getting list of issuers from the server in {@link IssuerListActivity}.
 */
final class IssuerListErrorListener implements Response.ErrorListener {
    /**
     * The parent activity.
     */
    final IssuerListActivity activity;

    /**
     * Constructor.
     * @param activity The parent activity
     */
    IssuerListErrorListener(IssuerListActivity activity) {
        this.activity = activity;
    }

    /**
     * Handles an error response.
     * @param error The server response
     */
    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.e(activity.logTag, "Server Error: " + error.getMessage());
        Toast.makeText(activity.getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
        // Stops the spinner started for the refresh; without this the indicator keeps spinning
        // after a failed request.
        activity.swipeRefreshLayout.setRefreshing(false);
    }
}
