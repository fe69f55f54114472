/*
 * Builds the drawer's section list and wires it into the activity's DrawerLayout. onAttach takes
 * the hosting activity as the SectionSelectedListener, onCreate reads whether the user has learned
 * the drawer, and onCreateView builds the rows. setUp needs the layout and toolbar; it installs
 * the toggle and opens the drawer for a user who has not learned it. selectItem highlights a row
 * and passes the position to the activity.
 */
package com.lantanix.quickit;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * The drawer's list of sections. A user who has never opened the drawer gets it opened once.
 */
public final class NavigationDrawerFragment extends Fragment {
    static ActionBarDrawerToggle drawerToggle;
    /**
     * Whether the user has learned the drawer ("navigation_drawer_learned").
     */
    boolean initialized;
    private SectionSelectedListener listener;
    private DrawerLayout drawerLayout;
    private ListView drawerList;
    private ItemAdapter adapter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host does not implement SectionSelectedListener.
        listener = (SectionSelectedListener) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialized = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("navigation_drawer_learned", false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int[] icons = {R.drawable.ic_drawer_scan, R.drawable.ic_drawer_tickets, R.drawable.ic_drawer_settings,
                R.drawable.ic_drawer_support, R.drawable.ic_drawer_about, R.drawable.ic_drawer_issuers};
        IndexedText[] rows = new IndexedText[icons.length];
        for (int i = 0; i < icons.length; i++) {
            // Icons and titles pair by index, so SECTION_TITLES needs at least as many entries as
            // there are icons, six here.
            rows[i] = new IndexedText(icons[i], MainActivity.SECTION_TITLES[i]);
        }
        drawerList = new ListView(getActivity());
        drawerList.setBackgroundColor(getResources().getColor(R.color.drawer_background));
        adapter = new ItemAdapter(getActivity(), rows);
        drawerList.setAdapter(adapter);
        drawerList.setOnItemClickListener(new DrawerItemClickListener(this));
        return drawerList;
    }

    void setUp(DrawerLayout layout, Toolbar toolbar) {
        drawerLayout = layout;
        drawerToggle = new NavigationDrawerToggle(this, getActivity(), drawerLayout, toolbar);
        if (!initialized) {
            drawerLayout.openDrawer(GravityCompat.START);
        }
        drawerLayout.post(new DrawerSyncRunnable(this));
        drawerLayout.addDrawerListener(drawerToggle);
    }

    void init() {
        // Only the field changes; the learned preference read in onCreate is not written here.
        initialized = true;
    }

    /**
     * Highlights the row, closes the drawer and tells the activity.
     */
    void selectItem(int position) {
        adapter.selectedIndex = position;
        adapter.notifyDataSetChanged();
        // MainActivity calls selectItem before setUp, when there is no layout yet; the row is
        // still highlighted and the activity is still told.
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
        listener.onSectionSelected(position);
    }
}
