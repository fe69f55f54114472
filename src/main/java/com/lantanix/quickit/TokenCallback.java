/*
 * Stores the client token from a JSON reply on the service and copies it to AppState.clientToken;
 * a reply without client_token, unparsable JSON or c() sets both to null.
 */
package com.lantanix.quickit;

import org.json.JSONException;
import org.json.JSONObject;

final class TokenCallback extends com.b.a.a.g {
    private final TicketService service;

    TokenCallback(TicketService service) {
        this.service = service;
    }

    @Override
    public final void a(byte[] data) {
        String js = new String(data);

        try {
            JSONObject root = new JSONObject(js);

            service.clientToken = root.getString("client_token");

            AppState.clientToken = service.clientToken;
        } catch (JSONException e) {
            service.clientToken = null;

            AppState.clientToken = service.clientToken;
        }
    }

    @Override
    public final void c() {
        service.clientToken = null;

        AppState.clientToken = service.clientToken;
    }
}
