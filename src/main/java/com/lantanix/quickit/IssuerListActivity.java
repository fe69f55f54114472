/*
 * Shows ticket issuers in a pull-to-refresh list backed by the issuers list. The first load is
 * posted to the refresh layout, and every pull runs the same IssuerRefreshRunnable. loadIssuers
 * asks the server for the issuers after offset. The reply goes to the success listener, or to the
 * error listener when it cannot be parsed or the request fails.
 */
package com.lantanix.quickit;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the ticket issuers, newest first; pulling down loads those ranked above offset.
 */
public final class IssuerListActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    final String logTag = getClass().getName();
    final List<IssuerItem> issuers = new ArrayList<>();
    /**
     * The highest rank loaded so far.
     */
    int offset = 0;
    IssuerListAdapter adapter;
    SwipeRefreshLayout swipeRefreshLayout;
    private final com.b.a.a.a_2 http = new com.b.a.a.a_2();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issuer_list);
        setTitle("Issuers");
        adapter = new IssuerListAdapter(this, issuers);
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Posted rather than run directly, so it runs after onCreate returns, on a later turn of
        // the main looper.
        swipeRefreshLayout.post(new IssuerRefreshRunnable(this));
    }

    @Override
    public void onRefresh() {
        new IssuerRefreshRunnable(this).run();
    }

    void loadIssuers() {
        final Response.Listener<JSONArray> success = new IssuerListSuccessListener(this);
        final Response.ErrorListener failure = new IssuerListErrorListener(this);
        // The path carries the offset, so with offset 2 the request asks for issuers/2.
        http.a("https://api.ticketpay.example/api/v2/" + String.format("issuers/%d", offset), new com.b.a.a.g() {
            @Override
            public void a(byte[] data) {
                try {
                    // The body is decoded with the platform charset and must be a JSON array.
                    success.onResponse(new JSONArray(new String(data)));
                } catch (JSONException e) {
                    // A body that is not a JSON array is reported through the same error listener
                    // as a failed request, with the parser's message.
                    failure.onErrorResponse(new VolleyError(e.getMessage()));
                }
            }

            @Override
            public void c() {
                failure.onErrorResponse(new VolleyError("Unable to load issuers. Please try again later."));
            }
        });
    }
}
