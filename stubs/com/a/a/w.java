/*
 * Stand-in for the request library's error listener.
 */
package com.a.a;

public interface w {
    void a(ac error);
}
