/*
 * Stand-in for the barcode library's scan result: a is the scanned code.
 */
package com.google.b.e.a;

public final class b_2 {
    public final String a;

    public b_2(String contents) {
        a = contents;
    }
}
