package com.lantanix.quickit;

/**
 * Pairs an icon (a drawable resource id) with a label; both fields stay public and mutable.
 */
public final class IndexedText {
    public int icon;
    public String label;

    public IndexedText(int icon, String label) {
        this.icon = icon;
        this.label = label;
    }
}
