/*
 * On the receipt dialog's OK click, sends the barcode, issuer and trimmed email to the receipt
 * path for this device. It uses a new TicketService's http object, with a ReceiptCallback bound to
 * the activity handling the response.
 */
package com.lantanix.quickit;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;

import b.a.a.a.k_2;

import java.net.URI;

final class SubmitReceiptEmailListener implements DialogInterface.OnClickListener {
    final EditText emailInput;
    final String barcode;
    final String issuer;
    final Activity activity;

    SubmitReceiptEmailListener(EditText emailInput, String barcode, String issuer, Activity activity) {
        this.emailInput = emailInput;
        this.barcode = barcode;
        this.issuer = issuer;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // submit dialog
        Log.d("Utils", "Dialog Submitted with \"" + emailInput.getText().toString() + "\"");
        TicketService apiClient = new TicketService();
        String email = emailInput.getText().toString().trim();
        // The device id forms the last path segment, so AppState.deviceId must be set.
        String url = "https://app.ticketpay.example/api/v2/" + String.format("receipt/%s", AppState.deviceId);
        com.b.a.a.v params = new com.b.a.a.v();
        params.a("barcode", barcode);
        params.a("issuer", issuer);
        params.a("email", email);
        com.b.a.a.a_2 httpClient = apiClient.http;
        ReceiptCallback handler = new ReceiptCallback(apiClient, activity);
        // The params and handler yield the request entity, which is joined with the normalized
        // receipt URI below.
        k_2 entity = com.b.a.a.a_2.a(params, handler);
        httpClient.a(httpClient.b_3, httpClient.c,
                com.b.a.a.a_2.a(new b.a.a.a.b.c.k(URI.create(url).normalize()), entity), handler);
    }
}
