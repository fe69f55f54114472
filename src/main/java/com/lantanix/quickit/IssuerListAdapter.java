/*
 * Supplies list rows for a List of IssuerItem objects, showing each item's title in the
 * issuer_list_row layout; row ids are simply positions.
 */
package com.lantanix.quickit;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public final class IssuerListAdapter  extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List issuers;
    private String[] bgNames;

    /**
     * The given list is stored as is, not copied, so getCount and getView see later changes to it.
     */
    public IssuerListAdapter(Activity activity, List issuerItems) {
        this.activity = activity;
        this.issuers = issuerItems;
        bgNames = activity.
                getApplicationContext().
                getResources().
                getStringArray(R.array.movie_serial_bg);
    }

    @Override
    public int getCount() {
        return issuers.size();
    }

    @Override
    public Object getItem(int location) {
        return issuers.get(location);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // The inflater is fetched on the first row and reused for every later row.
        if (inflater == null) {
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        if (view == null) {
            // A recycled view is reused as is; otherwise a new row is inflated without a parent.
            // Items must be IssuerItem, or the cast below fails.
            view = inflater.inflate(R.layout.issuer_list_row, null);
        }

        TextView title = (TextView) view.findViewById(R.id.title);

        // issuer for the row
        IssuerItem issuer = (IssuerItem) issuers.get(position);

        // title
        title.setText(issuer.title);

        return view;
    }
}
