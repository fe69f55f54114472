/*
 * Creates and versions the SQLite file that holds the tickets table. The framework calls onCreate
 * when the file does not exist yet, and onUpgrade when the stored version is older than
 * DATABASE_VERSION. The upgrade path drops the table and rebuilds it through onCreate, so all
 * stored tickets are lost on each version bump.
 */
package com.lantanix.quickit;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Helper class for the database.
 */
public class TicketDatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "tickets.db";
    /**
     * Raising this number makes the framework call onUpgrade on existing installs, which wipes the
     * table.
     */
    private static final int DATABASE_VERSION = 4;
    private final String tag = this.getClass().getName();

    /**
     * Constructor.
     *
     * @param context the parent context
     */
    public TicketDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Creates the initial database.
     *
     * @param database database
     */
    @Override
    public void onCreate(SQLiteDatabase database) {
        // The fine and issuer_fee columns hold integers, and status is an integer that the ticket
        // list maps, from 0 to 4, onto section headings.
        String tableCreation = "create table tickets("
                + "_id integer primary key autoincrement, "
                + "issuer text not null, "
                + "barcode text not null, "
                + "date text,"
                + "violation text not null, "
                + "violation_desc text not null, "
                + "fine integer, "
                + "issuer_fee integer, "
                + "car_license text not null, "
                + "car_state text not null, "
                + "status integer)";
        database.execSQL(tableCreation);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(TicketDatabaseHelper.class.getName(),
                "Upgrading database from version " + oldVersion + " to "
                        + newVersion + ", which will destroy all old data");
        // The table must be dropped first, because the create statement has no IF NOT EXISTS and
        // would fail on an existing table.
        db.execSQL("DROP TABLE IF EXISTS tickets");
        onCreate(db);
    }
}
