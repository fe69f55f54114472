package com.lantanix.quickit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ticketserver.TicketServer;

@RunWith(RobolectricTestRunner.class)
public class IssuersTest {
    private TicketServer server;
    private IssuerListActivity issuers;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        MainActivity main = Host.launch();
        Host.pick(main, 5);
        issuers = Robolectric.buildActivity(IssuerListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Host.await(() -> issuers.issuers.size() == 2);
    }

    @After
    public void tearDown() {
        server.stop();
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
        server.addIssuer(3, "Chatham County");
        issuers.onRefresh();
        Host.await(() -> !issuers.swipeRefreshLayout.isRefreshing());
        assertEquals(3, issuers.issuers.size());
        assertEquals("Chatham County", title(0));
        assertEquals(3, issuers.offset);
    }

    @Test
    public void serverErrorShowsAToastAndStopsTheSpinner() throws Exception {
        server.stop();
        issuers.onRefresh();
        Host.await(() -> !issuers.swipeRefreshLayout.isRefreshing());
        assertEquals("Unable to load issuers. Please try again later.", ShadowToast.getTextOfLatestToast());
        assertEquals(2, issuers.issuers.size());
    }
}
