/*
 * Walks the main screen's navigation. After launch it checks the first section and its fragment.
 * It then selects each drawer row in turn, checking the action bar title and the adapter's
 * selectedIndex. Last, it clicks the row that leaves MainActivity for IssuerListActivity.
 */
package com.lantanix.quickit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Rule
    public final Host.Server server = new Host.Server();

    @Test
    public void splashOpensScanPayAndDrawerPicksEachSection() {
        MainActivity main = Host.launch();
        assertEquals("Scan / Pay Ticket", MainActivity.toolbar.getTitle().toString());
        assertTrue(main.getFragmentManager().findFragmentById(R.id.container) instanceof EnterTicketFragment);

        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        ListView rows = (ListView) main.getFragmentManager().findFragmentById(R.id.navigation_drawer).getView();
        String[] titles = {"My Tickets", "Settings", "Support / FAQ", "About Quickit"};
        for (int i = 0; i < titles.length; i++) {
            drawer.openDrawer(GravityCompat.START, false);
            // Rows are offset by one: i = 0 clicks row 1, My Tickets. Row 0, the section shown at
            // launch, is never clicked here.
            rows.performItemClick(rows.getChildAt(i + 1), i + 1, i + 1);
            Host.idle();
            assertEquals(titles[i], MainActivity.actionBar.getTitle().toString());
            assertEquals(i + 1, ((ItemAdapter) rows.getAdapter()).selectedIndex);
        }
        // After the loop, the last pick, About Quickit, fills the container, and its fragment's
        // view is a single TextView.
        TextView about = (TextView) main.getFragmentManager().findFragmentById(R.id.container).getView();
        assertTrue(about.getText().toString().contains("Quickit"));

        // Row 5 starts a separate activity instead of switching the container's section.
        rows.performItemClick(rows.getChildAt(5), 5, 5);
        assertEquals(IssuerListActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
