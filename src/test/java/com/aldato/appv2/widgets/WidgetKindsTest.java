/*
 * Places a widget of each kind with widget(), runs its configuration activity with the picked
 * device name where one is needed, and checks the drawn widget view. Some tests then click the
 * widget and expect WidgetEventHandlerActivity to open. The init widget test instead checks that
 * its login button leads to the login screens and leaves no stored credentials.
 */
package com.aldato.appv2.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import com.aldato.appv2.R;
import com.aldato.appv2.WidgetTest;
import com.aldato.appv2.activities.LauncherActivity;
import com.aldato.appv2.activities.LogInActivity;
import com.aldato.appv2.activities.WidgetConfigClock;
import com.aldato.appv2.activities.WidgetConfigLevel;
import com.aldato.appv2.activities.WidgetConfigRGBW;
import com.aldato.appv2.activities.WidgetConfigSecurity;
import com.aldato.appv2.activities.WidgetConfigSwitch;
import com.aldato.appv2.activities.WidgetConfigThermostat;
import com.aldato.appv2.activities.WidgetConfigWeatherMini;
import com.aldato.appv2.activities.WidgetEventHandlerActivity;
import com.aldato.appv2.broadcasts.ClockWidgetProvider;
import com.aldato.appv2.broadcasts.InitWidgetProvider;
import com.aldato.appv2.broadcasts.LevelWidgetProvider;
import com.aldato.appv2.broadcasts.RGBWidgetProvider;
import com.aldato.appv2.broadcasts.SecurityWidgetProvider;
import com.aldato.appv2.broadcasts.SwitchWidgetProvider;
import com.aldato.appv2.broadcasts.ThermostatWidgetProvider;
import com.aldato.appv2.broadcasts.WeatherMiniWidgetProvider;
import com.aldato.helper.PreferenceHelper;

import org.junit.Test;

/**
 * Each widget kind, configured as its host configures it with a device of the stand-in's home,
 * and drawn.
 */
public class WidgetKindsTest extends WidgetTest {

    /**
     * Asserts that configuration returned RESULT_OK and hands back the same id, so a call can sit
     * between widget() and widgetView() in one expression.
     */
    private int configured(Class<? extends Activity> config, int appWidgetId, String... picks) throws Exception {
        assertEquals(Activity.RESULT_OK, shadowOf(configure(config, appWidgetId, picks)).getResultCode());
        return appWidgetId;
    }

    @Test
    public void levelWidgetShowsTheLevelAndOpensItsControl() throws Exception {
        loggedInWithSavedHome();
        // The widget shows the level with one decimal (40.0%), where the control showed 40%.
        // Below, the name, the switch-on icon and a click on the root, which must open the
        // control, are checked.
        View widget = widgetView(configured(WidgetConfigLevel.class, widget(LevelWidgetProvider.class, R.layout.layout_widget_base), "Dimmer"));
        assertEquals("40.0%", text(widget, R.id.textViewValue));
        assertEquals("Dimmer", text(widget, R.id.textViewName));
        ImageView icon = (ImageView) widget.findViewById(R.id.imageView);
        assertEquals(R.drawable.ic_widget_switch_on, shadowOf(icon.getDrawable()).getCreatedFromResId());
        widget.findViewById(R.id.layoutRoot).performClick();
        next(WidgetEventHandlerActivity.class);
    }

    @Test
    public void levelWidgetWithNoDevicePickedIsCanceled() throws Exception {
        loggedInWithSavedHome();
        int id = widget(LevelWidgetProvider.class, R.layout.layout_widget_base);
        // Configuring without a device pick must end with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(configure(WidgetConfigLevel.class, id)).getResultCode());
    }

    @Test
    public void lightWidgetShowsTheBrightnessItsKindReads() throws Exception {
        loggedInWithSavedHome();
        View widget = widgetView(configured(WidgetConfigRGBW.class, widget(RGBWidgetProvider.class, R.layout.layout_widget_base), "Hue bulb"));
        assertEquals("70.0%", text(widget, R.id.textViewValue));
    }

    @Test
    public void switchWidgetShowsTheState() throws Exception {
        loggedInWithSavedHome();
        View widget = widgetView(configured(WidgetConfigSwitch.class, widget(SwitchWidgetProvider.class, R.layout.layout_widget_base), "Plug"));
        assertEquals("ON", text(widget, R.id.textViewValue));
    }

    @Test
    public void securityWidgetShowsTheModeAndItsButtons() throws Exception {
        loggedInWithSavedHome();
        // Before configuration, the security layout already shows the three button labels.
        View unconfigured = widgetView(widget(SecurityWidgetProvider.class, R.layout.layout_widget_security));
        assertEquals(tr("home") + "|" + tr("away") + "|" + tr("disarm"), text(unconfigured, R.id.butArmHome) + "|"
                + text(unconfigured, R.id.butArmAway) + "|" + text(unconfigured, R.id.butDisarm));
        View widget = widgetView(configured(WidgetConfigSecurity.class, widget(SecurityWidgetProvider.class, R.layout.layout_widget_security), "Intruder"));
        assertEquals("Intruder", text(widget, R.id.textViewName));
        assertEquals(tr("disarmed"), text(widget, R.id.widgetSecuValue));
        assertEquals(tr("away"), text(widget, R.id.butArmAway));
        // Once configured, it shows the name, the disarmed mode, and a progress bar set to
        // INVISIBLE.
        assertEquals(View.INVISIBLE, widget.findViewById(R.id.progressBarVC).getVisibility());
    }

    @Test
    public void thermostatWidgetShowsTheTemperatureAndTheSetpoints() throws Exception {
        loggedInWithSavedHome();
        View widget = widgetView(configured(WidgetConfigThermostat.class, widget(ThermostatWidgetProvider.class, R.layout.layout_widget_thermostat), "Thermostat"));
        // The heating setpoint 21.5 matches the control's split 21. and 5, and cooling reads OFF
        // where the control shows a dash. The background uses the translucent heating colour.
        assertEquals("20.0°", text(widget, R.id.widgetThermoValue));
        assertEquals("21.5°", text(widget, R.id.textViewHeatValue));
        assertEquals("OFF", text(widget, R.id.textViewCoolValue));
        assertEquals(app.getResources().getColor(R.color.color_view_controller_thermo_heating_trans),
                ((ColorDrawable) widget.findViewById(R.id.layoutThermoWidgetValue).getBackground()).getColor());
    }

    @Test
    public void clockWidgetShowsTheWeatherOfTheHome() throws Exception {
        loggedInWithSavedHome();
        View widget = widgetView(configured(WidgetConfigClock.class, widget(ClockWidgetProvider.class, R.layout.layout_widget_zipatile_clock)));
        assertEquals("Zagreb, Croatia", text(widget, R.id.clockWidgetLocation));
        assertEquals("18°", text(widget, R.id.clockWidgetWeathTemp));
        assertEquals("Partly cloudy", text(widget, R.id.clockWidgetWeathMsg));
        // The date depends on the current time, so only its presence is checked.
        assertFalse(text(widget, R.id.clockWidgetDate).isEmpty());
    }

    @Test
    public void weatherWidgetShowsTheWeather() throws Exception {
        loggedInWithSavedHome();
        View widget = widgetView(configured(WidgetConfigWeatherMini.class, widget(WeatherMiniWidgetProvider.class, R.layout.layout_widget_weather_only_mini)));
        assertEquals("18°", text(widget, R.id.clockWidgetWeathTemp));
        // A click on the weather area must open the control screen.
        widget.findViewById(R.id.clockWidgetLayoutWeather).performClick();
        next(WidgetEventHandlerActivity.class);
    }

    @Test
    public void initWidgetLogsInAfresh() throws Exception {
        // Credentials are stored first, so the test can check that the login button removes them.
        new PreferenceHelper(app).storeCredentials("ann@example.com", "secret12");
        widgetView(widget(InitWidgetProvider.class, R.layout.layout_widget_zipatile_init)).findViewById(R.id.widgetInitLogin).performClick();
        // The click must start LauncherActivity with ACTION_LOGIN, which then leads to
        // LogInActivity.
        assertEquals(LauncherActivity.ACTION_LOGIN, next(LauncherActivity.class).getIntent().getAction());
        next(LogInActivity.class);
        assertFalse(new PreferenceHelper(app).hasCredentials());
    }
}
