/*
 * Answers a click on the clear-tickets preference with a non-cancelable confirmation whose Yes
 * button wipes the local tickets table via ConfirmDeleteTicketsListener and whose Cancel button
 * only closes it.
 */
package com.lantanix.quickit;

import android.app.AlertDialog;
import android.preference.Preference;

final class ClearTicketsClickListener implements Preference.OnPreferenceClickListener {
    final SettingsFragment fragment;

    ClearTicketsClickListener(SettingsFragment preferenceFragment) {
        fragment = preferenceFragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(fragment.getActivity());
        alertDialogBuilder.setTitle("Delete all tickets?")
                .setCancelable(false)
                .setPositiveButton("Yes, delete!", new ConfirmDeleteTicketsListener(this))
                .setNegativeButton("Cancel", new CancelDeleteTicketsListener(this));
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        // Returning true marks the click as handled, so no default preference action follows.
        return true;
    }
}
