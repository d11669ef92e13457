/*
 * Opens the partition's security settings from the main screen's menu and drives their options and
 * dialogs. It checks what the fake server stores under CONFIG. openSettings waits for the alarm
 * home-screen preference before opening the menu, then for loaded. loaded waits until no
 * ProgressDialog is showing and the reports tab's smsReports view exists. Values go into the
 * latest dialog through type and ok. Each save is followed by loaded before config() reads the
 * stored node.
 */
package com.aldato.appv2.ui.fragments.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.aldato.appv2.MainScreenTest;
import com.aldato.appv2.R;
import com.aldato.appv2.activities.AlarmTriggerActivity;
import com.aldato.helper.PreferenceHelper;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/**
 * The security settings of the partition the main screen's security header shows, opened from the
 * main screen's menu: the general tab's options and values, and who gets the reports.
 */
public class SecuritySettingsTest extends MainScreenTest {

    private static final String CONFIG = "v2/alarm/partitions/b0000001-0000-4000-8000-000000000000/config";

    /** The settings once both tabs have loaded. */
    private SecuritySettingsFragment openSettings() throws Exception {
        openMain();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The menu is opened only once the ALARM_HOME_SCREEN preference holds a non-empty
                // value.
                return !new PreferenceHelper(app).getStringPref(PreferenceHelper.Preference.ALARM_HOME_SCREEN, "").isEmpty();
            }
        });
        menu(R.id.menu_security);
        loaded();
        return (SecuritySettingsFragment) current();
    }

    /** Waits until no "Loading" dialog shows. */
    private void loaded() throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                    if (dialog instanceof ProgressDialog && dialog.isShowing()) {
                        return false;
                    }
                }
                // With no progress dialog showing, the wait still needs smsReports, which is on
                // the reports tab, so it holds until both tabs are built.
                return main.findViewById(R.id.smsReports) != null;
            }
        });
    }

    private JsonNode config() {
        // Returns the server's node itself, so reading it after a save shows the stored values.
        return server.get(CONFIG);
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        idle();
    }

    /** A tap by the user, not a change by the app. */
    private void userTaps(int id) {
        // The view is pressed only for the length of performClick and is released afterwards.
        View view = main.findViewById(id);
        view.setPressed(true);
        view.performClick();
        view.setPressed(false);
    }

    /** Types the value into the latest time dialog and saves it; waits until it is stored. */
    private void enter(String value) throws Exception {
        type(value);
        ok();
        loaded();
    }

    /** The latest dialog's rows: each name, "+" when ticked. */
    private String rows() {
        StringBuilder shown = new StringBuilder();
        ViewGroup list = recycler(dialog().getWindow().getDecorView());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Contact rows name themselves in contactName and other rows in nameText. A ticked row
            // shows its done view, so a row reads as "Siren+;", and every entry ends in ";".
            TextView name = (TextView) row.findViewById(row.findViewById(R.id.contactName) != null ? R.id.contactName : R.id.nameText);
            shown.append(name.getText()).append(row.findViewById(R.id.done).isShown() ? "+" : "").append(';');
        }
        return shown.toString();
    }

    private String title() {
        return ((TextView) dialog().findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString();
    }

    @Test
    public void flagsAreExplainedAndSavedWithTheButton() throws Exception {
        openSettings();
        assertTrue(((CheckBox) main.findViewById(R.id.alarmOfflineCheckBox)).isChecked());
        click(R.id.silentAlarm);
        assertEquals("Silent alarm", title());
        ok();
        assertEquals(View.GONE, main.findViewById(R.id.save).getVisibility());
        userTaps(R.id.silentAlarmCheckBox);
        userTaps(R.id.alarmOfflineCheckBox);
        assertEquals(View.VISIBLE, main.findViewById(R.id.save).getVisibility());
        assertFalse(config().path("silent").asBoolean());
        click(R.id.save);
        loaded();
        assertTrue(config().path("silent").asBoolean());
        assertFalse(config().path("defaultAlertOffline").asBoolean());
        assertEquals(View.GONE, main.findViewById(R.id.save).getVisibility());
        assertEquals("Success!", toast());
    }

    @Test
    public void delaysAreSavedAtOnceWithinTheirRange() throws Exception {
        openSettings();
        click(R.id.entryExit);
        choose("Home exit delay");
        EditText seconds = (EditText) dialog().findViewById(R.id.seconds);
        // The home exit delay dialog opens with 30.
        assertEquals("30", seconds.getText().toString());
        type("301");
        ok();
        // 301 is over 300, so OK only sets an error on the field and the dialog stays open for the
        // next value.
        assertEquals("Delay has to be between 0 and 300 seconds", String.valueOf(seconds.getError()));
        assertTrue(dialog().isShowing());
        enter("45");
        assertEquals(45, config().path("homeExitDelay").asInt());
        click(R.id.siren);
        choose("Siren time");
        enter("600");
        assertEquals(600, config().path("sirenTime").asInt());
    }

    @Test
    public void batteryLevelPartitionNumberAndNoActivityTimeAreSaved() throws Exception {
        ((ObjectNode) server.get(CONFIG)).put("mobility", true).put("mobilityTime", 60);
        openSettings();
        click(R.id.batteryLow);
        enter("25");
        click(R.id.partitions);
        enter("2");
        click(R.id.alarmTrigger);
        enter("90");
        assertEquals(25, config().path("batteryThreshold").asInt());
        assertEquals(2, config().path("number").asInt());
        assertEquals(90, config().path("mobilityTime").asInt());
    }

    @Test
    public void sirensAreListedAndReplacedBySwitchableDevices() throws Exception {
        openSettings();
        click(R.id.siren);
        choose("Squawks");
        // Squawks show the no-sirens text, and the negative button dismisses that dialog.
        assertEquals(View.VISIBLE, dialog().findViewById(R.id.noSirensText).getVisibility());
        press(DialogInterface.BUTTON_NEGATIVE);
        click(R.id.siren);
        choose("Sirens");
        assertEquals("Siren 1: Siren;", rows());
        recycler(dialog().getWindow().getDecorView()).getChildAt(0).performClick();
        // Clicking the only siren row leaves the list unchanged.
        assertEquals("Siren 1: Siren;", rows());
        ok();
        loaded();
        // After OK, the dialog lists the siren ticked and a switchable device unticked.
        assertEquals("Siren+;Plug;", rows());
        row(recycler(dialog().getWindow().getDecorView()), "Plug").performClick();
        ok();
        loaded();
        // Ticking Plug stores both device uuids, with the siren's first.
        assertEquals("[\"e0000006-0000-4000-8000-000000000000\",\"e0000001-0000-4000-8000-000000000000\"]",
                config().path("sirens").toString());
    }

    @Test
    public void maintenanceModeIsSetWithThePin() throws Exception {
        openSettings();
        click(R.id.maintenance);
        ok();
        // Two confirmations come before the PIN screen, which then arms MAINTENANCE.
        ok();
        armWithPin(next(AlarmTriggerActivity.class), "MAINTENANCE");
    }

    @Test
    public void eachReportGoesToTheContactsPicked() throws Exception {
        openSettings();
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.slidingTabLayout);
        assertEquals("REPORTS", ((TextView) tabs.getChildAt(1)).getText().toString());
        tabs.getChildAt(1).performClick();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        // Each report's view and the config field it saves to share the same index.
        int[] reports = {R.id.smsReports, R.id.emailReports, R.id.voiceReports, R.id.pushReports};
        String[] kept = {"smsReports", "emailReports", "voiceReports", "pushReports"};
        for (int i = 0; i < reports.length; i++) {
            click(reports[i]);
            assertEquals("Send to", title());
            // SMS and email start with the first contact ticked, and voice and push with none.
            // Ticking the second contact at i = 0 saves [{"id":1},{"id":2}], and at i = 2 it saves
            // [{"id":2}].
            assertEquals(i < 2 ? "Eva Horvat+;Ivo Kos;" : "Eva Horvat;Ivo Kos;", rows());
            row(recycler(dialog().getWindow().getDecorView()), "Ivo Kos").performClick();
            ok();
            loaded();
            assertEquals(i < 2 ? "[{\"id\":1},{\"id\":2}]" : "[{\"id\":2}]", config().path(kept[i]).toString());
        }
    }

    @Test
    public void anAddedContactCanGetReports() throws Exception {
        openSettings();
        click(R.id.fab);
        ((EditText) dialog().findViewById(R.id.contact_text_name)).setText("Mia");
        ((EditText) dialog().findViewById(R.id.contact_text_surname)).setText("Novak");
        ((EditText) dialog().findViewById(R.id.contact_text_mobile_phone)).setText("+385 99 555 0103");
        ok();
        loaded();
        // The new contact is stored on the server under id 3 with the mobile number as entered.
        assertEquals("+385 99 555 0103", server.find("v2/contacts", "3").path("phoneMobile").asText());
        click(R.id.smsReports);
        // The added contact appears among the recipients for SMS reports.
        assertNotNull(row(recycler(dialog().getWindow().getDecorView()), "Mia Novak"));
    }
}
