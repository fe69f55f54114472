/*
 * Runs the issuer list against the test ticket server, which the rule starts before each test and
 * stops after it. setUp launches the app and picks drawer row 5, so MainActivity starts
 * IssuerListActivity. It builds that activity from the recorded intent and waits for the first two
 * issuers. The tests then check the order, a refresh that adds one newer issuer, and a refresh
 * that fails.
 */
package com.lantanix.quickit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IssuersTest {
    @Rule
    public final Host.Server server = new Host.Server();
    private IssuerListActivity issuers;

    @Before
    public void setUp() throws Exception {
        MainActivity main = Host.launch();
        Host.pick(main, 5);
        // Robolectric only records started activities, so the screen is built from that intent by
        // hand.
        issuers = Robolectric.buildActivity(IssuerListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Host.await(() -> issuers.issuers.size() == 2);
    }

    private String title(int position) {
        ListView list = (ListView) issuers.findViewById(R.id.list);
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void issuersAreListedNewestFirst() {
        assertEquals("T2 Test", title(0));
        assertEquals("Savannah, GA", title(1));
        assertFalse(issuers.swipeRefreshLayout.isRefreshing());
    }

    @Test
    public void pullToRefreshAddsOnlyNewerIssuers() throws Exception {
        server.ticketServer.addIssuer(3, "Chatham County");
        issuers.onRefresh();
        Host.await(() -> !issuers.swipeRefreshLayout.isRefreshing());
        assertEquals(3, issuers.issuers.size());
        assertEquals("Chatham County", title(0));
        // The highest rank now loaded is 3.
        assertEquals(3, issuers.offset);
    }

    @Test
    public void serverErrorShowsAToastAndStopsTheSpinner() throws Exception {
        // With the server gone the request fails, so the error listener must show the toast and
        // end refreshing while the list keeps its two rows.
        server.ticketServer.stop();
        issuers.onRefresh();
        Host.await(() -> !issuers.swipeRefreshLayout.isRefreshing());
        assertEquals("Unable to load issuers. Please try again later.", ShadowToast.getTextOfLatestToast());
        assertEquals(2, issuers.issuers.size());
    }
}
