/*
 * On the Yes click, deletes every row of the tickets table through MainActivity.ticketStore's open
 * database and logs the value delete returned at warning level.
 */
package com.lantanix.quickit;

import android.content.DialogInterface;
import android.util.Log;

final class ConfirmDeleteTicketsListener implements DialogInterface.OnClickListener {
    final ClearTicketsClickListener ticketsListener;

    ConfirmDeleteTicketsListener(ClearTicketsClickListener listener) {
        ticketsListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        TicketDatabase store = MainActivity.ticketStore;
        int deleted = store.database.delete("tickets", null, null);
        Log.w(store.className, Integer.toString(deleted));
    }
}
