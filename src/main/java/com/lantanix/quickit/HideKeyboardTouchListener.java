/*
 * Hides the soft keyboard whenever the entry screen's content view is touched; onTouch returns
 * false, so the touch is not consumed and still reaches the view.
 */
package com.lantanix.quickit;

import android.view.MotionEvent;
import android.view.View;

final class HideKeyboardTouchListener implements View.OnTouchListener
{
    private final EnterTicketFragment fragment;

    HideKeyboardTouchListener(EnterTicketFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event)
    {
        EnterTicketFragment.hideKeyboard(this.fragment.getActivity());

        return false;
    }
}
