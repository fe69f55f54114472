package com.lantanix.quickit;

import android.view.View;
import android.widget.AdapterView;

/**
 * Listener for when the user click on an item in the navigation drawer.
 */
final class DrawerItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * The parent fragment.
     */
    final NavigationDrawerFragment fragment;

    /**
     * Constructor.
     * @param fragment The parent fragment
     */
    DrawerItemClickListener(NavigationDrawerFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Handles item clicking in navigation drawer
     *
     * @param parent The parent view
     * @param view the view of the navigation drawer
     * @param position the position of the navigation drawer item
     * @param id the id of the navigation drawer item
     */
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)  {
        // The raw list position is forwarded and id is ignored, so the section chosen depends on
        // row order in the drawer list.
        fragment.selectItem(position);
    }


}
