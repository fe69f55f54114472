/*
 * Handles the JSON reply to a ticket lookup started by submitTicket. a(byte[]) first finishes the
 * loading toast, then reads the ticket. An "unavailable" ticket gets a dialog offering to save it
 * through SaveTicketListener. Any other ticket replaces its stored row; if the reply lists other
 * tickets not yet stored, a dialog offers to add them, otherwise the ticket is opened. c()
 * finishes the toast as failed, and SaveTicketListener reads the service, email and barcode
 * fields.
 */
package com.lantanix.quickit;

import android.app.AlertDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class TicketFetchCallback extends com.b.a.a.g {
    final TicketService service;
    final String email;
    final String barcode;
    /**
     * The loading toast shown by submitTicket, finished here by both a and c.
     */
    private final app.toast.ToastView loader;

    TicketFetchCallback(TicketService service, app.toast.ToastView toast, String ticketCode, String email) {
        this.service = service;
        this.barcode = ticketCode;
        this.email = email;
        this.loader = toast;
    }

    @Override
    public final void a(byte[] data) {
        String js = new String(data);

        // finish the loading toast as successful, or cancel it if it is not shown yet
        if(!this.loader.laidOut)
            this.loader.dismissed = true;
        else
        {
            this.loader.view.success = true;
            this.loader.view.animateIn();
            this.loader.hide();
        }

        try {
            TicketDetails tk = new TicketDetails();

            // A missing or mistyped key drops the reply and ends the toast as an error.
            JSONObject root = new JSONObject(js);

            tk.issuer = root.getString("issuer");
            tk.barcode = root.getString("barcode");
            tk.issueDate = root.getString("issue_date");
            tk.violation = root.getString("violation");
            tk.violationDescription = root.getString("violation_desc");
            tk.fine = root.getInt("fine");
            tk.issuerFee = root.getInt("issuer_fee");
            tk.license = root.getString("license");
            tk.state = root.getString("state");
            String status = root.getString("status");

            // Nothing is stored on this path; a row is written only if the user picks "Yes!".
            if(status.contentEquals("unavailable")) {
                AlertDialog.Builder tfdBuilder = new AlertDialog.Builder(AppState.appContext);
                tfdBuilder.setTitle("This ticket is not yet available.")
                        .setMessage("Would you like to save it and be notified when it's payable?")
                        .setCancelable(false)
                        .setPositiveButton("Yes!", new SaveTicketListener(this))
                        .setNeutralButton("No", new CancelDialogListener(this));

                AlertDialog dlg = tfdBuilder.create();
                dlg.setCancelable(false);
                dlg.show();
            } else {
                // A fine above zero gives status 1, which TicketStatusCallback reads as "unpaid";
                // a fine of 0 gives 3, read as "paid".
                if(tk.fine > 0)
                    tk.status = 1;
                else
                    tk.status = 3;

                // The old row for the barcode is deleted before the insert, so the reply's data
                // replaces it.
                MainActivity.ticketStore.deleteTicket(tk.barcode);

                MainActivity.ticketStore.insertTicket(tk);

                // A reply without other_tickets throws here after the ticket is already stored, so
                // the catch runs and no ticket is opened.
                JSONArray jslist = root.getJSONArray("other_tickets");

                Integer numResults = jslist.length();

                if(numResults > 0) {
                    Integer validCount = 0;
                    ArrayList<String> itemList = new ArrayList<String>();


                    // Only barcodes with no stored ticket are offered; with three other tickets of
                    // which one is stored, validCount is 2 and the plural text is used.
                    for (int i = 0; i < numResults; ++i) {
                        JSONObject obj = jslist.getJSONObject(i);
                        String key = obj.getString("barcode");

                        if (service.database.getTicket(key) == null) {
                            itemList.add(key);
                            validCount += 1;
                        }
                    }

                    if(validCount > 0) {
                        String[] itemArray = itemList.toArray(new String[itemList.size()]);

                        AddTicketsDialogListener addTicketsDialogListener = new AddTicketsDialogListener(validCount, itemArray, tk.issuer, tk.barcode);

                        NavigateOnDismissListener navigateOnDismissListener = new NavigateOnDismissListener(tk.barcode);

                        String otherTicketsMessage, title;

                        AlertDialog.Builder tfdBuilder = new AlertDialog.Builder(AppState.appContext);

                        // validCount picks singular or plural text; a count of 1 gives "1
                        // additional ticket" and the singular title.
                        if (validCount > 1) {
                            otherTicketsMessage = "We have found " + validCount + " additional unpaid tickets for license plate " + tk.license + " at " + tk.issuer + ".\n\nWould you like to add these tickets?";
                            title = "Additional unpaid tickets found.";
                        } else {
                            otherTicketsMessage = "We have found " + validCount + " additional ticket for license plate " + tk.license + " at " + tk.issuer + ".\n\nWould you like to add this ticket?";
                            title = "Additional unpaid ticket found.";
                        }

                        // Yes passes the new codes, the issuer and this barcode to
                        // AddTicketsDialogListener; No hands this barcode to
                        // NavigateOnDismissListener.
                        tfdBuilder.setTitle(title)
                                .setMessage(otherTicketsMessage)
                                .setCancelable(false)
                                .setPositiveButton("YES, ADD.", addTicketsDialogListener)
                                .setNegativeButton("NO", navigateOnDismissListener);

                        AlertDialog otherTicketsDialog = tfdBuilder.create();
                        otherTicketsDialog.show();
                    } else {
                        // Every listed ticket is already stored, so the fetched ticket is opened
                        // at once.
                        MainActivity.activity.openTicket(tk.barcode);
                    }

                } else {
                    MainActivity.activity.openTicket(tk.barcode);
                }
            }
        } catch (JSONException e) {
            // Only the success flag is changed here; the toast was already finished above, and no
            // dialog or navigation follows.
            this.loader.view.success = false;
        }
    }

    @Override
    public final void c() {
        // finish the loading toast as failed, or cancel it if it is not shown yet
        if(!this.loader.laidOut)
            this.loader.dismissed = true;
        else
        {
            this.loader.view.success = false;
            this.loader.view.animateIn();
            this.loader.hide();
        }
    }
}
