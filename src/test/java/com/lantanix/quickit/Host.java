package com.lantanix.quickit;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import ticketserver.TicketServer;

/**
 * The tests' one helper: starts the stand-in ticket server, runs the app from its launcher and
 * waits for the server's answers on the main looper.
 */
final class Host {
    private Host() {
    }

    static TicketServer startServer() throws Exception {
        TicketServer server = TicketServer.start();
        System.setProperty(com.b.a.a.a_2.SERVER_PROPERTY, server.url());
        return server;
    }

    /** SplashScreen, then the MainActivity it opens. */
    static MainActivity launch() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        return main;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the app");
            }
            Thread.sleep(10);
        }
    }
}
