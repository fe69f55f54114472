package com.lantanix.quickit;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.journeyapps.barcodescanner.CaptureActivity;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * The barcode scanner with a toolbar and an "Enter Manually" button that cancels the scan.
 */
public final class ToolbarCaptureActivity2 extends CaptureActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppState.pendingFlag = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected DecoratedBarcodeView initializeContent() {
        setContentView(R.layout.activity_toolbar_capture);
        ((Toolbar) findViewById(R.id.toolbar)).setTitle("Scan Ticket");
        findViewById(R.id.btnEnterManually).setOnClickListener(this);
        return (DecoratedBarcodeView) findViewById(R.id.zxing_barcode_scanner);
    }

    /**
     * Enter Manually: the scan ends cancelled, and pendingFlag tells EnterTicketFragment why.
     */
    @Override
    public void onClick(View v) {
        AppState.pendingFlag = true;
        setResult(RESULT_CANCELED);
        finish();
    }
}
