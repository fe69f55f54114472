package com.lantanix.quickit;

import android.app.Application;
import android.content.Context;

/**
 * The application; keeps its context for TicketService, which opens the tickets database with it.
 */
public final class BaseApp extends Application {
    public static Context c;

    @Override
    public void onCreate() {
        super.onCreate();
        c = getApplicationContext();
    }
}
