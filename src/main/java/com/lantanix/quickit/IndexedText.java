package com.lantanix.quickit;

/**
 * Pairs an index with a label; both fields stay public and mutable.
 */
public final class IndexedText {
    public int index;
    public String label;

    public IndexedText(int index, String text) {
        this.index = index;
        this.label = text;
    }
}
