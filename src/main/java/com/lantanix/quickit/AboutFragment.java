/*
 * Shows the static about layout inside MainActivity, which must host it because onAttach casts to
 * it. newInstance stores the section number in the arguments, onAttach passes that number to
 * updateTitle, and onResume sets the action bar title through the static MainActivity.actionBar.
 */
package com.lantanix.quickit;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class AboutFragment extends Fragment {
    private final String className = getClass().getName();
    private static int delayMs = 1500;

    /**
     * Returns a new instance of this fragment for the given section
     * number.
     */
    public static AboutFragment newInstance(int sectionNumber) {
        AboutFragment fragment = new AboutFragment();
        Bundle args = new Bundle();
        args.putInt("section_number", sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Kept public and empty because the framework recreates fragments through a no-argument
     * constructor; the section number travels in the arguments Bundle.
     */
    public AboutFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ((MainActivity) activity).updateTitle(getArguments().getInt("section_number"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_about, container, false);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        MainActivity.actionBar.setTitle("About Quickit");
    }
}
