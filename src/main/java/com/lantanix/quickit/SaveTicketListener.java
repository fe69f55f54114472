/*
 * The "Yes!" button of the unavailable-ticket dialog stores a placeholder ticket with the email
 * and barcode, empty texts, zero fine and fee, and status 2, which TicketStatusCallback reads as
 * "unavailable".
 */
package com.lantanix.quickit;

import android.content.DialogInterface;

final class SaveTicketListener implements DialogInterface.OnClickListener {
    private final TicketFetchCallback parent;

    SaveTicketListener(TicketFetchCallback parentClass) {
        this.parent = parentClass;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        parent.service.database.deleteTicket(parent.barcode);

        TicketDetails newTicket = new TicketDetails(parent.email, parent.barcode, "",
                "", "", 0, 0, "",
                "", 2);
        parent.service.database.insertTicket(newTicket);
    }
}
