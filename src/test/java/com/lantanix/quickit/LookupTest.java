/*
 * Drives ticket lookup from the Scan / Pay screen from start to finish. Each test types a code
 * into the citation field and taps Find Ticket through submit. It then checks the ticket store,
 * the activity started, any dialog, or the ProgressView that the app adds to the content view. The
 * Host.Server rule supplies the server whose answers the assertions expect, such as status 1 and
 * fine 1250 for AB12CD34. MainActivity.ticketStore and AppState are static, so the tests read them
 * directly instead of going through the UI.
 */
package com.lantanix.quickit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.toast.ProgressView;

@RunWith(RobolectricTestRunner.class)
public class LookupTest {
    @Rule
    public final Host.Server server = new Host.Server();
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        main = Host.launch();
    }

    /** Types the code and taps Find Ticket, with the toast laid out before the server answers. */
    private void submit(String code) {
        ((EditText) main.findViewById(R.id.citation_number)).setText(code);
        // The monitor is released only after the click and 5 ms of main-looper time have run,
        // which is the window in which the toast gets laid out.
        synchronized (server.ticketServer) {
            main.findViewById(R.id.btnSubmitTicket).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
        }
    }

    private ProgressView toast() {
        ViewGroup content = (ViewGroup) main.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            // Only direct children of the content view are searched. It returns null when no
            // ProgressView was added, and the empty-code and offline checks rely on that.
            if (content.getChildAt(i) instanceof ProgressView) {
                return (ProgressView) content.getChildAt(i);
            }
        }
        return null;
    }

    private Intent awaitStarted() throws InterruptedException {
        // Peeking leaves the intent in place while the condition is polled, so the get that
        // follows removes and returns that same intent.
        Host.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void openingScanPayStoresTheClientToken() throws Exception {
        Host.await(() -> AppState.clientToken != null);
        // Only the "token-" prefix is fixed; the rest of the value is not checked.
        assertTrue(AppState.clientToken.startsWith("token-"));
    }

    @Test
    public void validCodeIsStoredAndOpened() throws Exception {
        // The input is lower case, and the app upper-cases it, so both the TicketCode extra and
        // the store key are AB12CD34.
        submit("ab12cd34");
        Intent details = awaitStarted();
        assertEquals("AB12CD34", details.getStringExtra("TicketCode"));
        assertEquals(TicketDetailsActivity.class.getName(), details.getComponent().getClassName());
        TicketDetails stored = MainActivity.ticketStore.getTicket("AB12CD34");
        assertEquals(Integer.valueOf(1), stored.status);
        // The fine is held in cents: 1250 is shown elsewhere as $12.50.
        assertEquals(Integer.valueOf(1250), stored.fine);
        assertEquals("Expired meter", stored.violationDescription);
        assertTrue(toast().success);
    }

    @Test
    public void unknownCodeEndsTheToastAsError() throws Exception {
        submit("ZZ00ZZ00");
        // The condition calls toast() without a null check. submit has already laid the toast out,
        // so only its success flag is left to change.
        Host.await(() -> !toast().success);
        // No details screen opens for a code the server doesn't know.
        assertNull(shadowOf(main).peekNextStartedActivity());
    }

    @Test
    public void invalidEmptyAndOfflineLookupsSendNothing() {
        // The space makes the code invalid. A plain toast shows, and the field keeps the text as
        // typed.
        submit("ab 12");
        assertEquals("Invalid ticket code.", ShadowToast.getTextOfLatestToast());
        assertEquals("ab 12", ((EditText) main.findViewById(R.id.citation_number)).getText().toString());

        // Resetting the shadow toasts lets the next null check prove that an empty code shows no
        // toast at all.
        ShadowToast.reset();
        submit("");
        assertNull(ShadowToast.getLatestToast());
        assertNull(toast());

        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline. The code is valid this time, so
        // only the connectivity check can stop the lookup.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        submit("ab12cd34");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No internet connection found."));
        assertNull(toast());
    }

    @Test
    public void unavailableTicketIsSavedAsPendingOnYes() throws Exception {
        submit("qq11rr22");
        Host.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("This ticket is not yet available.", shadowOf(dialog).getTitle().toString());
        // Yes saves the ticket locally with status 2, the pending status. Host.idle lets the
        // click's main-thread work finish before the store is read.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.idle();
        assertEquals(Integer.valueOf(2), MainActivity.ticketStore.getTicket("QQ11RR22").status);
    }

    @Test
    public void unavailableTicketIsNotSavedOnNo() throws Exception {
        submit("qq11rr22");
        Host.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The neutral button is the No answer here. It only closes the dialog and stores nothing.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        Host.idle();
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(MainActivity.ticketStore.getTicket("QQ11RR22"));
    }

    @Test
    public void otherUnpaidTicketsAreAddedOnYes() throws Exception {
        submit("mn34op56");
        Host.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Additional unpaid ticket found.", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The looked-up ticket opens after Yes. EF56GH78 is stored on its own later, so the test
        // waits for it separately.
        assertEquals("MN34OP56", awaitStarted().getStringExtra("TicketCode"));
        Host.await(() -> MainActivity.ticketStore.getTicket("EF56GH78") != null);
        assertEquals(Integer.valueOf(1), MainActivity.ticketStore.getTicket("EF56GH78").status);
    }

    @Test
    public void otherUnpaidTicketsAreSkippedOnNo() throws Exception {
        submit("mn34op56");
        Host.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The negative button declines the extra tickets, but the looked-up ticket is still stored
        // and opened.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals("MN34OP56", awaitStarted().getStringExtra("TicketCode"));
        assertNotNull(MainActivity.ticketStore.getTicket("MN34OP56"));
        assertNull(MainActivity.ticketStore.getTicket("EF56GH78"));
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
