/*
 * Cancels the unavailable-ticket dialog when its "No" button is clicked, leaving the stored
 * tickets as they are.
 */
package com.lantanix.quickit;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
    private final TicketFetchCallback parent;

    CancelDialogListener(TicketFetchCallback parentClass) {
        this.parent = parentClass;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
