package com.lantanix.quickit;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.journeyapps.barcodescanner.CaptureActivity;

import java.util.Collection;

final class ScanTicketListener implements View.OnClickListener {
    private final EnterTicketFragment fragment;
    private final View view;

    ScanTicketListener(EnterTicketFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // Checks run in order, connection first and then camera, and the scanner opens only when
        // both pass.
        if (!AppUtils.isOnline(AppState.appContext)) {
            Toast.makeText(fragment.getActivity(), "No internet connection found. Please connect to the internet to pay your ticket.", Toast.LENGTH_LONG).show();
        } else if (!EnterTicketFragment.hasCamera(view.getContext().getPackageManager())) {
            Toast.makeText(fragment.getActivity(), "Device has no camera!", Toast.LENGTH_SHORT).show();
            Log.e(fragment.tag, "Device has no camera!");
        } else {
            // Built on EnterTicketFragment.instance, the most recently created fragment.
            com.google.b.e.a.a_2 scanIntegrator = new BarcodeScanLauncher(EnterTicketFragment.instance);
            scanIntegrator.h = ToolbarCaptureActivity2.class; // Set custom activity with toolbar.
            scanIntegrator.g = com.google.b.e.a.a_2.b;
            scanIntegrator.a("PROMPT_MESSAGE", "");
            scanIntegrator.a("BEEP_ENABLED", true);
            scanIntegrator.a("SCAN_CAMERA_ID", 0);
            Activity act = scanIntegrator.f;
            Class<?> cls = scanIntegrator.h;
            // Falls back to the library's CaptureActivity when no custom activity is set.
            if (cls == null) {
                scanIntegrator.h = CaptureActivity.class;
                cls = scanIntegrator.h;
            }
            Intent intentScan = new Intent(act, cls);
            intentScan.setAction("com.google.zxing.client.android.SCAN");
            if (scanIntegrator.g != null) {
                // g must hold a collection of strings. They are joined with commas, so QR_CODE and
                // CODE_128 give "QR_CODE,CODE_128".
                StringBuilder joinedByComma = new StringBuilder();
                for (String format : (Collection<String>) scanIntegrator.g) {
                    if (joinedByComma.length() > 0) {
                        joinedByComma.append(',');
                    }
                    joinedByComma.append(format);
                }
                intentScan.putExtra("SCAN_FORMATS", joinedByComma.toString());
            }
            // CLEAR_TOP reuses a scanner activity already in the task instead of stacking another
            // one.
            intentScan.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intentScan.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            scanIntegrator.b(intentScan);
            scanIntegrator.a(intentScan);
        }
    }
}
