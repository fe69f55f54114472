package com.lantanix.quickit;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

/**
 * The main screen: a toolbar, the navigation drawer and the content frame that shows the chosen
 * section. Its statics are how the fragments and callbacks reach the screen, the stored tickets
 * and the ticket server.
 */
public final class MainActivity extends AppCompatActivity implements SectionSelectedListener {
    /**
     * Intent extra with the drawer position to open, as launchSettings sends it.
     */
    static final String EXTRA_SECTION = "section";
    static final String[] SECTION_TITLES = {"Scan / Pay Ticket", "My Tickets", "Settings",
            "Support / FAQ", "About Quickit", "Issuers"};

    public static MainActivity activity;
    public static ActionBar actionBar;
    public static Toolbar toolbar;
    public static TicketDatabase ticketStore;
    public static TicketService ticketApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        AppState.appContext = this;
        AppState.deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        AppState.noticesEnabled = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("WANTS_NOTICES", true);
        AppState.pendingFlag = false;
        AppState.sessionEmail = "";
        ticketApi = new TicketService();
        // The service has just opened the tickets database; the screen keeps that one.
        ticketStore = TicketService.database;

        setContentView(R.layout.activity_main);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();

        NavigationDrawerFragment drawer = (NavigationDrawerFragment) getFragmentManager().findFragmentById(R.id.navigation_drawer);
        drawer.selectItem(getIntent().getIntExtra(EXTRA_SECTION, 0));
        drawer.setUp((DrawerLayout) findViewById(R.id.drawer_layout), toolbar);
    }

    /**
     * Shows the drawer's section at this position; Issuers opens its own screen.
     */
    @Override
    public void onSectionSelected(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = EnterTicketFragment.newInstance(position + 1);
                break;
            case 1:
                fragment = MyTicketsFragment.newInstance(position + 1);
                break;
            case 2:
                fragment = SettingsFragment.newInstance(position + 1);
                break;
            case 3:
                fragment = SupportFragment.newInstance(position + 1);
                break;
            case 4:
                fragment = AboutFragment.newInstance(position + 1);
                break;
            default:
                startActivity(new Intent(this, IssuerListActivity.class));
                return;
        }
        getFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    /**
     * Sets the title of the section with this number (drawer position + 1).
     */
    public void updateTitle(int sectionNumber) {
        actionBar.setTitle(SECTION_TITLES[sectionNumber - 1]);
    }

    public void openTicket(String barcode) {
        startActivity(new Intent(this, TicketDetailsActivity.class).putExtra("TicketCode", barcode));
    }
}
