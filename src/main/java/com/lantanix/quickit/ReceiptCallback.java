/*
 * Turns the JSON reply to a receipt request into a toast on the given activity. It shows "Receipt
 * sent." when result is "success" and a message key is present, and the generic error text for
 * failures, bad JSON or c(). A result that is neither "success" nor "failure" shows no toast.
 */
package com.lantanix.quickit;

import android.app.Activity;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

final class ReceiptCallback extends com.b.a.a.g {

    private final TicketService service;
    final Activity activity;

    ReceiptCallback(TicketService service, Activity activity) {
        this.service = service;
        this.activity = activity;
    }

    @Override
    public final void a(byte[] data) {
        String js = new String(data);
        try {

            JSONObject root = new JSONObject(js);

            String result = root.getString("result");

            if (result.equals("failure")) {
                try {
                    String message = root.getString("message");

                    Toast.makeText(activity, "Error. Please try again later.", Toast.LENGTH_LONG).show();
                } catch (JSONException keyMissing) {
                    Toast.makeText(activity, "Error. Please try again later.", Toast.LENGTH_LONG).show();
                }
            } else if (result.equals("success")) {
                // A success reply without a message key throws here and lands in the outer catch,
                // so it shows the error toast.
                String message = root.getString("message");
                Toast.makeText(activity, "Receipt sent.", Toast.LENGTH_LONG).show();
            }

        } catch (JSONException e) {
            Toast.makeText(activity, "Error. Please try again later.", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public final void c() {
        Toast.makeText(activity, "Error. Please try again later.", Toast.LENGTH_LONG).show();
    }
}
