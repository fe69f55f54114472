/*
 * Handles the JSON reply to a payment. a(byte[]) shows the outcome through
 * FinishedActivity.instance.showResult and, on success, updates the stored ticket for the barcode
 * given at construction; c() shows a server-unreachable error. FinishedActivity.instance must be
 * set before either runs.
 */
package com.lantanix.quickit;

import android.content.ContentValues;

import org.json.JSONException;
import org.json.JSONObject;

final class PaymentCallback extends com.b.a.a.g {
    private final TicketService service;
    private final String barcode;

    PaymentCallback(TicketService service, String ticketCode) {
        this.service = service;
        this.barcode = ticketCode;
    }

    @Override
    public final void a(byte[] data) {
        // The bytes are decoded with the platform default charset.
        String js = new String(data);

        try {
            JSONObject root = new JSONObject(js);

            String result = root.getString("result");

            // A present message key picks the longer error text and a missing one picks the
            // shorter; the message value itself is not displayed.
            if (result.equals("failure")) {
                try {
                    String message = root.getString("message");

                    FinishedActivity.instance.showResult("Error, unable to process request. \nPlease try again later.", false);
                } catch (JSONException keyMissing) {
                    FinishedActivity.instance.showResult("Error. Please try again later.", false);

                }
            } else if (result.equals("success")) {
                // Every key below must be present; one missing key shows an error instead of the
                // success message, with no local update.
                JSONObject ticketObject = root.getJSONObject("ticket");

                String deviceId = ticketObject.getString("deviceId");

                String issuer = ticketObject.getString("issuer");

                String barcode = ticketObject.getString("barcode");

                String updated_at = ticketObject.getString("updated_at");

                String remote_id = ticketObject.getString("remote_id");

                Integer id = ticketObject.getInt("id");

                remote_id = ticketObject.getString("remote_id");

                String issue_date = ticketObject.getString("issue_date");

                String violation = ticketObject.getString("violation");

                String violation_desc = ticketObject.getString("violation_desc");

                Integer fine = ticketObject.getInt("fine");

                String license = ticketObject.getString("license");

                String state = ticketObject.getString("state");

                String status = ticketObject.getString("status");

                // The success message is shown before the status is checked, so it appears for any
                // status value the reply carries.
                FinishedActivity.instance.showResult("Your payment was successful!", true);

                // Status 3 is the same code the fetch callbacks give a ticket with no fine left,
                // and TicketStatusCallback reads 3 as "paid".
                if(status.equals("paid")) {
                    Integer paidTicket = 3;

                    ContentValues values = new ContentValues();
                    values.put("status", paidTicket);
                    // The row is matched on the barcode this callback was built with, not on the
                    // barcode read from the reply.
                    service.database.database.update("tickets", values, "barcode=?", new String[]{this.barcode});
                }

                // The stored fine is set to the reply's fine whatever the status; for example, a
                // paid ticket with fine 0 is stored with 0.
                service.database.updateFine(this.barcode, fine);
            }

        } catch (JSONException e) {
            FinishedActivity.instance.showResult("Error. Please try again later.", false);
        }
    }

    @Override
    public final void c() {
        FinishedActivity.instance.showResult("Error, server unreachable. \nPlease try again later.", false);
    }
}
