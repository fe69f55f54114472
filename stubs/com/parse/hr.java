/*
 * Stand-in for the push service's installation object (a push service, not rebuilt): it keeps
 * what is put and, on save, what was saved, so a run can read it back from saved.
 */
package com.parse;

import java.util.HashMap;
import java.util.Map;

public final class hr {
    private static final hr CURRENT = new hr();
    private final Map<String, Object> pending = new HashMap<>();
    public final Map<String, Object> saved = new HashMap<>();

    /** The installation of this device. */
    public static hr c() {
        return CURRENT;
    }

    public void a(String key, Object value) {
        pending.put(key, value);
    }

    /** Saves what was put. */
    public void w() {
        saved.putAll(pending);
        pending.clear();
    }
}
