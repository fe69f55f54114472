/*
 * Shows one stored ticket and drives its payment. onCreate reads the barcode from the intent,
 * loads the ticket from MainActivity's store, writes its details and total, and labels the pay
 * button by status. It then asks the server for the ticket's current status through a
 * TicketStatusCallback, which is given the stored status, fine and barcode. When the payment
 * drop-in returns successfully, onActivityResult hands its nonce to PaymentNonceListener.
 */
package com.lantanix.quickit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.TextView;

/**
 * Shows one stored ticket, checks its status with the server and pays it.
 */
public final class TicketDetailsActivity extends AppCompatActivity {
    private static final String[] STATUS_NAMES = {"Past due", "Unpaid", "Pending", "Paid", "Cancelled"};
    static Activity activity;
    final String tag = getClass().getName();
    String barcode;
    String issuer;
    String violation;
    Integer ticketStatus;
    /**
     * Fine plus issuer fee, in cents.
     */
    int totalAmount;
    private GestureDetector gestureDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_ticket_details);
        setTitle("Ticket Details");

        barcode = getIntent().getStringExtra("TicketCode");
        TicketDetails ticket = MainActivity.ticketStore.getTicket(barcode);
        issuer = ticket.issuer;
        violation = ticket.violation;
        ticketStatus = ticket.status;
        // Both amounts are unboxed, so neither may be null; a 2500 fine with a 300 fee gives 2800
        // cents.
        totalAmount = ticket.fine + ticket.issuerFee;

        ((TextView) findViewById(R.id.ticket_details)).setText("Ticket: " + barcode
                + "\nIssuer: " + issuer
                + "\nViolation: " + violation + " " + ticket.violationDescription
                + "\nIssued: " + ticket.issueDate
                + "\nPlate: " + ticket.license + " " + ticket.state
                + "\nFine: " + AppUtils.dollars(ticket.fine)
                + "\nIssuer fee: " + AppUtils.dollars(ticket.issuerFee)
                + "\nTotal: " + AppUtils.dollars(totalAmount)
                + "\nStatus: " + STATUS_NAMES[ticketStatus]);
        Button payButton = (Button) findViewById(R.id.btnPay);
        // Status 3 (Paid) turns the button into a receipt request; the status text above also
        // needs status within 0 to 4.
        payButton.setText(ticketStatus == 3 ? "Email Receipt" : "Pay");
        payButton.setOnClickListener(new PayButtonClickListener(this));
        gestureDetector = new GestureDetector(this, new TicketFlingListener(this));

        TicketService service = MainActivity.ticketApi;
        service.http.a(TicketService.buildTicketLink(AppState.deviceId, barcode, AppState.sessionEmail),
                new TicketStatusCallback(service, ticketStatus, ticket.fine, barcode));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Swipes are seen first, without consuming the touch.
        gestureDetector.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    void launchSettings() {
        // Position 2 is Settings. MainActivity selects the EXTRA_SECTION position in its onCreate,
        // and CLEAR_TOP drops the activities above it.
        startActivity(new Intent(this, MainActivity.class)
                .putExtra(MainActivity.EXTRA_SECTION, 2)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // request code of the payment drop-in
        if (requestCode == 1 && resultCode == RESULT_OK) {
            new PaymentNonceListener(this).a(
                    data.getStringExtra("com.braintreepayments.api.dropin.EXTRA_PAYMENT_METHOD_NONCE"));
        }
    }
}
