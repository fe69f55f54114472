/*
 * Stand-in for the barcode library's scan intent launcher, under the shrunk names the app calls.
 * Formats and the request code are zxing-android-embedded's IntentIntegrator constants.
 */
package com.google.b.e.a;

import android.app.Activity;
import android.content.Intent;

import com.google.zxing.integration.android.IntentIntegrator;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class a_2 {
    /** The one-D code formats. */
    public static final Collection<String> b = IntentIntegrator.ONE_D_CODE_TYPES;
    public final Activity f;
    /** Formats to scan for. */
    public Collection<String> g;
    /** The capture activity. */
    public Class<?> h;
    private final Map<String, Object> extras = new LinkedHashMap<>();

    public a_2(Activity activity) {
        f = activity;
    }

    /** Adds an extra for the scan intent. */
    public final a_2 a(String key, Object value) {
        extras.put(key, value);
        return this;
    }

    /** Puts the extras into the intent. */
    public final void b(Intent intent) {
        for (Map.Entry<String, Object> extra : extras.entrySet()) {
            Object value = extra.getValue();
            if (value instanceof Integer) {
                intent.putExtra(extra.getKey(), (Integer) value);
            } else if (value instanceof Boolean) {
                intent.putExtra(extra.getKey(), (Boolean) value);
            } else {
                intent.putExtra(extra.getKey(), String.valueOf(value));
            }
        }
    }

    /** Starts the scan. */
    public void a(Intent intent) {
        f.startActivityForResult(intent, IntentIntegrator.REQUEST_CODE);
    }

    /** The scanned code, or null when the result is not a finished scan. */
    public static b_2 a(int requestCode, int resultCode, Intent intent) {
        if (requestCode != IntentIntegrator.REQUEST_CODE || resultCode != Activity.RESULT_OK) {
            return null;
        }
        return new b_2(intent.getStringExtra("SCAN_RESULT"));
    }
}
