package com.lantanix.quickit;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.ListView;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;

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

    /** Starts the stand-in ticket server and points the app at it before each test; stops it after. */
    static final class Server extends ExternalResource {
        TicketServer ticketServer;

        @Override
        protected void before() throws Exception {
            ticketServer = startServer();
        }

        @Override
        protected void after() {
            ticketServer.stop();
        }
    }

    /** SplashScreen, then the MainActivity it opens. */
    static MainActivity launch() {
        // A fresh start: the token a previous test got must not satisfy this one's wait for it.
        AppState.clientToken = null;
        // Frames wait for the clock, or the toast's endless animations keep the looper busy.
        ShadowChoreographer.setPaused(true);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        return main;
    }

    /** Opens the drawer and picks the row at this position. */
    static void pick(MainActivity main, int row) {
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        ((ListView) main.getFragmentManager().findFragmentById(R.id.navigation_drawer).getView()).performItemClick(null, row, row);
        idle();
    }

    /** Runs the main looper for a frame; frames also lift the views' sync barriers. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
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
