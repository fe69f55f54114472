/*
 * Builds ticket and token URLs and passes each with a callback to http.a. The callbacks keep their
 * results on this object or in the static database, which every construction replaces with a newly
 * opened TicketDatabase shared by all instances.
 */
package com.lantanix.quickit;

import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class TicketService {

    public TicketDetails ticket;
    com.b.a.a.a_2 http;
    static TicketDatabase database;
    private final String tag = getClass().getName();
    private Integer mode = 1;
    public String clientToken;

    public TicketService() {
        http = new com.b.a.a.a_2();
        ticket = new TicketDetails();

        database = new TicketDatabase(BaseApp.c);
        database.open();
    }

    public static String buildTicketUrl(String token, String ticketCode, String email) {
        try {
            email = URLEncoder.encode(email, "UTF-8");
        } catch (UnsupportedEncodingException uee) {
            System.err.println("Uh oh...");
        }
        return "https://api.ticketpay.example/api/v2/" + String.format("ticket/%s/%s/%s", token, Uri.encode(ticketCode), email);
    }

    /**
     * Yields the same URL as buildTicketUrl for the same arguments.
     */
    public static String buildTicketLink(String token, String ticketCode, String email) {
        try {
            email = URLEncoder.encode(email, "UTF-8");
        } catch (UnsupportedEncodingException uee) {
            System.err.println("Uh oh...");
        }
        return "https://api.ticketpay.example/api/v2/" + String.format("ticket/%s/%s/%s", token, Uri.encode(ticketCode), email);
    }

    /**
     * Returns true as soon as the request is handed off; TicketRefreshCallback stores the
     * refreshed ticket later.
     */
    public final Boolean fetchTicket(String token, String ticketCode, String email) {
        String strLink = buildTicketUrl(token, ticketCode, email);

        http.a(strLink, new TicketRefreshCallback(this));

        return true;
    }

    public final Boolean requestToken(String deviceId) {
        String strLink = "https://api.ticketpay.example/api/v2/" + String.format("token/%s", deviceId);

        http.a(strLink, new TokenCallback(this));

        return true;
    }
}
