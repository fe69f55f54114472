/*
 * Stand-in for the payment drop-in screen (a billing service, not rebuilt). It takes no payment:
 * it always answers unpaid (RESULT_CANCELED, no nonce). Only a test's own call hands a nonce to the
 * app, as the result of this screen.
 */
package com.braintreepayments.api.dropin;

import android.app.Activity;
import android.os.Bundle;

public final class BraintreePaymentActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
