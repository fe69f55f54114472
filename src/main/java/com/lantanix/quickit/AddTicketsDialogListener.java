/*
 * On the dialog's confirming click, requests each of the first count ticket codes from the shared
 * MainActivity.ticketApi for this device and issuer. It then shows a toast worded for one or
 * several tickets and opens the target barcode through MainActivity.activity.
 */
package com.lantanix.quickit;

import android.content.DialogInterface;
import android.widget.Toast;

final class AddTicketsDialogListener implements DialogInterface.OnClickListener {
    final Integer count;
    final String[] codes;
    final String issuer;
    final String target;

    AddTicketsDialogListener(Integer ticketCount, String[] ticketCodes, String issuer, String targetBarcode) {
        count = ticketCount;
        codes = ticketCodes;
        this.issuer = issuer;
        target = targetBarcode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // codes must hold at least count entries, since every index below count is read; a count
        // of 0 makes no call and still shows the singular toast.
        for (int i = 0; i < count.intValue(); i++) {
            MainActivity.ticketApi.fetchTicket(
                    AppState.deviceId,
                    codes[i],
                    issuer);
        }

        // display success notice
        if (count.intValue() > 1) {
            Toast.makeText(MainActivity.activity, "Tickets added! You can view them in My Tickets.", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(MainActivity.activity, "Ticket added! You can view it in My Tickets.", Toast.LENGTH_LONG).show();
        }

        // navigate
        // Navigates to the target once every fetch call has been made.
        MainActivity.activity.openTicket(target);
    }
}
