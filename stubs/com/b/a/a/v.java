/*
 * Stand-in for the HTTP client library's form parameters, encoded as
 * application/x-www-form-urlencoded.
 */
package com.b.a.a;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class v {
    private final StringBuilder form = new StringBuilder();

    public void a(String key, String value) {
        if (form.length() > 0) {
            form.append('&');
        }
        form.append(URLEncoder.encode(key, StandardCharsets.UTF_8)).append('=')
                .append(URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8));
    }

    String encoded() {
        return form.toString();
    }
}
