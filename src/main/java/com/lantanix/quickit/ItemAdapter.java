/*
 * Backs a list of icon-and-label rows from an IndexedText array. The row at selectedIndex gets
 * white bold text and a white-tinted icon, and every other row gets the secondary text colour.
 */
package com.lantanix.quickit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public final class ItemAdapter extends ArrayAdapter<IndexedText> {

    IndexedText[] items = null;
    Context context;
    /**
     * Starts at 0, so the first row is highlighted until another index is assigned; a value
     * outside the list highlights no row.
     */
    int selectedIndex;
    int layoutResId;
    private final String tag = getClass().getName();

    public ItemAdapter(Context context, IndexedText[] listitems) {
        super(context, R.layout.listview_item_row, listitems);

        this.layoutResId = R.layout.listview_item_row;
        this.context = context;
        this.items = listitems;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = null;

        // The context must be an Activity, since the layout inflater is taken from it; any other
        // Context makes this cast throw.
        Activity a = (Activity) this.context;
        LayoutInflater inflater =  a.getLayoutInflater();

        // A fresh row is inflated on every call and convertView is not reused, so no earlier row's
        // colours carry over.
        view = inflater.inflate(layoutResId, parent, false);

        ImageView imgIcon = (ImageView) view.findViewById(R.id.imageViewIcon);
        TextView txtTitle = (TextView) view.findViewById(R.id.textViewName);

        IndexedText objectItem = items[position];
        imgIcon.setImageResource(objectItem.icon);
        txtTitle.setText(objectItem.label);

        if(position == selectedIndex) {
            // highlight the selected row
            txtTitle.setTextColor(getContext().getResources().getColor(R.color.white));
            txtTitle.setTypeface(Typeface.DEFAULT_BOLD);
            imgIcon.getDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

        } else {
            // Only colours are set here; the freshly inflated row already has its default
            // typeface, so none needs resetting.
            txtTitle.setTextColor(getContext().getResources().getColor(R.color.secondary_text));
            imgIcon.getDrawable().setColorFilter(getContext().getResources().getColor(R.color.secondary_text), PorterDuff.Mode.SRC_ATOP);
        }

        return view;
    }

}
