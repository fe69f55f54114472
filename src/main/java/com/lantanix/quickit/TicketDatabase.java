/*
 * Wraps the tickets SQLite table behind TicketDatabaseHelper. open must run first to set the
 * public database field; after that the methods insert, delete, update and read rows keyed by
 * barcode. getTicket returns one full TicketDetails, and getTicketList returns lighter
 * TicketListItem rows for the list screen. Other classes, such as ConfirmDeleteTicketsListener,
 * also use database directly.
 */
package com.lantanix.quickit;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public final class TicketDatabase {
    public SQLiteDatabase database;
    TicketDatabaseHelper helper;
    private String[] columns = {
            "_id",
            "barcode"
    };

    final String className = getClass().getName();

    public TicketDatabase(Context context) {
        helper = new TicketDatabaseHelper(context);
    }

    public void open() {
        // Every other method uses database, which stays null until this runs.
        database = helper.getWritableDatabase();
    }

    public void insertTicket(TicketDetails ticketDetails) {
        ContentValues values = new ContentValues();
        values.put("issuer", ticketDetails.issuer);
        values.put("barcode", ticketDetails.barcode);
        values.put("date", ticketDetails.issueDate);
        values.put("violation", ticketDetails.violation);
        values.put("violation_desc", ticketDetails.violationDescription);
        values.put("fine", ticketDetails.fine);
        values.put("issuer_fee", ticketDetails.issuerFee);
        values.put("car_license", ticketDetails.license);
        values.put("car_state", ticketDetails.state);
        values.put("status", ticketDetails.status);
        // Nothing here checks for an existing barcode; duplicates are left to the table's own
        // constraints.
        database.insert("tickets", null, values);
    }

    public void deleteTicket(String barcode) {
        // Deletes every row whose barcode matches; an unknown barcode changes nothing.
        database.delete("tickets", "barcode=?", new String[]{barcode});
    }

    public void updateFine(String barcode, Integer fine) {
        ContentValues data = new ContentValues();
        data.put("fine", fine);
        // Only the fine column changes, in all rows with this barcode.
        database.update("tickets", data, "barcode=?", new String[]{barcode});
    }

    public TicketDetails getTicket(String barcode) {
        TicketDetails ticketDetails = null;
        // The seventh argument is the ORDER BY clause, so "1" orders matches by their first
        // column.
        Cursor cursor = database.query("tickets",
                null,
                "barcode = ?",
                new String[]{barcode},
                null,
                null,
                "1");
        // With no match, moveToFirst is false and null is returned; otherwise the first row fills
        // a new TicketDetails, using the same column names as insertTicket.
        if (cursor.moveToFirst()) {
            ticketDetails = new TicketDetails();
            if (null != cursor && cursor.getCount() > 0) {
                ticketDetails.issuer = cursor.getString(cursor.getColumnIndex("issuer"));
                ticketDetails.barcode = cursor.getString(cursor.getColumnIndex("barcode"));
                ticketDetails.issueDate = cursor.getString(cursor.getColumnIndex("date"));
                ticketDetails.violation = cursor.getString(cursor.getColumnIndex("violation"));
                ticketDetails.violationDescription = cursor.getString(cursor.getColumnIndex("violation_desc"));
                ticketDetails.fine = cursor.getInt(cursor.getColumnIndex("fine"));
                ticketDetails.issuerFee = cursor.getInt(cursor.getColumnIndex("issuer_fee"));
                ticketDetails.license = cursor.getString(cursor.getColumnIndex("car_license"));
                ticketDetails.state = cursor.getString(cursor.getColumnIndex("car_state"));
                ticketDetails.status = cursor.getInt(cursor.getColumnIndex("status"));
            }
        }
        cursor.close();

        return ticketDetails;
    }

    public List getTicketList() {
        // build projection (field names)
        String[] fields = new String[]{
                "barcode",
                "violation_desc",
                "fine",
                "status"
        };

        // order
        String sortOrder = "status";

        // create ticket list
        List tickets = new ArrayList();
        // Reads all rows, four columns, sorted by status ascending, so lower status values come
        // first.
        Cursor cursor = database.query(
                "tickets",
                fields,
                null,
                null,
                null,
                null,
                sortOrder
        );

        // On an empty table isAfterLast is true at once, so the loop is skipped and an empty list
        // is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            TicketListItem ticket = new TicketListItem();
            ticket.barcode = cursor.getString(0);
            ticket.description = cursor.getString(1);
            // The fine is the raw stored integer as text, so 2500 becomes "2500", not a dollar
            // amount.
            ticket.fine = String.valueOf(cursor.getInt(2));
            ticket.status = cursor.getInt(3);

            // fall back when there is no violation description
            if (ticket.description.isEmpty()) {
                ticket.description = "N/A";
            }

            // add
            tickets.add(ticket);
            cursor.moveToNext();
        }

        // close cursor
        cursor.close();

        return tickets;
    }
}
