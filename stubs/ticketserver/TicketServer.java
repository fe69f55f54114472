/*
 * Stand-in for the ticket server (api.ticketpay.example and app.ticketpay.example, /api/v2/), a
 * JDK HttpServer on this machine. It starts from tickets.json beside it and answers from that data
 * and the request: client tokens, ticket lookup (with the other unpaid tickets of the same plate
 * at the same issuer), payment, receipt, reset of the device's payment method and the issuer list.
 */
package ticketserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TicketServer {
    private final HttpServer server;
    private final JSONArray tickets;
    private final JSONArray issuers;
    /** The saved payment method (last nonce) of each device. */
    private final Map<String, String> paymentMethods = new HashMap<>();
    private int tokenCount;

    private TicketServer(HttpServer server, JSONObject data) throws JSONException {
        this.server = server;
        tickets = data.getJSONArray("tickets");
        issuers = data.getJSONArray("issuers");
    }

    /** Starts on a free port of 127.0.0.1. */
    public static TicketServer start() throws IOException, JSONException {
        JSONObject data;
        try (InputStream in = TicketServer.class.getResourceAsStream("tickets.json")) {
            data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        TicketServer ticketServer = new TicketServer(http, data);
        http.createContext("/api/v2/", ticketServer::handle);
        http.start();
        return ticketServer;
    }

    /** The base URL, for the quickit.server property. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized void addIssuer(int rank, String title) throws JSONException {
        issuers.put(new JSONObject().put("rank", rank).put("title", title));
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getRawPath().substring("/api/v2/".length()).split("/");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Object answer;
        try {
            answer = answer(path, form(body));
        } catch (JSONException | RuntimeException e) {
            answer = null;
        }
        byte[] bytes = (answer == null ? "{\"error\":\"not found\"}" : answer.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The answer to the request, or null for an unknown request or ticket. */
    private Object answer(String[] path, Map<String, String> form) throws JSONException {
        String device = path.length > 1 ? path[1] : "";
        switch (path[0]) {
            case "token":
                return new JSONObject().put("client_token", "token-" + device + "-" + (++tokenCount));
            case "ticket":
                return lookup(path[2].toUpperCase());
            case "payment":
                return pay(device, form.get("barcode"), form.get("nonce"));
            case "receipt": {
                JSONObject ticket = find(form.get("barcode"));
                if (ticket != null && ticket.getString("status").equals("paid")) {
                    return result("success", "A receipt for " + ticket.getString("barcode") + " was sent to " + form.get("email") + ".");
                }
                return result("failure", "No paid ticket " + form.get("barcode") + " was found.");
            }
            case "reset":
                paymentMethods.remove(device);
                return result("success", "Payment methods removed.");
            case "issuers": {
                List<JSONObject> newer = new ArrayList<>();
                for (int i = 0; i < issuers.length(); i++) {
                    if (issuers.getJSONObject(i).getInt("rank") > Integer.parseInt(path[1])) {
                        newer.add(issuers.getJSONObject(i));
                    }
                }
                newer.sort(Comparator.comparingInt(issuer -> issuer.optInt("rank")));
                return new JSONArray(newer);
            }
            default:
                return null;
        }
    }

    private JSONObject lookup(String barcode) throws JSONException {
        JSONObject ticket = find(barcode);
        if (ticket == null) {
            return null;
        }
        JSONArray others = new JSONArray();
        for (int i = 0; i < tickets.length(); i++) {
            JSONObject other = tickets.getJSONObject(i);
            if (other != ticket && other.getString("status").equals("unpaid")
                    && other.getString("license").equals(ticket.getString("license"))
                    && other.getString("issuer").equals(ticket.getString("issuer"))) {
                others.put(new JSONObject().put("barcode", other.getString("barcode")));
            }
        }
        return new JSONObject(ticket.toString()).put("other_tickets", others);
    }

    /** Pays an unpaid ticket with the nonce, which becomes the device's saved payment method. */
    private JSONObject pay(String device, String barcode, String nonce) throws JSONException {
        JSONObject ticket = find(barcode);
        if (ticket == null || nonce == null || nonce.isEmpty() || !ticket.getString("status").equals("unpaid")) {
            return result("failure", "This ticket could not be paid.");
        }
        paymentMethods.put(device, nonce);
        ticket.put("status", "paid").put("fine", 0);
        JSONObject paid = new JSONObject(ticket.toString()).put("deviceId", device)
                .put("updated_at", Instant.now().toString())
                .put("remote_id", "pay-" + barcode).put("id", indexOf(barcode) + 1);
        return result("success", "Paid.").put("ticket", paid);
    }

    private JSONObject find(String barcode) throws JSONException {
        int index = indexOf(barcode);
        return index < 0 ? null : tickets.getJSONObject(index);
    }

    private int indexOf(String barcode) throws JSONException {
        for (int i = 0; i < tickets.length(); i++) {
            if (tickets.getJSONObject(i).getString("barcode").equals(barcode)) {
                return i;
            }
        }
        return -1;
    }

    private static JSONObject result(String result, String message) throws JSONException {
        return new JSONObject().put("result", result).put("message", message);
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }
}
