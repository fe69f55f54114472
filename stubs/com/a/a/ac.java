/*
 * Stand-in for the request library's error.
 */
package com.a.a;

public class ac extends Exception {
    public ac(String message) {
        super(message);
    }
}
