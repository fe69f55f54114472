/*
 * Adapts a list of TicketListItem rows in which header items and ticket items use different
 * layouts. getItemViewType marks headers 0 and tickets 1. This makes headers unselectable through
 * isEnabled and lets the list recycle only rows of the same type, so getView can rely on a reused
 * view's holder. Tickets with status 1 show their amount in red.
 */
package com.lantanix.quickit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public final class TicketListAdapter extends ArrayAdapter {
    private final Context context;
    private ArrayList tickets = new ArrayList();
    private final String className = getClass().getName();

    /**
     * getView reads the tickets field and getItemViewType reads getItem, both from the list passed
     * here.
     */
    public TicketListAdapter(Context context, ArrayList values) {
        super(context, R.layout.listview_ticket_row, values);
        this.context = context;
        this.tickets = values;
    }

    @Override
    public boolean isEnabled(int position) {
        // headers can't be selected
        return getItemViewType(position) != 0;
    }

    /**
     * False tells the list that some rows, the headers, are disabled, so it checks isEnabled for
     * each position.
     */
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public int getItemViewType(int position) {
        // headers are type 0, tickets type 1
        TicketListItem ticket = (TicketListItem) getItem(position);
        int viewType = (ticket.header ? 0 : 1);
        return viewType;
    }

    @Override
    public int getViewTypeCount() {
        // getItemViewType returns 0 or 1, so this count must exceed 1 for the framework's
        // recycling.
        return RowType.types().length;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // row view, reused when possible
        View rowView = convertView;
        // Holders are created only for new rows and stored as the view tag; a reused row brings
        // its holder back.
        TicketViewHolder holder;

        // re-use views
        if (rowView == null) {
            // configure view holder
            holder = new TicketViewHolder();

            // Get the layout inflater
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // decide on resource
            boolean isHeader = ((TicketListItem) tickets.get(position)).header;
            // Ticket rows cache three views; header rows cache only descView, leaving codeView and
            // amountView null.
            if (!isHeader) {
                rowView = inflater.inflate(R.layout.listview_ticket_row, null);
                // cache elements
                holder.codeView = (TextView) rowView.findViewById(R.id.textTicketCode);
                holder.descView = (TextView) rowView.findViewById(R.id.textTicketDesc);
                holder.amountView = (TextView) rowView.findViewById(R.id.textTicketAmount);
            } else {
                rowView = inflater.inflate(R.layout.listview_ticket_header, null);
                // cache elements
                holder.descView = (TextView) rowView.findViewById(R.id.textTicketHeader);
            }

            // remember
            rowView.setTag(holder);
        } else {
            // re-use existing row
            holder = (TicketViewHolder) convertView.getTag();
        }

        // give each holder its text values
        TicketListItem ticket = (TicketListItem) tickets.get(position);
        // Each call rewrites the text and the amount color, since a reused row still shows its
        // previous ticket's values.
        boolean isHeader = ticket.header;
        // A null status counts as not 1, so the amount takes its layout color, also in a reused row.
        boolean isEnabled = (ticket.status != null && ticket.status.equals(1));
        if (!isHeader) {
            holder.codeView.setText(ticket.barcode);
            holder.descView.setText(ticket.description);
            holder.amountView.setText(ticket.fine);
            // set text color
            if (isEnabled) {
                // Example: status 1 colors the amount red; status 2 or 3 sets primary_text.
                holder.amountView.setTextColor(rowView.getResources().getColor(R.color.red));
            } else {
                holder.amountView.setTextColor(rowView.getResources().getColor(R.color.primary_text));
            }
        } else {
            // header
            holder.descView.setText(ticket.description);
        }

        return rowView;
    }
}
