/*
 * Answers a click on the clear-payments preference by showing a confirmation dialog whose Yes
 * button runs ConfirmDeletePaymentsListener and whose Cancel button runs
 * CancelDeletePaymentsListener.
 */
package com.lantanix.quickit;

import android.app.AlertDialog;
import android.preference.Preference;

final class ClearPaymentsClickListener implements Preference.OnPreferenceClickListener {
    final SettingsFragment fragment;

    ClearPaymentsClickListener(SettingsFragment preferenceFragment) {
        fragment = preferenceFragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(fragment.getActivity());
        // Not cancelable, so back or an outside touch cannot close it; one of the two buttons must
        // be chosen.
        alertDialogBuilder.setTitle("Delete all payments?")
                .setMessage("Performing this action will remove all saved payment options that make it quicker and easier to pay future tickets.")
                .setCancelable(false)
                .setPositiveButton("Yes, delete!", new ConfirmDeletePaymentsListener(this))
                .setNegativeButton("Cancel", new CancelDeletePaymentsListener(this));
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        // True tells the preference framework the click was handled.
        return true;
    }
}
