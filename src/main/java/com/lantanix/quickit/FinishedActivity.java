/*
 * Pays a stored ticket with the payment nonce it receives in its intent, and shows the result.
 * onCreate takes the barcode, looks up the ticket's issuer in MainActivity's store, and wires the
 * receipt button and swipe detection. It then builds the payment request from the device id, the
 * barcode and the nonce, and hands it with a PaymentCallback to the ticket service's client.
 * showResult sets the message, its colour and whether the receipt button is visible.
 */
package com.lantanix.quickit;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.net.URI;

/**
 * Sends the drop-in's nonce to the server to pay the ticket and shows the result.
 */
public final class FinishedActivity extends AppCompatActivity {
    /**
     * Holds the most recently created screen.
     */
    static FinishedActivity instance;
    final String logTag = getClass().getName();
    String barcode;
    String issuer;
    private GestureDetector gestureDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_finished);
        setTitle("Payment");

        barcode = getIntent().getStringExtra("TicketCode");
        issuer = MainActivity.ticketStore.getTicket(barcode).issuer;
        findViewById(R.id.btnReceipt).setOnClickListener(new ShareTicketListener(this));
        gestureDetector = new GestureDetector(this, new SwipeGestureListener(this));

        String url = "https://api.ticketpay.example/api/v2/" + String.format("payment/%s", AppState.deviceId);
        com.b.a.a.v params = new com.b.a.a.v();
        params.a("barcode", barcode);
        params.a("nonce", getIntent().getStringExtra("com.braintreepayments.api.dropin.EXTRA_PAYMENT_METHOD_NONCE"));
        TicketService service = MainActivity.ticketApi;
        PaymentCallback handler = new PaymentCallback(service, barcode);
        service.http.a(service.http.b_3, service.http.c, com.b.a.a.a_2.a(
                new b.a.a.a.b.c.k(URI.create(url).normalize()), com.b.a.a.a_2.a(params, handler)), handler);
    }

    /**
     * A failure hides the receipt button, so only a successful payment leaves it to be shared.
     */
    void showResult(String message, boolean success) {
        TextView result = (TextView) findViewById(R.id.payment_result);
        result.setText(message);
        result.setTextColor(getResources().getColor(success ? R.color.color_success : R.color.color_error));
        findViewById(R.id.btnReceipt).setVisibility(success ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The detector sees every touch first but does not consume it; super still dispatches it,
        // so buttons keep working.
        gestureDetector.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }
}
