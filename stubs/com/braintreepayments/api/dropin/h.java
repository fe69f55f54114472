/*
 * Stand-in for the payment drop-in's request, which holds its customization.
 */
package com.braintreepayments.api.dropin;

public final class h {
    public final g a = new g();
}
