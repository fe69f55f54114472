/*
 * Stand-in for the HTTP client library's response handler: a(body) on a 2xx answer, c() on any
 * failure, both on the main looper.
 */
package com.b.a.a;

public abstract class g {
    public abstract void a(byte[] data);

    public abstract void c();
}
