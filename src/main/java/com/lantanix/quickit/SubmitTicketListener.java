/*
 * Submit button handler. When the device is online and the code field is not empty, it hides the
 * keyboard and checks the code with isValidTicketCode. It then either shows an invalid-code toast
 * or clears the field and calls submitTicket with the session email.
 */
package com.lantanix.quickit;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

final class SubmitTicketListener implements View.OnClickListener
{
    private final EnterTicketFragment fragment;
    private final View view;

    SubmitTicketListener(EnterTicketFragment fragment, View view)
    {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void onClick(View v)
    {
        if(!AppUtils.isOnline(AppState.appContext))
        {
            Toast.makeText(this.fragment.getActivity(), "No internet connection found. Please connect to the internet to pay your ticket.", Toast.LENGTH_LONG).show();
        } else
        {
            // The field is looked up again in the root view and stored on the fragment before use.
            this.fragment.citationField = ((EditText)this.view.findViewById(R.id.citation_number));


            // An empty field does nothing and shows no toast.
            if(this.fragment.citationField.getText().length() != 0)
            {
                String barcode = this.fragment.citationField.getText().toString();
                // hide the keyboard
                View v1 = fragment.getActivity().getCurrentFocus();
                if (v1 != null) {
                    InputMethodManager imm = (InputMethodManager)v1.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v1.getWindowToken(), 0);
                }

                // validate ticket format
                if(!EnterTicketFragment.isValidTicketCode(barcode)) {
                    Toast.makeText(fragment.getActivity(), "Invalid ticket code.", Toast.LENGTH_LONG).show();

                } else {
                    // The raw text is passed on and submitTicket trims and upper-cases it; the
                    // field is cleared before the request starts.
                    fragment.citationField.setText("");
                    fragment.submitTicket(barcode, AppState.sessionEmail);
                }
            }
        }
    }
}
