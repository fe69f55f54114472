package com.lantanix.quickit;

/**
 * A Java object for storing an issuer.
 */
public final class IssuerItem {
    /**
     * The title of the issuer.
     */
    public String title;
    /**
     * The rank of the issuer.
     */
    public int rank;

    /**
     * Default constructor.
     */
    public IssuerItem() {
    }

    /**
     * Constructor with title and rank.
     *
     * @param rank the rank
     * @param title the title
     */
    public IssuerItem(int rank, String title) {
        // The argument order is rank first, then title.
        this.title = title;
        this.rank = rank;

    }
}
