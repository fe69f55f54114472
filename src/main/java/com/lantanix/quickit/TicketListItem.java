/*
 * One list row: the no-argument constructor makes a ticket row, while the String constructor makes
 * a header whose text sits in description.
 */
package com.lantanix.quickit;

public final class TicketListItem {
    private final String className = getClass().getName();
    public boolean header;
    public String description;
    public String barcode;
    String fine;
    Integer status;

    public TicketListItem() {
        header = false;
    }

    public TicketListItem(String header) {
        this.header = true;
        this.description = header;
    }
}
