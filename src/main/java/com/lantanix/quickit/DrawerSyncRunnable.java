package com.lantanix.quickit;

/**
 * A runnable for syncing the navigation drawer.
 */
final class DrawerSyncRunnable implements Runnable {
    /**
     * The parent fragment.
     */
    final NavigationDrawerFragment fragment;

    /**
     * Constructor.
     * @param fragment The parent fragment
     */
    DrawerSyncRunnable(NavigationDrawerFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Runs this runnable by syncing the navigation drawer.
     */
    @Override
    public final void run() {
        // This reads the static toggle, not the fragment field, so the toggle must be assigned
        // before this runs.
        NavigationDrawerFragment.drawerToggle.syncState();
    }
}
