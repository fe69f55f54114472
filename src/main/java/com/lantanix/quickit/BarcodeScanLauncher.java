package com.lantanix.quickit;

import android.app.Fragment;
import android.content.Intent;

import com.google.zxing.integration.android.IntentIntegrator;

/**
 * Custom launcher for barcode scans in fragments.
 */
public final class BarcodeScanLauncher extends IntentIntegrator {
    /**
     * The parent fragment.
     */
    private final Fragment fragment;

    /**
     * Constructor.
     *
     * @param fragment the parent fragment
     */
    public BarcodeScanLauncher(Fragment fragment) {
        // getActivity() is null when the fragment is not attached, so it must be attached before
        // construction.
        super(fragment.getActivity());
        this.fragment = fragment;
    }

    /**
     * Launch the intent.
     *
     * @param intent the intent
     * @param code the request code
     */
    @Override
    protected final void startActivityForResult(Intent intent, int code) {
        // Starting from the fragment sends the result to the fragment's onActivityResult with this
        // request code.
        fragment.startActivityForResult(intent, code);
    }
}
