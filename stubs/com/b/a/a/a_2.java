/*
 * Stand-in for the app's asynchronous HTTP client library, under the shrunk names the app calls.
 * Real HTTP through the JDK on a background thread; the answer reaches the handler on the main
 * looper. The system property quickit.server (for example http://127.0.0.1:8080) sends every
 * request to that server instead of the URL's own host.
 */
package com.b.a.a;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class a_2 {
    public static final String SERVER_PROPERTY = "quickit.server";
    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "http-stand-in");
        thread.setDaemon(true);
        return thread;
    });

    /** Headers sent with every request. */
    public final Map<String, String> b_3 = new HashMap<>();
    /** Connect and read timeout, in milliseconds. */
    public int c = 10000;

    /** GET. */
    public void a(String url, g handler) {
        a(b_3, c, new n(URI.create(url)), handler);
    }

    /** Sends the request; a 2xx answer's body goes to handler.a, anything else to handler.c. */
    public void a(Map<String, String> headers, int timeout, n request, g handler) {
        Handler main = new Handler(Looper.getMainLooper());
        POOL.execute(() -> {
            byte[] body = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) target(request.uri).openConnection();
                connection.setConnectTimeout(timeout);
                connection.setReadTimeout(timeout);
                connection.setRequestMethod(request.method);
                headers.forEach(connection::setRequestProperty);
                if (request.entity != null) {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", request.entity.contentType);
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(request.entity.content);
                    }
                }
                if (connection.getResponseCode() / 100 == 2) {
                    try (InputStream in = connection.getInputStream()) {
                        body = in.readAllBytes();
                    }
                }
                connection.disconnect();
            } catch (IOException e) {
                body = null;
            }
            byte[] answer = body;
            main.post(() -> {
                if (answer != null) {
                    handler.a(answer);
                } else {
                    handler.c();
                }
            });
        });
    }

    /** The form parameters as a request body. */
    public static b.a.a.a.k_2 a(v params, g handler) {
        return new b.a.a.a.k_2(params.encoded().getBytes(java.nio.charset.StandardCharsets.UTF_8),
                "application/x-www-form-urlencoded");
    }

    /** Attaches the body to the request. */
    public static n a(n request, b.a.a.a.k_2 entity) {
        request.entity = entity;
        return request;
    }

    private static URL target(URI uri) throws IOException {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null) {
            return uri.toURL();
        }
        return new URL(server + uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery()));
    }
}
