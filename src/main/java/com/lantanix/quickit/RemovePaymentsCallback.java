/*
 * Shows the outcome of a request to remove stored payment methods as a toast on
 * MainActivity.activity, which must be set when the reply arrives; c() shows nothing.
 */
package com.lantanix.quickit;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

final class RemovePaymentsCallback extends com.b.a.a.g {

    private final TicketService service;

    RemovePaymentsCallback(TicketService service) {
        this.service = service;
    }

    @Override
    public final void a(byte[] data) {
        String js = new String(data);

        try {
            JSONObject root = new JSONObject(js);

            String result = root.getString("result");

            if (result.equals("success")) {
                Toast.makeText(MainActivity.activity, "Successfully removed any payment methods.", Toast.LENGTH_LONG).show();
            } else {
                // Any result other than "success", including "failure", asks the user to contact
                // support.
                Toast.makeText(MainActivity.activity, "Error. Please contact support if problem persists.", Toast.LENGTH_LONG).show();
            }

        } catch (JSONException e) {

            // Unparsable JSON or a missing result key uses the server-unreachable text.
            Toast.makeText(MainActivity.activity, "Server is unreachable at this time. Please try again later.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void c() {
    }

}
