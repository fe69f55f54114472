/*
 * Holds one ticket's fields as plain public values, with fine and issuerFee in cents and status as
 * a code.
 */
package com.lantanix.quickit;

/**
 * One ticket as the server sends it and the tickets table stores it; fine and issuerFee are cents.
 */
public final class TicketDetails {
    public String issuer;
    public String barcode;
    public String issueDate;
    public String violation;
    public String violationDescription;
    public Integer fine;
    public Integer issuerFee;
    public String license;
    public String state;
    /**
     * An index into TicketDetailsActivity's status names, 0 to 4; 3 is Paid.
     */
    public Integer status;

    /**
     * Leaves every field null for the caller to fill.
     */
    public TicketDetails() {
    }

    public TicketDetails(String issuer, String barcode, String issueDate, String violation,
                         String violationDescription, Integer fine, Integer issuerFee,
                         String license, String state, Integer status) {
        this.issuer = issuer;
        this.barcode = barcode;
        this.issueDate = issueDate;
        this.violation = violation;
        this.violationDescription = violationDescription;
        this.fine = fine;
        this.issuerFee = issuerFee;
        this.license = license;
        this.state = state;
        this.status = status;
    }
}
