/*
 * Stand-in for the payment drop-in's screen customization: a title, b icon, c primary
 * description, d secondary description, e submit button text, f amount.
 */
package com.braintreepayments.api.dropin;

import java.io.Serializable;

public final class g implements Serializable {
    public String a;
    public int b;
    public String c;
    public String d;
    public String e;
    public String f;
}
