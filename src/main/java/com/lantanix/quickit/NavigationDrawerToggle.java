package com.lantanix.quickit;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * Toggle for the NavigationDrawerFragment.
 */
final class NavigationDrawerToggle extends ActionBarDrawerToggle {
    /**
     * The parent fragment.
     */
    final NavigationDrawerFragment fragment;

    /**
     * Constructor.
     * @param fragment The parent fragment
     * @param activity Parent activity
     * @param drawerLayout Drawer layout
     * @param toolbar Tool bar
     */
    NavigationDrawerToggle(NavigationDrawerFragment fragment, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
        // The two string resources are the accessibility descriptions announced when the drawer
        // opens and closes.
        super(activity, drawerLayout, toolbar,R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        this.fragment = fragment;
    }

    /**
     * Overrides onDrawerClosed.
     * @param view Calling view
     */
    @Override
    public final void onDrawerClosed(View view) {
        super.onDrawerClosed(view);
        // Callbacks can arrive after the fragment is detached, when getActivity() would be null.
        if (!fragment.isAdded()) {
            return;
        }

        // Rebuilds the options menu to match the closed drawer.
        fragment.getActivity().invalidateOptionsMenu();
    }

    /**
     * Overrides onDrawerOpened.
     * @param drawerView Calling view
     */
    @Override
    public final void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        if (!fragment.isAdded()) {
            return;
        }

        // The first open runs init and saves, with an asynchronous apply, that the user has
        // learned the drawer.
        if (!fragment.initialized) {
            fragment.init();
            // User learned the drawer
            PreferenceManager.getDefaultSharedPreferences(fragment.getActivity()).edit()
                    .putBoolean("navigation_drawer_learned", true).apply();
        }

        fragment.getActivity().invalidateOptionsMenu();
    }


}
