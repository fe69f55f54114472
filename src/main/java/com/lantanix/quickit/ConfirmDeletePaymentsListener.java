/*
 * On the Yes click, sends a reset request for this device using the http object of
 * SettingsFragment's shared TicketService, with a RemovePaymentsCallback as the handler.
 */
package com.lantanix.quickit;

import android.content.DialogInterface;

import java.net.URI;

final class ConfirmDeletePaymentsListener implements DialogInterface.OnClickListener {
    final ClearPaymentsClickListener paymentsListener;

    ConfirmDeletePaymentsListener(ClearPaymentsClickListener listener) {
        paymentsListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // yes, we mean it
        TicketService apiClient = SettingsFragment.apiClient;
        // The device id is the last path segment, so SettingsFragment must have created apiClient
        // and deviceId must be set first.
        String url = "https://app.ticketpay.example/api/v2/" + String.format("reset/%s", AppState.deviceId);
        com.b.a.a.a_2 httpClient = apiClient.http;
        RemovePaymentsCallback handler = new RemovePaymentsCallback(apiClient);
        com.b.a.a.n request = new com.b.a.a.n(URI.create(url).normalize());
        httpClient.a(httpClient.b_3, httpClient.c, request, handler);
    }
}
