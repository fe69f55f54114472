/*
 * Opens the receipt dialog for the activity's barcode and issuer, shown over
 * FinishedActivity.instance rather than the activity passed in.
 */
package com.lantanix.quickit;

import android.view.View;

final class ShareTicketListener implements View.OnClickListener {

    final FinishedActivity activity;

    ShareTicketListener(FinishedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AppUtils.showReceiptDialog(FinishedActivity.instance, this.activity.barcode, this.activity.issuer);
    }
}
