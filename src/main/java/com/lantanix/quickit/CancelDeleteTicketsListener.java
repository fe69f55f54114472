/*
 * Handles the Cancel button of the delete-tickets confirmation by cancelling the dialog, leaving
 * the stored tickets untouched.
 */
package com.lantanix.quickit;

import android.content.DialogInterface;

final class CancelDeleteTicketsListener implements DialogInterface.OnClickListener {
    final ClearTicketsClickListener ticketsListener;

    CancelDeleteTicketsListener(ClearTicketsClickListener listener) {
        ticketsListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
