/*
 * Keeps the receipt dialog's OK button enabled only while the typed text is a well-formed email
 * address, checking again after every edit.
 */
package com.lantanix.quickit;

import android.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;

final class EmailValidationWatcher implements TextWatcher {
    final AlertDialog dialog;

    EmailValidationWatcher(AlertDialog alertDialog) {
        dialog = alertDialog;

    }

    /**
     * Empty text is rejected first; matches() needs the whole text to fit the pattern, so a
     * trailing space disables OK even though the submitted address is later trimmed.
     */
    private boolean isValidEmail(CharSequence target) {
        return (!TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches());
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (isValidEmail(s.toString())) {
            // enable positive button
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
        } else {
            // disable positive button
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
