/*
 * Receives a payment method nonce through a(String) and forwards it, with the ticket's barcode as
 * TicketCode, to FinishedActivity, started for result with request code 11.
 */
package com.lantanix.quickit;

import android.content.Intent;

final class PaymentNonceListener implements com.braintreepayments.api.ad {
    final TicketDetailsActivity activity;

    PaymentNonceListener(TicketDetailsActivity ticketDetailsActivity) {
        activity = ticketDetailsActivity;
    }

    @Override
    public void a(String newPaymentMethodNonce) {
        Intent intent = new Intent(TicketDetailsActivity.activity, FinishedActivity.class)
                .putExtra("com.braintreepayments.api.dropin.EXTRA_PAYMENT_METHOD_NONCE", newPaymentMethodNonce);
        intent.putExtra("TicketCode", activity.barcode);
        activity.startActivityForResult(intent, 11);
    }
}
