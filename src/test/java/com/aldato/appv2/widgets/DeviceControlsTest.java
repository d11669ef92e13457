/*
 * Drives the control screen that a tap on each widget kind opens, acting on it as a user would (a
 * state click, dial drags, spinner picks, a time picker). It then checks the value the server side
 * holds for the device attribute, and in some tests the widget's text after the screen is torn
 * down. Each test calls loggedInWithSavedHome first. It then opens the control through tap, with a
 * widget provider class and a device name, and waits for the needed view with shown before
 * touching it. Results are polled through waitForValue or waitFor, not read once.
 */
package com.aldato.appv2.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.aldato.appv2.R;
import com.aldato.appv2.WidgetTest;
import com.aldato.appv2.activities.WidgetEventHandlerActivity;
import com.aldato.appv2.broadcasts.LevelWidgetProvider;
import com.aldato.appv2.broadcasts.RGBWidgetProvider;
import com.aldato.appv2.broadcasts.SwitchWidgetProvider;
import com.aldato.appv2.broadcasts.ThermostatWidgetProvider;
import com.aldato.appv2.broadcasts.WeatherMiniWidgetProvider;
import com.aldato.appv2.services.WidgetService;
import com.aldato.customview.StateController;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.Callable;

/**
 * The device controls a tap on a home-screen widget opens (WidgetEventHandlerActivity), each
 * checked by the value that reaches the cloud.
 */
public class DeviceControlsTest extends WidgetTest {

    /**
     * Prefix of the RGBW light's attribute UUIDs, three digits short; tests append an attribute
     * number such as 200, 208 or 008 to form a full 36-character UUID.
     */
    private static final String RGBW = "a0000003-0000-4000-8000-000000000";
    /**
     * Thermostat UUID prefix without its last twelve characters; tests append suffixes such as
     * 000000000187 (the attribute holding PROGRAM or a HOLD mode), 000000000188 (the hold end
     * time) and 100000000003 (the heating setpoint).
     */
    private static final String THERMOSTAT = "a0000004-0000-4000-8000-";

    /**
     * Reads the home-screen widget the screen was opened for, not the screen itself. The app
     * widget id comes from the launching intent's KEY_WIDGET_ID extra, with 0 when it is absent,
     * and the text comes from that widget's rendered view.
     */
    private String widgetText(ActivityController<WidgetEventHandlerActivity> handler, int id) {
        int appWidgetId = handler.get().getIntent().getIntExtra("KEY_WIDGET_ID", 0);
        return ((TextView) widgetView(appWidgetId).findViewById(id)).getText().toString();
    }

    /**
     * ring and disc drag the same dial at the same angle and differ only in the second value given
     * to at: 0.9 here, 0.3 in disc. Level and intensity tests use ring, and colour tests use disc.
     */
    private void ring(View dial, double degrees) {
        drag(dial, at(degrees, 0.9));
    }

    private void disc(View dial, double degrees) {
        drag(dial, at(degrees, 0.3));
    }

    /**
     * The plug opens as ON. One click must write false to its attribute and finish the screen. The
     * widget is expected to read OFF only after the controller has paused, stopped and destroyed
     * the screen.
     */
    @Test
    public void switchTurnsTheDeviceOffAndTheWidgetFollows() throws Exception {
        loggedInWithSavedHome();
        ActivityController<WidgetEventHandlerActivity> handler = tap(SwitchWidgetProvider.class, "Plug");
        StateController state = shown(handler.get(), R.id.stateController);
        assertEquals("ON", state.getText().toString());
        state.performClick();
        waitForValue("a0000001-0000-4000-8000-000000000011", "false");
        assertTrue(handler.get().isFinishing());
        handler.pause().stop().destroy();
        assertEquals("OFF", widgetText(handler, R.id.textViewValue));
    }

    /**
     * The screen shows the level as a whole number (40%), while the widget shows it with one
     * decimal. A ring drag at 90 degrees must write 25, so the widget then reads 25.0%.
     */
    @Test
    public void levelDialSetsTheLevel() throws Exception {
        loggedInWithSavedHome();
        ActivityController<WidgetEventHandlerActivity> handler = tap(LevelWidgetProvider.class, "Dimmer");
        View dial = shown(handler.get(), R.id.customSeeBarLC);
        assertEquals("40%", ((TextView) handler.get().findViewById(R.id.textViewValue)).getText().toString());
        ring(dial, 90);
        waitForValue("a0000002-0000-4000-8000-000000000008", "25");
        handler.pause().stop().destroy();
        assertEquals("25.0%", widgetText(handler, R.id.textViewValue));
    }

    /**
     * A disc drag at 120 degrees must write 255 to attribute 200 and 0 to both 199 and 203, each
     * as a separate attribute.
     */
    @Test
    public void rgbwColourGoesAsRedGreenBlueAndClearsTheWhites() throws Exception {
        loggedInWithSavedHome();
        disc(shown(tap(RGBWidgetProvider.class, "RGBW Light").get(), R.id.customSeeBarLC), 120);
        waitForValue(RGBW + "200", "255");
        waitForValue(RGBW + "199", "0");
        waitForValue(RGBW + "203", "0");
    }

    @Test
    public void rgbwWarmColdModeSendsTheWhitesAndTheirTemperature() throws Exception {
        loggedInWithSavedHome();
        WidgetEventHandlerActivity handler = tap(RGBWidgetProvider.class, "RGBW Light").get();
        View dial = shown(handler, R.id.customSeeBarLC);
        // Switching to the warm/cold mode writes 0 to 199 and 208 before any drag.
        handler.findViewById(R.id.imageButTempSwitch).performClick();
        waitForValue(RGBW + "199", "0");
        // the switch's own whites are in before the dial sends others
        waitForValue(RGBW + "208", "0");
        // The disc drag at 270 degrees must then write 128 to 204, 255 to 203 and 75 to 208. The
        // 75 can only match after 208 has already passed through 0.
        disc(dial, 270);
        waitForValue(RGBW + "204", "128");
        waitForValue(RGBW + "203", "255");
        waitForValue(RGBW + "208", "75");
    }

    /**
     * A ring drag at 180 degrees writes 50 to attribute 008, the attribute DeviceProviderTest
     * lists as this light's main one. The widget reads 50.0% once the screen is destroyed.
     */
    @Test
    public void rgbwIntensityIsTheLevel() throws Exception {
        loggedInWithSavedHome();
        ActivityController<WidgetEventHandlerActivity> handler = tap(RGBWidgetProvider.class, "RGBW Light");
        ring(shown(handler.get(), R.id.customSeeBarLC), 180);
        waitForValue(RGBW + "008", "50");
        handler.pause().stop().destroy();
        assertEquals("50.0%", widgetText(handler, R.id.textViewValue));
    }

    /**
     * This light takes its colour as one integer. A disc drag at 0 degrees must write 0xFF0000,
     * sent as its decimal text 16711680.
     */
    @Test
    public void tileColourGoesAsOneNumber() throws Exception {
        loggedInWithSavedHome();
        disc(shown(tap(RGBWidgetProvider.class, "Tile light").get(), R.id.customSeeBarLC), 0);
        waitForValue("a0000008-0000-4000-8000-000000000213", String.valueOf(0xFF0000));
    }

    /**
     * The screen opens at 70%, which the widget shows as 70.0% in WidgetKindsTest. A ring drag at
     * 270 degrees writes 75.
     */
    @Test
    public void brightnessOnlyLightShowsAndSetsItsBrightness() throws Exception {
        loggedInWithSavedHome();
        WidgetEventHandlerActivity handler = tap(RGBWidgetProvider.class, "Hue bulb").get();
        View dial = shown(handler, R.id.customSeeBarLC);
        assertEquals("70%", ((TextView) handler.findViewById(R.id.textViewValue)).getText().toString());
        ring(dial, 270);
        waitForValue("a0000009-0000-4000-8000-000000000198", "75");
    }

    /**
     * For this bulb, attribute 208 takes kelvin. The mode switch writes 6500, and a disc drag at
     * 270 degrees writes 3650, where the RGBW light gets 75 on the same attribute number for the
     * same drag.
     */
    @Test
    public void whiteOfABulbThatTakesKelvinGoesInKelvin() throws Exception {
        loggedInWithSavedHome();
        WidgetEventHandlerActivity handler = tap(RGBWidgetProvider.class, "Zigbee bulb").get();
        View dial = shown(handler, R.id.customSeeBarLC);
        handler.findViewById(R.id.imageButTempSwitch).performClick();
        waitForValue("a000000a-0000-4000-8000-000000000208", "6500");
        disc(dial, 270);
        waitForValue("a000000a-0000-4000-8000-000000000208", "3650");
    }

    /**
     * Opens the thermostat screen and waits for its scroll view, so callers can look up the dial
     * and spinners at once.
     */
    private WidgetEventHandlerActivity thermostat() throws Exception {
        loggedInWithSavedHome();
        WidgetEventHandlerActivity handler = tap(ThermostatWidgetProvider.class, "Thermostat").get();
        shown(handler, R.id.scrollView);
        return handler;
    }

    /**
     * Picks an item by position through setSelection alone, with no click, so any write comes from
     * the spinner's selection handling; callers then wait for the written value.
     */
    private void select(final Spinner spinner, int position) throws Exception {
        spinner.setSelection(position);
    }

    /**
     * The current temperature is split as 20. and the heating setpoint as 21. plus 5 in separate
     * views, which the widget shows as 21.5°. Cooling shows a dash here and OFF on the widget.
     */
    @Test
    public void thermostatOpensWithItsStateAndUpdatesItsWidgetsOnClose() throws Exception {
        loggedInWithSavedHome();
        ActivityController<WidgetEventHandlerActivity> handler = tap(ThermostatWidgetProvider.class, "Thermostat");
        WidgetEventHandlerActivity activity = handler.get();
        shown(activity, R.id.scrollView);
        assertEquals("20.", ((TextView) activity.findViewById(R.id.textViewCurrent)).getText().toString());
        assertEquals("21.", ((TextView) activity.findViewById(R.id.textViewHeating)).getText().toString());
        assertEquals("5", ((TextView) activity.findViewById(R.id.textViewHeatingDec)).getText().toString());
        assertEquals("-", ((TextView) activity.findViewById(R.id.textViewCooling)).getText().toString());
        ImageView icon = (ImageView) activity.findViewById(R.id.imageViewCurrent);
        assertEquals(R.drawable.ic_widget_thermo_heat, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // Started services are cleared first, so the next one found must have been started by
        // closing the screen.
        shadowOf(app).clearStartedServices();
        handler.pause().stop().destroy();
        Intent update = shadowOf(app).getNextStartedService();
        assertEquals(WidgetService.class.getName(), update.getComponent().getClassName());
        assertEquals(WidgetService.COMMAND_ID_UPDATE_ALL_THERMOSTAT_WIDGETS, update.getIntExtra(WidgetService.COMMAND_KEY, -1));
        // opening sent nothing back: the thermostat keeps its program
        assertEquals("PROGRAM", value(THERMOSTAT + "000000000187"));
    }

    @Test
    public void thermostatDialSetsTheHeatingSetpoint() throws Exception {
        View dial = thermostat().findViewById(R.id.thermos);
        // A drag at fractions 0.5 and 0.05 of the dial must write 20.0 to the heating setpoint,
        // which the next drag then lowers.
        drag(dial, 0.5f, 0.05f);
        waitForValue(THERMOSTAT + "100000000003", "20.0");
        // just before the scale's start, in the gap below the dial, is its lowest value
        drag(dial, at(215, 0.9));
        waitForValue(THERMOSTAT + "100000000003", "5.0");
    }

    @Test
    public void thermostatOperationOffDisablesHeating() throws Exception {
        // Position 0 of the first spinner must write true to attribute 159.
        select((Spinner) thermostat().findViewById(R.id.spinnerThermo), 0);
        waitForValue(THERMOSTAT + "100000000159", "true");
    }

    @Test
    public void thermostatScheduleMode() throws Exception {
        // Position 2 of the mode spinner must replace the starting PROGRAM with HOLD_PERMANENT.
        select((Spinner) thermostat().findViewById(R.id.spinnerThermo2), 2);
        waitForValue(THERMOSTAT + "000000000187", "HOLD_PERMANENT");
    }

    @Test
    public void thermostatHoldsUntilATimeAndShowsTheMinutesLeft() throws Exception {
        Spinner modes = (Spinner) thermostat().findViewById(R.id.spinnerThermo2);
        // Position 3 opens a time picker. Confirming 23:59 must write HOLD_UNTIL and later set the
        // end time.
        select(modes, 3);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(23, 59);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForValue(THERMOSTAT + "000000000187", "HOLD_UNTIL");
        // The end attribute is polled until it leaves 0, since parsing the text 0 with the pattern
        // below would throw.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !value(THERMOSTAT + "000000000188").equals("0");
            }
        });
        // The stored end is parsed with milliseconds and a numeric zone offset into epoch
        // milliseconds for holdShows.
        final long end = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").parse(value(THERMOSTAT + "000000000188")).getTime();
        // at once, and opened again, the control shows the end of the hold as the cloud keeps it
        holdShows(modes, end);
        holdShows(shown(tap(ThermostatWidgetProvider.class, "Thermostat").get(), R.id.spinnerThermo2), end);
    }

    @Test
    public void thermostatHoldUntilATimeEarlierThanNowEndsTomorrow() throws Exception {
        // A time two minutes before now must produce a stored end later than the current time;
        // only that order is checked, not the exact day.
        select((Spinner) thermostat().findViewById(R.id.spinnerThermo2), 3);
        Calendar earlier = Calendar.getInstance();
        earlier.add(Calendar.MINUTE, -2);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(earlier.get(Calendar.HOUR_OF_DAY), earlier.get(Calendar.MINUTE));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !value(THERMOSTAT + "000000000188").equals("0"));
        long end = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").parse(value(THERMOSTAT + "000000000188")).getTime();
        assertTrue(end > System.currentTimeMillis());
    }

    private void holdShows(final Spinner modes, final long end) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Whole minutes left are floored and never negative: an end 150 000 ms away gives
                // 2, and a past end gives 0. Recomputing them on every poll keeps the expectation
                // right if a minute boundary passes while waiting.
                long minutes = Math.max(0, (end - System.currentTimeMillis()) / 60000);
                // The shown text is read from the TextView kept in the selected view's tag, as
                // hold_until, the minutes, and min, separated by spaces.
                return modes.getSelectedView() != null && (tr("hold_until") + " " + minutes + " " + tr("min")).equals(
                        ((TextView) modes.getSelectedView().getTag()).getText().toString());
            }
        });
    }

    @Test
    public void weatherShowsNowTheDaysAndTheHours() throws Exception {
        loggedInWithSavedHome();
        WidgetEventHandlerActivity handler = tap(WeatherMiniWidgetProvider.class, "Weather").get();
        final RecyclerView hours = shown(handler, R.id.recyclerViewHFC);
        final RecyclerView days = (RecyclerView) handler.findViewById(R.id.recyclerViewDFC);
        // Both lists fill after opening, so the wait needs 2 hourly and 3 daily items before the
        // header texts are read.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return hours.getAdapter().getItemCount() == 2 && days.getAdapter().getItemCount() == 3;
            }
        });
        assertEquals("Zagreb, Croatia", ((TextView) handler.findViewById(R.id.textViewLocation)).getText().toString());
        assertEquals("18°", ((TextView) handler.findViewById(R.id.textViewCurrentTemp)).getText().toString());
        // The current temperature has no decimal while the high has one.
        assertEquals("22.0°", ((TextView) handler.findViewById(R.id.textViewCurrentHigh)).getText().toString());
    }

    @Test
    public void handlerWithoutItemOrControllerSaysSoAndCloses() throws Exception {
        loggedInWithSavedHome();
        // An intent with no widget extras must close the screen with the something_when_wrong
        // toast.
        WidgetEventHandlerActivity noItem = Robolectric.buildActivity(WidgetEventHandlerActivity.class,
                new Intent(app, WidgetEventHandlerActivity.class)).setup().get();
        waitFor(finishing(noItem));
        assertEquals(tr("something_when_wrong"), ShadowToast.getTextOfLatestToast());
        // Door is a switch device for which the screen finds no controller, so it must close with
        // the No controller found toast.
        WidgetEventHandlerActivity noController = tap(SwitchWidgetProvider.class, "Door").get();
        waitFor(finishing(noController));
        assertEquals("No controller found", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Wraps isFinishing as a condition that waitFor can poll.
     */
    private static Callable<Boolean> finishing(final WidgetEventHandlerActivity activity) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        };
    }
}
