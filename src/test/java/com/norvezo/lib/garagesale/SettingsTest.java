/*
 * Tests the alert settings. Before each test, settings are opened from the all-sales list's menu,
 * and the alerts checkbox and email preference are then changed through their Preference objects
 * as a user would. Each test checks the resulting toast and the registrations that the shared
 * server records.
 */
package com.norvezo.lib.garagesale;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends WithServer {
    private OptionsActivity mOptions;

    @Before
    public void openSettingsFromMenu() throws Exception {
        AllItemsListActivity list = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), AllItemsListActivity.class));
        mOptions = AppHost.pick(list, R.id.settings_menu_item);
    }

    /**
     * Changing the value through the Preference object lets the screen's change handling run; idle
     * then lets any work that follows finish before the checks.
     */
    private void setAlerts(boolean on) {
        ((CheckBoxPreference) mOptions.findPreference(mOptions.getString(R.string.pref_key_alerts))).setChecked(on);
        AppHost.idle();
    }

    private void setEmail(String email) {
        ((EditTextPreference) mOptions.findPreference(mOptions.getString(R.string.pref_key_email))).setText(email);
        AppHost.idle();
    }

    private String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void alertsWithoutEmailOnlyHint() {
        // The server is static and shared by the whole class, so tests compare against the count
        // taken here, not against zero.
        int before = sServer.registrations().size();
        setAlerts(true);
        assertEquals(mOptions.getString(R.string.set_your_email_settings), lastToast());
        assertEquals(before, sServer.registrations().size());
    }

    @Test
    public void emailAndAlertsRegisterWithServer() {
        setEmail("ann@example.com");
        assertEquals(mOptions.getString(R.string.alerts_successful_out), lastToast());
        setAlerts(true);
        assertEquals(mOptions.getString(R.string.alerts_successful_in), lastToast());
        // Setting the email registers with alerts off ("0"); turning alerts on registers again
        // with "1". Both registrations carry the OWH code and the address, in that order.
        assertEquals(Arrays.asList("0 OWH ann@example.com", "1 OWH ann@example.com"), sServer.registrations());
    }

    @Test
    public void registrationRefusedByServer() {
        int before = sServer.registrations().size();
        // The server refuses this address, so a failure toast shows and no registration is added.
        setEmail("not an address");
        assertEquals(mOptions.getString(R.string.alerts_unsuccessful), lastToast());
        assertEquals(before, sServer.registrations().size());
    }
}
