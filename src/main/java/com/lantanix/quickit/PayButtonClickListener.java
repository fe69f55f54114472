/*
 * Handles the pay button on the ticket details screen according to ticket status. Status 3 offers
 * an emailed receipt, 2 and 4 only show a notice, and any other status starts the payment screen.
 * Both network paths first check connectivity, and the payment path also needs
 * AppState.clientToken.
 */
package com.lantanix.quickit;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.braintreepayments.api.dropin.BraintreePaymentActivity;
import com.braintreepayments.api.dropin.g;
import com.braintreepayments.api.dropin.h;

final class PayButtonClickListener implements View.OnClickListener {
    final TicketDetailsActivity activity;

    PayButtonClickListener(TicketDetailsActivity ticketDetailsActivity) {
        activity = ticketDetailsActivity;
    }

    @Override
    public void onClick(View view) {
        // ticketStatus must be non-null here, since intValue is called on it before any other
        // status check.
        if (activity.ticketStatus.intValue() == 3) {
            // status 3: offer an emailed receipt
            if (!AppUtils.isOnline(AppState.appContext)) {
                Toast.makeText(activity, "No internet connection found. Please connect to the internet to request a receipt.", Toast.LENGTH_LONG).show();
            } else {
                // online, so get receipt
                AppUtils.showReceiptDialog(activity,
                        activity.barcode,
                        activity.issuer);
            }
        } else if (activity.ticketStatus.equals(2)) {
            // ticket unavailable
            Toast.makeText(TicketDetailsActivity.activity, "This ticket is not payable yet.", Toast.LENGTH_SHORT).show();
        } else if (activity.ticketStatus.equals(4)) {
            // ticket cancelled
            Toast.makeText(TicketDetailsActivity.activity, "This ticket has been cancelled.", Toast.LENGTH_SHORT).show();
        } else {
            // Initiate Pay via Braintree Drop-In
            if (!AppUtils.isOnline(AppState.appContext)) {
                Toast.makeText(activity, "No internet connection found. Please connect to the internet to pay your ticket.", Toast.LENGTH_LONG).show();
            } else if (AppState.clientToken == null) {
                Toast.makeText(activity, "Unable to request payment token at this time. Please try again momentarily.", Toast.LENGTH_LONG).show();
            } else {
                // Reached only when online and with a non-null token; the token is passed as an
                // extra keyed by the drop-in package name.
                Intent intent = new Intent()
                        .putExtra("com.braintreepayments.api.dropin.EXTRA_CLIENT_TOKEN", AppState.clientToken);

                // totalAmount is in cents, so 4550 is shown as "$45.50".
                String price = AppUtils.dollars(activity.totalAmount);

                // customize the drop-in screen
                h dropInRequest = new h();
                dropInRequest.a.b = R.drawable.ic_launcher;
                dropInRequest.a.c = "Ticket: " + activity.barcode;
                dropInRequest.a.d = activity.violation;
                dropInRequest.a.f = price;
                dropInRequest.a.a = "Pay Ticket";
                dropInRequest.a.e = "Pay";
                // The object filled in above is sent as the customization extra.
                g customization = dropInRequest.a;

                intent.setClass(activity, BraintreePaymentActivity.class)
                        .putExtra("com.braintreepayments.api.dropin.EXTRA_CUSTOMIZATION", customization);
                // Request code 1 identifies this launch when its result returns to the activity's
                // onActivityResult.
                activity.startActivityForResult(intent, 1);
            }
        }
    }
}
