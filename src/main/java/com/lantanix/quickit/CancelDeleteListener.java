package com.lantanix.quickit;

import android.content.DialogInterface;

/**
 * A listener for cancelling the deletion of a ticket from the database.
 */
final class CancelDeleteListener implements DialogInterface.OnClickListener {
    /**
     * The parent fragment.
     */
    final MyTicketsFragment fragment;

    /**
     * Constructor.
     * @param fragment The parent fragment
     */
    CancelDeleteListener(MyTicketsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * This only closes the dialog; nothing is deleted and pendingTicket is left unchanged.
     */
    @Override
    public final void onClick(DialogInterface dialog, int id) {
        // User didn't confirm so cancel
        dialog.cancel();
    }
}
