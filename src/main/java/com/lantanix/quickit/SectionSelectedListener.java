package com.lantanix.quickit;

/**
 * A listener for when sections in the navigation drawer are selected.
 */
public interface SectionSelectedListener {
    /**
     * Handles calls from the navigation drawer.
     *
     * @param position The position of the clicked section
     */
    void onSectionSelected(int position);
}
