/*
 * Holds process-wide values in static fields shared across screens; the non-final ones stay null
 * until other code assigns them, and noticesEnabled is unboxed by SettingsFragment.onCreate.
 */
package com.lantanix.quickit;

import android.content.Context;

public final class AppState {
    public static final Integer centsPerDollar = 100;
    public static String deviceId;
    public static String sessionEmail;
    public static Boolean noticesEnabled;
    public static Boolean pendingFlag;
    public static final Integer minTicketCodeLength = 6;
    public static String clientToken;
    public static Context appContext;
}
