/*
 * On a dialog button click, cancels the dialog and then opens the ticket with the stored barcode
 * through MainActivity.activity.
 */
package com.lantanix.quickit;

import android.content.DialogInterface;

final class NavigateOnDismissListener implements DialogInterface.OnClickListener {
    final String target;

    NavigateOnDismissListener(String string) {
        target = string;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismiss first, then open the target.
        dialog.cancel();

        // navigate
        MainActivity.activity.openTicket(target);
    }
}
