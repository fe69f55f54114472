/*
 * Stand-in for the HTTP client library's request: a GET of the URI unless a subclass says
 * otherwise, with an optional body.
 */
package com.b.a.a;

import java.net.URI;

public class n {
    public final URI uri;
    public String method = "GET";
    public b.a.a.a.k_2 entity;

    public n(URI uri) {
        this.uri = uri;
    }
}
