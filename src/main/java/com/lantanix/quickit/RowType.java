package com.lantanix.quickit;

/**
 * The two kinds of rows in the ticket list: section headers (view type 0) and tickets (1).
 */
public enum RowType {
    HEADER_ITEM,
    LIST_ITEM;

    public static RowType[] types() {
        return values();
    }
}
