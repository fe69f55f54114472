/*
 * Checks a stored ticket against a fresh JSON reply, given the status and fine currently held for
 * it. Matching statuses leave the row alone, except that an unpaid ticket gets its fine updated
 * when the fine changed. A stored unavailable ticket that the server reports as "dead" is deleted,
 * and any other mismatch replaces the row. Parse errors and c() change nothing.
 */
package com.lantanix.quickit;

import org.json.JSONException;
import org.json.JSONObject;

final class TicketStatusCallback extends com.b.a.a.g {
    private final TicketService service;
    private final String barcode;
    private final Integer fine;
    final Integer status;

    TicketStatusCallback(TicketService service, Integer displayedStatus, Integer displayedFine, String ticketCode) {
        this.service = service;
        this.status = displayedStatus;
        this.fine = displayedFine;
        this.barcode = ticketCode;
    }

    @Override
    public final void a(byte[] data) {
        String js = new String(data);

        try {
            TicketDetails tk = new TicketDetails();

            JSONObject root = new JSONObject(js);

            String newStatus = root.getString("status"), statusCheck = "unavailable";

            // Stored codes map to server words: 1 is "unpaid", 3 is "paid" and 2 is "unavailable";
            // any other code keeps the default "unavailable".
            if(status.equals(1))
                statusCheck = "unpaid";
            else if(status.equals(3))
                statusCheck = "paid";
            else if(status.equals(2))
                statusCheck = "unavailable";

            if(newStatus.contentEquals(statusCheck)) {
                if(statusCheck.contentEquals("unpaid")) {
                    Integer newFine = root.getInt("fine");

                    // Integer.equals compares values, so a stored 50 and a reply of 60 trigger
                    // updateFine with 60, while 50 and 50 do nothing.
                    if(!newFine.equals(fine)) {
                        MainActivity.ticketStore.updateFine(barcode, newFine);
                    }
                }
            } else {
                // Only a stored "unavailable" ticket is deleted on "dead"; a "dead" reply for a
                // paid or unpaid ticket goes to the rebuild below.
                if(statusCheck.contentEquals("unavailable") && newStatus.contentEquals("dead")) {
                    service.database.deleteTicket(barcode);
                } else {
                    // Any other change rebuilds the row from the reply: stored 2 and a server
                    // "unpaid" with fine 40 gives status 1, and a server "unavailable" gives 2.
                    tk.issuer = root.getString("issuer");
                    tk.barcode = root.getString("barcode");
                    tk.violation = root.getString("violation");
                    tk.violationDescription = root.getString("violation_desc");
                    tk.fine = root.getInt("fine");
                    tk.issuerFee = root.getInt("issuer_fee");
                    tk.license = root.getString("license");
                    tk.state = root.getString("state");
                    tk.issueDate = root.getString("issue_date");

                    if(newStatus.contentEquals("unavailable"))
                        tk.status = 2;
                    else if(tk.fine > 0)
                        tk.status = 1;
                    else
                        tk.status = 3;

                    service.database.deleteTicket(tk.barcode);

                    service.database.insertTicket(tk);
                }

            }

        } catch (JSONException e) {
        }
    }

    @Override
    public final void c() {
    }
}
