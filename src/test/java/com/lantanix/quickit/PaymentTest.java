/*
 * Covers the ticket details screen and the payment flow after it. Tests first put tickets into
 * MainActivity.ticketStore, then build TicketDetailsActivity or FinishedActivity directly with a
 * TicketCode extra. Opening the details screen makes the app check the ticket with the server and
 * rewrite the stored copy. Pay hands off to the Braintree drop-in, whose nonce reaches
 * FinishedActivity. FinishedActivity posts the payment and then offers a receipt by email. setUp
 * waits for AppState.clientToken because Pay is refused without it.
 */
package com.lantanix.quickit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.braintreepayments.api.dropin.BraintreePaymentActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    /**
     * The intent extra under which the drop-in's result carries the payment nonce. The
     * refused-payment test also passes it straight to FinishedActivity.
     */
    private static final String NONCE = "com.braintreepayments.api.dropin.EXTRA_PAYMENT_METHOD_NONCE";
    @Rule
    public final Host.Server server = new Host.Server();

    @Before
    public void setUp() throws Exception {
        Host.launch();
        Host.await(() -> AppState.clientToken != null);
    }

    private static void store(String barcode, int fine, int status) {
        // Deleting first lets a test store the same barcode again with a new fine or status, as
        // the loop in payButtonRefusesWhatCannotBePaid does.
        MainActivity.ticketStore.deleteTicket(barcode);
        MainActivity.ticketStore.insertTicket(new TicketDetails("Savannah, GA", barcode, "2026-11-02", "P-12",
                "Expired meter", fine, 175, "QKT4821", "GA", status));
    }

    private static TicketDetailsActivity details(String barcode) {
        // setup takes the activity through create, start and resume, so its views exist when it
        // returns.
        return Robolectric.buildActivity(TicketDetailsActivity.class,
                new Intent().putExtra("TicketCode", barcode)).setup().get();
    }

    private static void swipeRight(Activity activity) {
        // Down at x 50, a move to 200, up at 350, all on the same y and within 40 ms, makes a fast
        // 300-pixel drag to the right.
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 300, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 200, 300, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, 350, 300, 0));
    }

    /** Types the address into the receipt dialog and sends it. */
    private static void sendReceipt(String email) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Get Receipt via Email", shadowOf(dialog).getTitle().toString());
        EditText input = (EditText) shadowOf(dialog).getView();
        // An address without a domain keeps Send disabled and the full one enables it, so the
        // input is checked as it is typed.
        input.setText("me@");
        assertFalse(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        input.setText(email);
        assertTrue(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void detailsShowTheTicketTakeTheServerStatusAndFlingToSettings() throws Exception {
        store("AB12CD34", 0, 2);
        TicketDetailsActivity details = details("AB12CD34");
        String shown = ((TextView) details.findViewById(R.id.ticket_details)).getText().toString();
        // The total is the fine plus the 175 stored with it: 0 + 175 cents shows as $1.75.
        assertTrue(shown, shown.contains("Ticket: AB12CD34") && shown.contains("Total: $1.75") && shown.contains("Pending"));
        // The server's answer then replaces the stored pending ticket with status 1 and fine 1250.
        Host.await(() -> MainActivity.ticketStore.getTicket("AB12CD34").status == 1);
        assertEquals(Integer.valueOf(1250), MainActivity.ticketStore.getTicket("AB12CD34").fine);

        swipeRight(details);
        Intent settings = shadowOf(details).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), settings.getComponent().getClassName());
        // Section 2 is Settings, matching the drawer order checked in MainScreenTest.
        assertEquals(2, settings.getIntExtra(MainActivity.EXTRA_SECTION, 0));
    }

    @Test
    public void statusCheckStoresANewFineOrUnavailableStatusAndDropsADeadTicket() throws Exception {
        store("AB12CD34", 999, 1);
        store("DD44EE55", 0, 2);
        store("QQ11RR22", 0, 1);
        details("AB12CD34");
        details("DD44EE55");
        details("QQ11RR22");
        // Three answers are expected: QQ11RR22 becomes pending, DD44EE55 is deleted, and
        // AB12CD34's fine of 999 is replaced by 1250.
        Host.await(() -> MainActivity.ticketStore.getTicket("QQ11RR22").status == 2);
        Host.await(() -> MainActivity.ticketStore.getTicket("DD44EE55") == null);
        Host.await(() -> MainActivity.ticketStore.getTicket("AB12CD34").fine == 1250);
    }

    @Test
    public void paidTicketIsStoredPaidAndItsReceiptSent() throws Exception {
        store("AB12CD34", 1250, 1);
        TicketDetailsActivity details = details("AB12CD34");
        details.findViewById(R.id.btnPay).performClick();
        ShadowActivity.IntentForResult dropIn = shadowOf(details).getNextStartedActivityForResult();
        // The drop-in is started for a result with request code 1.
        assertEquals(1, dropIn.requestCode);
        assertEquals(BraintreePaymentActivity.class.getName(), dropIn.intent.getComponent().getClassName());
        com.braintreepayments.api.dropin.g customization = (com.braintreepayments.api.dropin.g)
                dropIn.intent.getSerializableExtra("com.braintreepayments.api.dropin.EXTRA_CUSTOMIZATION");
        // The amount shown in the drop-in is 1250 + 175 cents = $14.25.
        assertEquals("$14.25", customization.f);
        assertEquals("Ticket: AB12CD34", customization.c);

        // Handing the nonce back starts the next activity for a result, with request code 11. Its
        // intent is then used to build FinishedActivity by hand.
        shadowOf(details).receiveResult(dropIn.intent, Activity.RESULT_OK, new Intent().putExtra(NONCE, "nonce-1"));
        ShadowActivity.IntentForResult pay = shadowOf(details).getNextStartedActivityForResult();
        assertEquals(11, pay.requestCode);
        FinishedActivity finished = Robolectric.buildActivity(FinishedActivity.class, pay.intent).setup().get();
        TextView result = (TextView) finished.findViewById(R.id.payment_result);
        Host.await(() -> result.getText().toString().equals("Your payment was successful!"));
        // A successful payment stores the ticket as paid, status 3, with its fine cleared to 0.
        assertEquals(Integer.valueOf(3), MainActivity.ticketStore.getTicket("AB12CD34").status);
        assertEquals(Integer.valueOf(0), MainActivity.ticketStore.getTicket("AB12CD34").fine);

        finished.findViewById(R.id.btnReceipt).performClick();
        sendReceipt("me@example.com");
        Host.await(() -> "Receipt sent.".equals(ShadowToast.getTextOfLatestToast()));

        // The same right swipe that opens Settings from the details screen finishes
        // FinishedActivity.
        swipeRight(finished);
        assertTrue(finished.isFinishing());
    }

    @Test
    public void paymentTheServerRefusesShowsTheError() throws Exception {
        store("XY98ZZ77", 1250, 1);
        // FinishedActivity is built without the details screen, carrying a nonce the server
        // refuses for XY98ZZ77.
        FinishedActivity finished = Robolectric.buildActivity(FinishedActivity.class,
                new Intent().putExtra("TicketCode", "XY98ZZ77").putExtra(NONCE, "nonce-2")).setup().get();
        TextView result = (TextView) finished.findViewById(R.id.payment_result);
        Host.await(() -> result.getText().toString().startsWith("Error, unable to process request."));
        // A refused payment leaves the ticket stored as unpaid.
        assertEquals(Integer.valueOf(1), MainActivity.ticketStore.getTicket("XY98ZZ77").status);

        // A success reply that lacks the ticket is shown as an error too.
        new PaymentCallback(MainActivity.ticketApi, "XY98ZZ77").a("{\"result\":\"success\"}".getBytes());
        assertEquals("Error. Please try again later.", result.getText().toString());
    }

    @Test
    public void payButtonRefusesWhatCannotBePaid() {
        String[] toasts = {"This ticket is not payable yet.", "This ticket has been cancelled."};
        // Status takes the values 2 then 4. toasts[status / 2 - 1] picks index 0 for 2, the
        // pending case, and index 1 for 4.
        for (int status = 2; status <= 4; status += 2) {
            store("AB12CD34", 1250, status);
            details("AB12CD34").findViewById(R.id.btnPay).performClick();
            assertEquals(toasts[status / 2 - 1], ShadowToast.getTextOfLatestToast());
        }
        store("AB12CD34", 1250, 1);
        // Clearing the token that setUp waited for makes Pay refuse even a payable ticket.
        AppState.clientToken = null;
        TicketDetailsActivity details = details("AB12CD34");
        details.findViewById(R.id.btnPay).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Unable to request payment token"));

        ConnectivityManager connectivity = (ConnectivityManager) details.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The token is still null here, yet the offline message is the one shown.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        details.findViewById(R.id.btnPay).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No internet connection found."));
    }

    @Test
    public void receiptForATicketTheServerHasNotPaidIsRefused() throws Exception {
        store("AB12CD34", 0, 3);
        // For a ticket stored as paid, Pay opens the receipt dialog instead of the drop-in, which
        // sendReceipt confirms by its title.
        details("AB12CD34").findViewById(R.id.btnPay).performClick();
        sendReceipt("me@example.com");
        // The server has no payment for this ticket, so sending the receipt ends in the generic
        // error toast.
        Host.await(() -> "Error. Please try again later.".equals(ShadowToast.getTextOfLatestToast()));
    }
}
