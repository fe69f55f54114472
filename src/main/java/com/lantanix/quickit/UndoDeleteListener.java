package com.lantanix.quickit;

import android.view.View;
import android.widget.Toast;

/**
 * Listener for user pressing the undo button on the undo bar.
 */
final class UndoDeleteListener implements View.OnClickListener {
    /**
     * The parent fragment.
     */
    final MyTicketsFragment fragment;

    /**
     * Constructor.
     * @param fragment The parent fragment
     */
    UndoDeleteListener(MyTicketsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Undo button is pressed so put the deleted ticket back into the list
        fragment.adapter.add(fragment.pendingTicket);
        // The ticket is appended after the last row rather than at its former position.
        fragment.adapter.notifyDataSetChanged();
        Toast.makeText(v.getContext(), "Deletion undone", Toast.LENGTH_LONG).show();
        // Hiding the bar withdraws the undo option.
        fragment.undoBar.setVisibility(View.GONE);
    }
}
