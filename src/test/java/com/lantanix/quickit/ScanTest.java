/*
 * Tests the camera path of ticket entry. When the device reports a camera, the scan button starts
 * ToolbarCaptureActivity2 for a result, and a scanned code is looked up like a typed one. The
 * capture screen's Enter Manually button cancels the scan, and a device without a camera gets a
 * toast instead.
 */
package com.lantanix.quickit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    @Rule
    public final Host.Server server = new Host.Server();
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        main = Host.launch();
    }

    @Test
    public void scanResultIsLookedUpAndOpened() throws Exception {
        // Robolectric's package manager reports the camera feature only as it is set here.
        shadowOf(main.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        main.findViewById(R.id.btnScanTicket).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        // The same request code is passed back to onActivityResult in
        // enterManuallyCancelsTheScanAndOnlyLogs.
        assertEquals(49374, scan.requestCode);
        assertEquals(ToolbarCaptureActivity2.class.getName(), scan.intent.getComponent().getClassName());
        assertTrue(scan.intent.getStringExtra("SCAN_FORMATS").contains("CODE_128"));

        // The scan result arrives in lower case, and the stored key and the TicketCode extra come
        // out upper-cased.
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "ab12cd34"));
        // The scan's own intent stays among the started activities: wait for the details screen's.
        Host.await(() -> shadowOf(main).peekNextStartedActivity().hasExtra("TicketCode"));
        assertEquals("AB12CD34", shadowOf(main).getNextStartedActivity().getStringExtra("TicketCode"));
        assertEquals(Integer.valueOf(1), MainActivity.ticketStore.getTicket("AB12CD34").status);
    }

    @Test
    public void enterManuallyCancelsTheScanAndOnlyLogs() {
        // The capture activity is built on its own here, not started from the fragment.
        Activity capture = Robolectric.buildActivity(ToolbarCaptureActivity2.class).setup().get();
        capture.findViewById(R.id.btnEnterManually).performClick();
        assertTrue(AppState.pendingFlag);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(capture).getResultCode());
        assertTrue(capture.isFinishing());

        // The canceled result, with null data, goes straight to the fragment's static instance, as
        // the capture screen would return it. The first log under the fragment's tag then names
        // the Enter Manually button.
        EnterTicketFragment.instance.onActivityResult(49374, Activity.RESULT_CANCELED, null);
        assertEquals("Cancelled via Enter Manually button",
                ShadowLog.getLogsForTag(EnterTicketFragment.instance.tag).get(0).msg);
    }

    @Test
    public void noCameraShowsAToast() {
        shadowOf(main.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, false);
        main.findViewById(R.id.btnScanTicket).performClick();
        assertEquals("Device has no camera!", ShadowToast.getTextOfLatestToast());
        // No activity is started when the camera is missing.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
