/*
 * Checks the My Tickets list, which MainActivity shows as section 1. Tickets inserted straight
 * into MainActivity.ticketStore appear grouped under status headers: status 1 under UNPAID, 2
 * under PENDING and 3 under PAID. A tap opens the details screen, and a long press deletes a
 * ticket after a confirm dialog, with an undo bar.
 */
package com.lantanix.quickit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MyTicketsTest {
    @Rule
    public final Host.Server server = new Host.Server();
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        main = Host.launch();
    }

    private void store(String barcode, int fine, int status) {
        // Only the barcode, fine and status vary between the tickets built here.
        MainActivity.ticketStore.insertTicket(new TicketDetails("Savannah, GA", barcode, "2026-11-02", "P-12",
                "Expired meter", fine, 150, "QKT4821", "GA", status));
    }

    private ListView openMyTickets() {
        // Picking the section again rebuilds the list, so callers reopen it after changing the
        // store.
        Host.pick(main, 1);
        return (ListView) main.findViewById(R.id.list);
    }

    private String row(ListView list, int position) {
        View view = list.getAdapter().getView(position, null, list);
        TicketViewHolder holder = (TicketViewHolder) view.getTag();
        // Header rows have no code view and show their text in descView. Ticket rows read as code
        // and amount, such as "AB12CD34 $12.50" for a fine of 1250 cents.
        return holder.codeView == null ? holder.descView.getText().toString()
                : holder.codeView.getText() + " " + holder.amountView.getText();
    }

    @Test
    public void ticketsAreGroupedByStatusAndOpenOnTap() {
        ListView list = openMyTickets();
        assertEquals(View.VISIBLE, main.findViewById(R.id.emptyElement).getVisibility());

        // The tickets are inserted paid, unpaid, pending, yet shown unpaid, pending, paid, so the
        // order comes from status, not from insertion.
        store("XY98ZZ77", 0, 3);
        store("AB12CD34", 1250, 1);
        store("QQ11RR22", 0, 2);
        list = openMyTickets();
        String[] rows = {"UNPAID", "AB12CD34 $12.50", "PENDING", "QQ11RR22 $0.00", "PAID", "XY98ZZ77 $0.00"};
        // Three headers plus three tickets make six rows.
        assertEquals(rows.length, list.getCount());
        for (int i = 0; i < rows.length; i++) {
            assertEquals(rows[i], row(list, i));
        }
        View unpaidRow = list.getAdapter().getView(1, null, list);
        TextView amount = ((TicketViewHolder) unpaidRow.getTag()).amountView;
        assertEquals(main.getResources().getColor(R.color.red), amount.getCurrentTextColor());
        // The unpaid row's view, reused for the paid ticket, loses the red.
        list.getAdapter().getView(5, unpaidRow, list);
        assertEquals(main.getResources().getColor(R.color.primary_text), amount.getCurrentTextColor());
        // Position 0, the UNPAID header, is not enabled.
        assertFalse(list.getAdapter().isEnabled(0));

        // Only the position matters here: 5 is the paid ticket's row.
        list.performItemClick(null, 5, 5);
        assertEquals("XY98ZZ77", shadowOf(main).getNextStartedActivity().getStringExtra("TicketCode"));
    }

    @Test
    public void deletedTicketCanBeUndone() {
        store("AB12CD34", 1250, 1);
        store("XY98ZZ77", 0, 3);
        ListView list = openMyTickets();
        // The listener is called directly. Position 1 is AB12CD34, just below the UNPAID header.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete ticket?", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.idle();

        assertNull(MainActivity.ticketStore.getTicket("AB12CD34"));
        // Four rows become two, because the UNPAID header goes with its only ticket.
        assertEquals(2, list.getCount());
        View undoBar = main.findViewById(R.id.undobar);
        assertEquals(View.VISIBLE, undoBar.getVisibility());

        main.findViewById(R.id.undobar_button).performClick();
        // Undo brings back one row, at position 2 after the PAID group, without its header, so 2
        // rows become 3.
        assertEquals(3, list.getCount());
        assertEquals("AB12CD34 $12.50", row(list, 2));
        assertEquals(View.GONE, undoBar.getVisibility());
    }

    @Test
    public void cancelledDeleteKeepsTheTicket() {
        store("AB12CD34", 1250, 1);
        ListView list = openMyTickets();
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        // Cancel keeps both the stored ticket and its two rows, and the undo bar never shows.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Host.idle();
        assertNotNull(MainActivity.ticketStore.getTicket("AB12CD34"));
        assertEquals(2, list.getCount());
        assertEquals(View.GONE, main.findViewById(R.id.undobar).getVisibility());
    }
}
