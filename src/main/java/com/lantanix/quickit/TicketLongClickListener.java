package com.lantanix.quickit;

import android.view.View;
import android.widget.AdapterView;

/**
 * Listener for long presses of tickets in the list of tickets.
 */
final class TicketLongClickListener implements AdapterView.OnItemLongClickListener {
    /**
     * The parent fragment.
     */
    final MyTicketsFragment fragment;

    /**
     * Constructor.
     * @param fragment The parent fragment
     */
    TicketLongClickListener(MyTicketsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        // Returning true marks the long press as handled. Header rows return false and never open
        // the delete dialog.
        boolean consumed = false;
        if (!((TicketListItem) parent.getItemAtPosition(position)).header) {
            // Ask for delete confirmation
            fragment.confirmDelete(position);
            consumed = true;
        }
        return consumed;
    }
}
