/*
 * Handles the Cancel button of the delete-payments confirmation by cancelling the dialog, so no
 * reset request is sent.
 */
package com.lantanix.quickit;

import android.content.DialogInterface;

final class CancelDeletePaymentsListener implements DialogInterface.OnClickListener {
    final ClearPaymentsClickListener paymentsListener;

    CancelDeletePaymentsListener(ClearPaymentsClickListener listener) {
        paymentsListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
