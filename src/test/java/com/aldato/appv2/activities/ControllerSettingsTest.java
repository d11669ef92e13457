/*
 * Checks the controller settings screen opened from the main menu: showing and changing its
 * settings, the dealer, firmware, cluster, reboot, reset, wipe and owner actions, and the options
 * that depend on the controller's serial. Most changes go through a dialog confirmed with its
 * positive button. The asserts read back both the screen's labels and the configuration the server
 * keeps under v2/box. The helpers share the settings field, so each test assigns it from open
 * before calling choose or labels.
 */
package com.aldato.appv2.activities;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.aldato.appv2.R;
import com.aldato.helper.PreferenceHelper;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ControllerSettingsTest extends ScreenTest {

    /**
     * Reassigned whenever a test reopens the screen; labels and choose read from whichever
     * instance it holds.
     */
    private ControllerSettingsActivity settings;

    @Test
    public void settingsAreShownAndEachChangeIsSaved() throws Exception {
        ((ObjectNode) server.get("v2/box").path("config")).put("staticIp", "192.168.1.9");
        settings = open(R.id.menu_controller, ControllerSettingsActivity.class);
        assertEquals("ZT0001|Dealer Ltd|ann@example.com|Home|GMT+01:00 Sarajevo, Skopje, Warsaw, Zagreb|23:00|23.12.2010",
                labels(R.id.boxSerialNumber, R.id.boxDealer, R.id.boxOwner, R.id.boxName, R.id.timeZone, R.id.timeFormat,
                        R.id.dateFormat));

        click(settings.findViewById(R.id.boxNameContainer));
        // The name dialog opens with an empty field that shows only its hint.
        assertEquals("|Controller name", text(dialog(), R.id.nameText) + "|" + ((EditText) dialog().findViewById(R.id.nameText)).getHint());
        ((EditText) dialog().findViewById(R.id.nameText)).setText("Cabin");
        press(BUTTON_POSITIVE);
        choose(R.id.temperatureContainer, R.id.fahrenheitRadio);
        choose(R.id.currencyContainer, R.id.dollarRadio);
        choose(R.id.timeContainer, R.id.timeFormatPMRadio);
        choose(R.id.dateContainer, R.id.yearMonthDateRadio);
        click(settings.findViewById(R.id.timeZoneContainer));
        ((RecyclerView) dialog().findViewById(R.id.recyclerView)).scrollToPosition(52);
        idle();
        assertEquals("GMT+04:30 Kabul", ((TextView) row(52).findViewById(R.id.timeZone)).getText().toString());
        click(row(52).findViewById(R.id.root));
        assertEquals("Cabin|F|USD|11:00 PM|2010-12-23|GMT+04:30 Kabul",
                labels(R.id.boxName, R.id.temperatureScale, R.id.currency, R.id.timeFormat, R.id.dateFormat, R.id.timeZone));
        // The stored values differ from the labels: the time and date formats are kept as
        // patterns, and the zone at list position 52 is stored as id 53. staticIp still holds the
        // value set before opening.
        assertEquals("Cabin|F|USD|h:i:sA|Y-m-d|53|192.168.1.9", config("name", "temperatureScale", "currency", "timeFormat",
                "dateFormat", "timeZoneId", "staticIp"));
        assertToast("Success");

        // The static IP and the Wi-Fi switch are not saved at once. They make a save menu item
        // appear, which sends both and then hides itself again.
        click(settings.findViewById(R.id.staticIpContainer));
        ((EditText) dialog().findViewById(R.id.ipAddress)).setText("192.168.1.5");
        ((EditText) dialog().findViewById(R.id.netmask)).setText("255.255.255.0");
        press(BUTTON_POSITIVE);
        View wifiRequired = settings.findViewById(R.id.wifiRequired);
        wifiRequired.setPressed(true);
        click(wifiRequired);
        assertTrue(shadowOf(settings).getOptionsMenu().findItem(R.id.save).isVisible());
        shadowOf(settings).clickMenuItem(R.id.save);
        idle();
        assertFalse(shadowOf(settings).getOptionsMenu().findItem(R.id.save).isVisible());
        assertEquals("192.168.1.5|255.255.255.0|true", config("staticIp", "staticNetmask", "wifiRequired"));
        assertEquals("192.168.1.5", labels(R.id.staticIp));
    }

    @Test
    public void dealerFirmwareClusterRebootResetWipeAndOwner() throws Exception {
        settings = open(R.id.menu_controller, ControllerSettingsActivity.class);
        click(settings.findViewById(R.id.dealerContainer));
        assertEquals("Dealer Ltd", text(dialog(), android.R.id.message));
        press(BUTTON_POSITIVE);
        // Removal takes two confirmations: the dealer message, then the follow-up. Afterwards the
        // server has no dealer for ZT0001, and on the reopened screen the dialog asks for a name
        // instead.
        press(BUTTON_POSITIVE);
        assertFalse(server.get("dealers").has("ZT0001"));
        settings = open(R.id.menu_controller, ControllerSettingsActivity.class);
        click(settings.findViewById(R.id.dealerContainer));
        ((EditText) dialog().findViewById(R.id.nameText)).setText("Shop");
        press(BUTTON_POSITIVE);
        assertEquals("Shop", server.get("dealers").get("ZT0001").asText());
        assertEquals("Shop", labels(R.id.boxDealer));

        click(settings.findViewById(R.id.firmwareContainer));
        // The first press answers the firmware prompt and leads to the channel choice, which
        // starts on Official.
        press(BUTTON_POSITIVE);
        assertEquals("Official", text(dialog(), R.id.officialFirmwareRadio));
        ((RadioButton) dialog().findViewById(R.id.betaFirmwareRadio)).setChecked(true);
        press(BUTTON_POSITIVE);
        assertEquals("beta", server.get("v2/box/firmware").get(0).get("channel").asText());

        click(settings.findViewById(R.id.cluster));
        // Confirming opens a list of clusters, and picking CL0001 adds ZT0001 as that cluster's
        // second member.
        press(BUTTON_POSITIVE);
        assertEquals("CL0001", ((TextView) row(0)).getText().toString());
        click(row(0));
        assertEquals("ZT0001", server.get("v2/clusters/7/members").get(1).get("member").get("serial").asText());

        click(settings.findViewById(R.id.reboot));
        press(BUTTON_POSITIVE);
        assertEquals(1, server.get("v2/box/reboot").size());

        click(settings.findViewById(R.id.reset));
        press(BUTTON_POSITIVE);
        // The reset needs two confirmations. It sends a factory reset, a box user entry and a
        // second reboot, then clears the stored login.
        press(BUTTON_POSITIVE);
        assertEquals("ZT0001", server.get("v2/box/factoryReset").get(0).get("serial").asText());
        assertEquals("1", server.get("v2/box/user").get(0).get("userId").asText());
        assertEquals(2, server.get("v2/box/reboot").size());
        assertFalse(new PreferenceHelper(app).hasCredentials());

        // Credentials are stored again so the wipe can be sent after the reset logged the user
        // out.
        new PreferenceHelper(app).storeCredentials("ann@example.com", "secret12");
        click(settings.findViewById(R.id.masterReset));
        press(BUTTON_POSITIVE);
        press(BUTTON_POSITIVE);
        assertEquals("ZT0001", server.get("v2/box/wipeAndUnregister").get(0).get("serial").asText());

        click(settings.findViewById(R.id.ownerContainer));
        assertEquals("Ann Lee", text(dialog(), android.R.id.message));
        press(BUTTON_POSITIVE);
        press(BUTTON_POSITIVE);
        assertEquals("ZT0001", server.get("v2/box/unregister").get(0).get("serial").asText());
        assertToast("Controller unregistered");
        assertFalse(new PreferenceHelper(app).hasCredentials());
    }

    @Test
    public void ledBrightnessAnd3GOfAControllerThatHasThemAndClusterMembers() throws Exception {
        ((ObjectNode) server.get("v2/box")).put("serial", "ZB0001");
        settings = open(R.id.menu_controller, ControllerSettingsActivity.class);
        assertEquals("75 %", labels(R.id.brightness));
        choose(R.id.brightnessLayout, R.id.fiftyRadio);
        click(settings.findViewById(R.id.backup3G));
        // turned while the dialog shows: the screen and its dialog are made again
        settings.recreate();
        idle();
        AlertDialog sim = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            sim = shown.isShowing() && shown instanceof AlertDialog ? (AlertDialog) shown : sim;
        }
        ((EditText) sim.findViewById(R.id.apn)).setText("internet");
        click(sim.getButton(BUTTON_POSITIVE));
        // Both the brightness chosen before the recreate and the APN typed after it reach the
        // stored configuration.
        assertEquals("50|internet", config("ledBrightness", "simAPN"));
        assertEquals("50 %", labels(R.id.brightness));

        ((ObjectNode) server.get("v2/box")).put("serial", "CL0001");
        ((ObjectNode) server.get("v2/box").path("config")).put("staticIp", "192.168.1.9");
        // With this serial the screen shows the cluster layout and its member list; the static IP
        // set above checks that a later save keeps it.
        settings = open(R.id.menu_controller, ControllerSettingsActivity.class);
        assertTrue(settings.findViewById(R.id.clusterLayout).isShown());
        choose(R.id.temperatureContainer, R.id.fahrenheitRadio);
        assertEquals("F|192.168.1.9", config("temperatureScale", "staticIp"));
        assertEquals("ZT0002|Active", rows((RecyclerView) settings.findViewById(R.id.recyclerView)));
        click(((RecyclerView) settings.findViewById(R.id.recyclerView)).getChildAt(0));
        press(BUTTON_POSITIVE);
        ((RadioButton) dialog().findViewById(R.id.inactiveRadio)).setChecked(true);
        // Tapping the member and confirming opens its state dialog; marking it inactive stores
        // active as false, and the row then shows Passive.
        press(BUTTON_POSITIVE);
        assertFalse(server.get("v2/clusters/7/members").get(0).get("active").asBoolean());
        assertEquals("ZT0002|Passive", rows((RecyclerView) settings.findViewById(R.id.recyclerView)));
    }

    /** Opens a setting's dialog, picks a radio button and saves. */
    private void choose(int container, int radio) throws Exception {
        click(settings.findViewById(container));
        ((RadioButton) dialog().findViewById(radio)).setChecked(true);
        press(BUTTON_POSITIVE);
    }

    /** A row of the list in the dialog shown last. */
    private View row(int position) {
        // findViewHolderForAdapterPosition yields null for a row that is not laid out, which fails
        // here with a NullPointerException.
        return ((RecyclerView) dialog().findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(position).itemView;
    }

    private String labels(int... ids) {
        StringBuilder labels = new StringBuilder();
        for (int id : ids) {
            // The separator is added only after the first value, so ids showing Cabin and F give
            // Cabin|F.
            labels.append(labels.length() == 0 ? "" : "|").append(text(settings, id));
        }
        return labels.toString();
    }

    /** Values of the controller's configuration as the stand-in keeps it. */
    private String config(String... keys) {
        JsonNode config = server.get("v2/box").get("config");
        StringBuilder values = new StringBuilder();
        for (String key : keys) {
            // config.get returns null for a missing key, which fails here; booleans come out as
            // true or false.
            values.append(values.length() == 0 ? "" : "|").append(config.get(key).asText());
        }
        return values.toString();
    }
}
