/*
 * Stand-in for the payment library's nonce listener: hears the nonce of a new payment method.
 */
package com.braintreepayments.api;

public interface ad {
    void a(String paymentMethodNonce);
}
