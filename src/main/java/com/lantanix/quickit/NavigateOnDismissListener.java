package com.lantanix.quickit;

import android.content.DialogInterface;

final class NavigateOnDismissListener implements DialogInterface.OnClickListener {
    final String target;

    NavigateOnDismissListener(String string) {
        target = string;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismiss first, then open the target. MainActivity.activity must be a MainActivity for
        // the cast to work.
        dialog.cancel();

        // navigate
        MainActivity mainActivity = (MainActivity) MainActivity.activity;
        mainActivity.openTicket(target);
    }
}
