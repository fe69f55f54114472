/*
 * Caches a row's text views so reused rows skip findViewById lookups.
 */
package com.lantanix.quickit;

import android.widget.TextView;

public final class TicketViewHolder {
    public TextView codeView;
    public TextView descView;
    public TextView amountView;
}
