package com.lantanix.quickit;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A listener for successfully obtaining a list of issuers from the server.
 * {@link IssuerListActivity}.
 */
final class IssuerListSuccessListener implements Response.Listener<JSONArray> {
    /**
     * The parent activity.
     */
    final IssuerListActivity activity;

    /**
     * Constructor.
     * @param activity The parent activity
     */
    IssuerListSuccessListener(IssuerListActivity activity) {
        this.activity = activity;
    }

    /**
     * Handles a successful list of issuers response.
     * @param response The server response
     */
    @Override
    public final void onResponse(JSONArray response) {
        Log.d(activity.logTag, response.toString());

        // Parsing json
        if (response.length() > 0) {
            for (int i = 0; i < response.length(); i++) {
                try {
                    // Each element is parsed on its own, so a malformed one is logged and skipped
                    // while the rest are still added. Inserting at index 0 reverses server order.
                    JSONObject obj = response.getJSONObject(i);
                    IssuerItem item = new IssuerItem(obj.getInt("rank"), obj.getString("title"));
                    // Add new item to the top of the list
                    activity.issuers.add(0, item);
                    // Keeps offset at the highest rank seen, including ranks from earlier loads.
                    if (item.rank >= activity.offset) {
                        activity.offset = item.rank;
                    }
                } catch (JSONException e) {
                    Log.e(activity.logTag, "JSON Parsing error: " + e.getMessage());
                }
            }
            // The adapter is only notified when something arrived, but the spinner below stops in
            // every case.
            activity.adapter.notifyDataSetChanged();
        }
        activity.swipeRefreshLayout.setRefreshing(false);
    }
}
