/*
 * Refreshes one stored ticket from a JSON lookup reply started by TicketService.fetchTicket.
 * Unless the status is "unavailable", the row for the barcode is replaced with the reply's data. A
 * bad or incomplete reply and c() both leave storage unchanged and show nothing.
 */
package com.lantanix.quickit;

import org.json.JSONException;
import org.json.JSONObject;

final class TicketRefreshCallback extends com.b.a.a.g {
    private final TicketService service;

    TicketRefreshCallback(TicketService service) {
        this.service = service;
    }

    @Override
    public final void a(byte[] data) {
        String js = new String(data);

        try {
            TicketDetails tk = new TicketDetails();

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

            // tickets that are not yet available are not stored
            if(!status.contentEquals("unavailable")) {
                // Same mapping as the fetch callback: a fine of 25 gives status 1 and a fine of 0
                // gives 3.
                if(tk.fine > 0)
                    tk.status = 1;
                else
                    tk.status = 3;

                service.database.deleteTicket(tk.barcode);

                service.database.insertTicket(tk);
            }
        } catch (JSONException e) {
        }
    }

    @Override
    public final void c() {
    }
}
