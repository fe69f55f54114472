/*
 * Screen where a ticket code is typed or scanned and then submitted. Typed codes come through
 * SubmitTicketListener, and scanned ones come through onActivityResult after ScanTicketListener
 * starts the barcode scanner. Both paths end in submitTicket, which normalizes the code, shows a
 * loading toast and hands the ticket URL with a TicketFetchCallback to the service's http object.
 * onCreateView builds the view, attaches these listeners and asks the service for a client token.
 */
package com.lantanix.quickit;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

public final class EnterTicketFragment extends Fragment {
    /**
     * Set by newInstance to the fragment it last built. ScanTicketListener starts the scanner from
     * this object, so scan results reach this object's onActivityResult.
     */
    public static EnterTicketFragment instance;
    final String tag = this.getClass().getName();
    EditText citationField;
    Button payButton;
    ImageButton scanButton;
    public TicketService ticketService = new TicketService();

    private Rect rect = new Rect();

    String[] sampleLocations = {"T2 Test", "Savannah, GA"};

    /**
     * The section number is kept in the arguments bundle so onAttach can pass it to
     * MainActivity.updateTitle; a fragment made without this factory has no arguments to read
     * there.
     */
    public static EnterTicketFragment newInstance(int sectionNumber) {
        instance = new EnterTicketFragment();
        Bundle args = new Bundle();
        args.putInt("section_number", sectionNumber);
        instance.setArguments(args);
        return instance;
    }

    /**
     * Does nothing when no view has focus, since there is then no window token to hide the
     * keyboard from.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager)  activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    static boolean hasCamera(PackageManager manager) {
        return manager.hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    // a ticket code needs a minimum length and must not contain spaces
    static boolean isValidTicketCode(String code) {
        // Outer spaces are trimmed first, so " AB123 " is judged as "AB123", length 5, against
        // AppState.minTicketCodeLength, while "AB 123" fails on its inner space; a null code
        // throws.
        String normalized = code.trim().toUpperCase();
        return normalized.length() >= AppState.minTicketCodeLength && !normalized.contains(" ");
    }

    public final void submitTicket(String barcode, String email) {
        // Normalized the same way as isValidTicketCode, so the code sent matches the one that
        // passed the check; a scanned "ab12" is sent as "AB12".
        barcode = barcode.trim().toUpperCase();
        String token = AppState.deviceId;

        app.toast.ToastView toast = new app.toast.ToastView(AppState.appContext);
        toast.text = "Fetching Ticket...";
        toast.view.setText(toast.text);
        toast.offset = 500;
        int color = AppState.appContext.getResources().getColor(R.color.accent_color);
        toast.view.setProgressColor(color);
        toast.show();

        // The device id serves as the token in the URL path, and buildTicketUrl encodes the code
        // and the session email.
        String strLink = TicketService.buildTicketUrl(token, barcode, email);

        // The callback receives the toast so it can finish it when the reply or the failure
        // arrives.
        this.ticketService.http.a(strLink, new TicketFetchCallback(this.ticketService, toast, barcode, email));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // request code of the barcode scanner
        if(requestCode == IntentIntegrator.REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // The submitted code is the scan result's contents; contents and format from the
                // intent are only logged.
                IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);

                String contents = intent.getStringExtra("SCAN_RESULT");
                String format = intent.getStringExtra("SCAN_RESULT_FORMAT");
                String formatString = "Scan Format=%s\nID=%s";

                String infoText = String.format(formatString, format, contents);

                Log.e(tag, infoText);

                submitTicket(scanResult.getContents(), AppState.sessionEmail);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                if (!AppState.pendingFlag)
                    Log.e(tag, "Cancelled");
                else
                    Log.e(tag, "Cancelled via Enter Manually button");
            }
        }
    }

    /**
     * The host must be MainActivity, or the cast below throws ClassCastException; the title
     * follows the section number stored by newInstance.
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        ((MainActivity) activity).updateTitle(getArguments().getInt("section_number"));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_enter_ticket, container, false);

        View contentView = rootView.findViewById(R.id.content);

        contentView.setOnTouchListener(new HideKeyboardTouchListener(this));

        citationField = (EditText)rootView.findViewById(R.id.citation_number);

        citationField.setFocusable(true);
        citationField.setFocusableInTouchMode(true);

        scanButton = (ImageButton) rootView.findViewById(R.id.btnScanTicket);

        scanButton.setOnClickListener(new ScanTicketListener(this, rootView));

        this.payButton = (Button) rootView.findViewById(R.id.btnSubmitTicket);

        payButton.setOnClickListener(new SubmitTicketListener(this, rootView));

        // A client token is requested each time the view is built; TokenCallback writes it to the
        // service and to AppState.
        this.ticketService.requestToken(AppState.deviceId);

        return rootView;
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();

        MainActivity.toolbar.setTitle("Scan / Pay Ticket");
    }
}
