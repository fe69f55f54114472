package com.lantanix.quickit;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment showing a list of tickets for the current user.
 */
public final class MyTicketsFragment extends Fragment implements AdapterView.OnItemClickListener{
    private final String tag = this.getClass().getName();

    /**
     * Adapter for the list view.
     */
    TicketListAdapter adapter;

    /**
     * Listview for the tickets.
     */
    ListView listView;

    /**
     * Database object for tickets
     */
    TicketDatabase database;

    /**
     * View for undoing ticket deletion.
     */
    View undoBar;

    /**
     * A pending ticket for undo deletion.
     */
    TicketListItem pendingTicket;

    /**
     * Use this factory method to create a new instance.
     *
     * @param sectionNumber Parameter
     * @return a new MyTicketsFragment.
     */
    public static MyTicketsFragment newInstance(int sectionNumber) {
        // onAttach reads section_number, so fragments must be created here or getArguments()
        // returns null.
        MyTicketsFragment fragment = new MyTicketsFragment();
        Bundle args = new Bundle();
        args.putInt("section_number", sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows a dialog asking the user to confirm deleting a ticket.
     *
     * @param position Position of the ticket in the list
     */
    void confirmDelete(int position) {
        // position is an adapter position, so header rows are counted in it.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The dialog cannot be dismissed by tapping outside it; the user must choose a button.
        builder.setTitle("Delete ticket?")
                .setCancelable(false)
                .setPositiveButton("Yes, delete.",
                        new ConfirmDeleteListener(this, position))
                .setNegativeButton("Cancel",
                        new CancelDeleteListener(this));
        builder.create().show();
    }

    /**
     * Load tickets into <code>listView</code>.
     */
    public final void loadTickets() {
        // This appends to the adapter, so callers clear it first or every row is duplicated.
        database = new TicketDatabase(getActivity());
        database.open();
        List<TicketListItem> tickets = database.getTicketList();
        boolean pastDue = false;
        boolean pending = false;
        boolean unpaid = false;
        boolean paid = false;
        boolean canceled = false;
        // Each header is added before the first ticket of its status, so tickets must arrive
        // grouped by status. A status outside 0 to 4 gets no header, but its ticket is still
        // listed.
        for(int i = 0; i < tickets.size(); i++) {
            Integer status = tickets.get(i).status;
            // fine holds integer cents; a non-numeric string throws NumberFormatException. For
            // example, "1250" displays as "$12.50".
            // The item's fine is overwritten with display text, so it no longer holds cents.
            tickets.get(i).fine = AppUtils.dollars(Integer.valueOf(tickets.get(i).fine));
            // status is an Integer; a null status throws here.
            if (status.equals(0)) {
                if (!pastDue) {
                    TicketListItem divider = new TicketListItem("PAST DUE");
                    adapter.add(divider);
                    pastDue = true;
                }
            } else if (status.equals(1)) {
                if (!unpaid) {
                    TicketListItem divider = new TicketListItem("UNPAID");
                    adapter.add(divider);
                    unpaid = true;
                }
            } else if (status.equals(2)) {
                if (!pending) {
                    TicketListItem divider = new TicketListItem("PENDING");
                    adapter.add(divider);
                    pending = true;
                }
            } else if (status.equals(3)) {
                if (!paid) {
                    TicketListItem divider = new TicketListItem("PAID");
                    adapter.add(divider);
                    paid = true;
                }
            } else if (status.equals(4)) {
                if (!canceled) {
                    TicketListItem divider = new TicketListItem("CANCELLED");
                    adapter.add(divider);
                    canceled = true;
                }
            }
            adapter.add(tickets.get(i));
        }
        listView.setAdapter(adapter);
    }

    /**
     * Called when the fragment attaches to the activity.
     * Updates action bar title.
     */
    @Override
    public final void onAttach(Activity activity) {
        // The host must be a MainActivity, or this cast throws.
        super.onAttach(activity);
        ((MainActivity) activity).updateTitle(getArguments().getInt("section_number"));

    }

    /**
     * Called when the activity resumes.
     * Updates tickets list.
     */
    @Override
    public final void onResume() {
        super.onResume();
        MainActivity.actionBar.setTitle("My Tickets");
        // The adapter is cleared before reloading so that returning to the fragment does not
        // duplicate rows.
        adapter.clear();
        loadTickets();
    }

    /**
     * Called when the fragment pauses.
     * Closes the connection that loadTickets opened on resume.
     */
    @Override
    public final void onPause() {
        super.onPause();
        database.helper.close();
    }

    /**
     * Sets up the ticket list.
     * @param inflater Layout inflater object
     * @param container Container
     * @param savedInstanceState Saved instance
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_mytickets, container, false);
        ArrayList<TicketListItem> tickets = new ArrayList<>();
        // The adapter is created here, before onResume uses it.
        adapter = new TicketListAdapter(getActivity(), tickets);

        listView = (ListView) rootView.findViewById(R.id.list);
        listView.setAdapter(adapter);

        // Handle undo button presses
        undoBar = rootView.findViewById(R.id.undobar);
        Button undoButton = (Button) rootView.findViewById(R.id.undobar_button);
        undoButton.setOnClickListener(new UndoDeleteListener(this));

        // Show friendly empty view
        listView.setEmptyView(rootView.findViewById(R.id.emptyElement));

        // Handle item clicks and long clicks.
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(new TicketLongClickListener(this));

        return rootView;
    }

    /**
     * Handle user clicks on tickets.
     * @param parent Parent AdapterView
     * @param view Calling view object
     * @param position Position of item
     * @param id Row id of item
     */
    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // Header rows carry no ticket, so clicks on them are ignored.
        if (!((TicketListItem) parent.getItemAtPosition(position)).header) {
            // Opens ticket in MainActivity.
            ((MainActivity) getActivity()).openTicket(((TicketListItem) parent.getItemAtPosition(position)).barcode);
        }
    }
}
