package com.lantanix.quickit;

import android.app.Activity;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import com.parse.hr;

/**
 * Shows the preferences screen. onCreate loads the preference XML, creates the static
 * TicketService that ConfirmDeletePaymentsListener uses, and wires the clear-tickets and
 * clear-payments buttons. remindersAllowed records AppState.noticesEnabled at creation. onPause
 * reads the WANTS_NOTICES preference again and, only when it differs from that recorded value,
 * sends device_id and reminders_allowed through the object returned by hr.c().
 */
public final class SettingsFragment extends PreferenceFragment {
    public static TicketService apiClient;
    private final String className = getClass().getName();
    public boolean remindersAllowed = true;

    /**
     * Returns a new instance of this fragment for the given section
     * number.
     */
    public static SettingsFragment newInstance(int sectionNumber) {
        SettingsFragment fragment = new SettingsFragment();
        Bundle args = new Bundle();
        args.putInt("section_number", sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    public SettingsFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ((MainActivity) activity).updateTitle(getArguments().getInt("section_number"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
        // Unboxing fails if AppState.noticesEnabled is still null, so it must be loaded before
        // this fragment is created.
        remindersAllowed = AppState.noticesEnabled;

        apiClient = new TicketService();

        // hook into the delete-all-tickets button
        Preference deleteTicketsBtn = findPreference("clear-tickets-button");
        // findPreference returns null for a missing key, so the preferences XML must define both
        // button keys.
        deleteTicketsBtn.setOnPreferenceClickListener(new ClearTicketsClickListener(this));

        // hook into the delete-all-payments button
        Preference deletePaymentsBtn = findPreference("clear-payments-button");
        deletePaymentsBtn.setOnPreferenceClickListener(new ClearPaymentsClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // re-read the notices preference
        AppState.noticesEnabled = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("WANTS_NOTICES", true);
        // Example: the recorded value is true and the user unticks the box, so the preference
        // reads false, the recorded value becomes false, and one update is sent; a pause with no
        // change sends nothing.
        if (remindersAllowed != AppState.noticesEnabled.booleanValue()) {
            // reminder option has changed, so update server
            remindersAllowed = AppState.noticesEnabled;
            hr installation = hr.c();
            installation.a("device_id", AppState.deviceId);
            installation.a("reminders_allowed", AppState.noticesEnabled);
            installation.w();
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        MainActivity.actionBar.setTitle("Settings");
    }
}
