package com.lantanix.quickit;

/**
 * A runnable for refreshing the list of issuers.
 */
final class IssuerRefreshRunnable implements Runnable {
    /**
     * The parent activity.
     */
    final IssuerListActivity activity;

    /**
     * Constructor.
     * @param activity The parent activity
     */
    IssuerRefreshRunnable(IssuerListActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs the refresher.
     */
    @Override
    public final void run() {
        // Refresh issuer list
        activity.swipeRefreshLayout.setRefreshing(true);
        // The spinner is turned on before loading; the success and error listeners each turn it
        // off.
        activity.loadIssuers();
    }
}
