package com.lantanix.quickit;

import android.content.DialogInterface;

/**
 * A listener for confirming the deletion of a ticket from the database.
 */
final class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    /**
     * The parent fragment.
     */
    final MyTicketsFragment fragment;
    /**
     * The position of the ticket in the list view
     */
    final int position;

    /**
     * Constructor.
     * @param fragment The parent fragment
     * @param position The position of the ticket in the list view
     */
    ConfirmDeleteListener(MyTicketsFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        // User confirmed so delete the object
        fragment.pendingTicket = (TicketListItem) fragment.adapter.getItem(position);
        // Deletion is by barcode, so the stored row is removed whatever its list position.
        fragment.database.deleteTicket(fragment.pendingTicket.barcode);
        // The adapter is cleared because loadTickets appends; after the rebuild, position no
        // longer identifies the same row.
        fragment.adapter.clear();
        fragment.loadTickets();
        fragment.adapter.notifyDataSetChanged();
        fragment.undoBar.setVisibility(android.view.View.VISIBLE);
    }
}
