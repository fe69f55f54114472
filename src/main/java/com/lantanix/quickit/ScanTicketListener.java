/*
 * Scan button handler. With no connection it shows a toast, and with no camera it shows and logs a
 * toast. Otherwise it starts the zxing scanner in ToolbarCaptureActivity2, limited to 1D barcode
 * formats.
 */
package com.lantanix.quickit;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.zxing.integration.android.IntentIntegrator;

final class ScanTicketListener implements View.OnClickListener {
    private final EnterTicketFragment fragment;
    private final View view;

    ScanTicketListener(EnterTicketFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // Connectivity is checked before the camera, so an offline device without a camera gets
        // only the offline toast.
        if (!AppUtils.isOnline(AppState.appContext)) {
            Toast.makeText(fragment.getActivity(), "No internet connection found. Please connect to the internet to pay your ticket.", Toast.LENGTH_LONG).show();
        } else if (!EnterTicketFragment.hasCamera(view.getContext().getPackageManager())) {
            Toast.makeText(fragment.getActivity(), "Device has no camera!", Toast.LENGTH_SHORT).show();
            Log.e(fragment.tag, "Device has no camera!");
        } else {
            // The launcher targets the static EnterTicketFragment.instance, not the fragment held
            // here, so the scan result is delivered to that instance's onActivityResult.
            IntentIntegrator scanIntegrator = new BarcodeScanLauncher(EnterTicketFragment.instance);
            scanIntegrator.setCaptureActivity(ToolbarCaptureActivity2.class); // Set custom activity with toolbar.
            scanIntegrator.setDesiredBarcodeFormats(IntentIntegrator.ONE_D_CODE_TYPES);
            scanIntegrator.addExtra("PROMPT_MESSAGE", "");
            scanIntegrator.addExtra("BEEP_ENABLED", true);
            scanIntegrator.addExtra("SCAN_CAMERA_ID", 0);
            scanIntegrator.initiateScan();
        }
    }
}
