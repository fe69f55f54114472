/*
 * Static helpers: a connectivity check, an email receipt dialog whose OK button is enabled only
 * while EmailValidationWatcher sees a valid address, cents-to-dollars formatting, and a
 * blank-string test.
 */
package com.lantanix.quickit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import java.text.DecimalFormat;

public final class AppUtils {
    // Check internet connectivity.
    public static Boolean isOnline(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network must be connected; null means none.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo == null) {
            // disabled
            return false;
        }

        return netInfo.isConnected();
    }

    public static void showReceiptDialog(Activity activity, final String barcode, final String issuer) {
        final EditText input = new EditText(activity);

        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("Get Receipt via Email")
                .setMessage("Please enter your email address")
                .setPositiveButton("OK", new SubmitReceiptEmailListener(input, barcode, issuer, activity))
                .setNeutralButton("Cancel", new NoOpDialogListener())
                .setCancelable(true)
                .setView(input)
                .create();

        // validate email format
        input.addTextChangedListener(new EmailValidationWatcher(dialog));

        // Dialog buttons exist only after show, so disabling OK must follow this call; OK starts
        // disabled because the empty field is not a valid address.
        dialog.show();

        // disable positive button
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);

        // set color
        input.setTextColor(Color.BLACK);
    }

    /**
     * Cents as dollars with two decimals: 1250 gives "$12.50".
     */
    static String dollars(int cents) {
        // Divides as a double, so 5 gives "$0.05" and -150 gives "$-1.50"; no grouping separator
        // is added, so 123456 gives "$1234.56".
        return "$" + new DecimalFormat("0.00").format((double) cents / AppState.centsPerDollar);
    }

    public static boolean isBlank(String input) {
        // Text that trims to the word null counts as blank, so " null " returns true, as does null
        // itself.
        if (null == input || input.trim().equals("null")) {
            return true;
        }

        // true if blank
        return (input.trim().length() <= 0);
    }
}
