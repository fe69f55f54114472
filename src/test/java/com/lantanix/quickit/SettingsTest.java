/*
 * Exercises the Settings section, which is section 2 of MainActivity. The two clear buttons each
 * ask for confirmation before acting, one on the local ticket store and one through the server.
 * The reminder switch is saved only when its value has changed, at the moment another section is
 * picked. Saved values are read back from hr.c().saved, which setUp empties so earlier saves don't
 * count.
 */
package com.lantanix.quickit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.preference.Preference;
import android.preference.SwitchPreference;

import com.parse.hr;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Rule
    public final Host.Server server = new Host.Server();
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        main = Host.launch();
        hr.c().saved.clear();
    }

    /** Opens Settings, clicks the preference and answers its dialog. */
    private void click(String key, int button) {
        Host.pick(main, 2);
        // The click listener is called directly, then the dialog's button is pressed. Host.idle
        // lets the button's work run before the caller checks anything.
        Preference preference = ((SettingsFragment) main.getFragmentManager().findFragmentById(R.id.container)).findPreference(key);
        preference.getOnPreferenceClickListener().onPreferenceClick(preference);
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        Host.idle();
    }

    @Test
    public void deleteAllTicketsEmptiesTheTableOnlyWhenConfirmed() {
        MainActivity.ticketStore.insertTicket(new TicketDetails("T2 Test", "MN34OP56", "2026-12-05", "T-9",
                "Fire hydrant", 7500, 200, "HLM2290", "SC", 1));
        // Cancelling comes first: the ticket must survive it before the confirmed delete removes
        // it.
        click("clear-tickets-button", AlertDialog.BUTTON_NEGATIVE);
        assertNotNull(MainActivity.ticketStore.getTicket("MN34OP56"));
        click("clear-tickets-button", AlertDialog.BUTTON_POSITIVE);
        assertNull(MainActivity.ticketStore.getTicket("MN34OP56"));
    }

    @Test
    public void deleteAllPaymentsAsksTheServerOnlyWhenConfirmed() throws Exception {
        click("clear-payments-button", AlertDialog.BUTTON_NEGATIVE);
        // Cancelling leaves no toast at all.
        assertNull(ShadowToast.getLatestToast());
        click("clear-payments-button", AlertDialog.BUTTON_POSITIVE);
        // The success toast appears only after the server answers, so the test waits for it.
        Host.await(() -> "Successfully removed any payment methods.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void changedReminderSettingIsSavedOnLeaving() {
        Host.pick(main, 2);
        // Leaving Settings without a change saves nothing.
        Host.pick(main, 3);
        assertTrue(hr.c().saved.isEmpty());

        Host.pick(main, 2);
        SettingsFragment settings = (SettingsFragment) main.getFragmentManager().findFragmentById(R.id.container);
        ((SwitchPreference) settings.findPreference("WANTS_NOTICES")).setChecked(false);
        // Leaving with the switch turned off saves reminders_allowed as false, and
        // AppState.noticesEnabled follows.
        Host.pick(main, 3);
        assertEquals(Boolean.FALSE, hr.c().saved.get("reminders_allowed"));
        // Only the presence of the device_id key is checked, not its value.
        assertTrue(hr.c().saved.containsKey("device_id"));
        assertEquals(Boolean.FALSE, AppState.noticesEnabled);
    }
}
