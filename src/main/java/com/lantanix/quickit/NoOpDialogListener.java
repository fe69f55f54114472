/*
 * Button handler that does nothing; the dialog still closes after the click.
 */
package com.lantanix.quickit;

import android.content.DialogInterface;

final class NoOpDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // do nothing
    }
}
