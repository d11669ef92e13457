/*
 * Each test adds widgets to Robolectric's widget host, sends the intent that a widget, a provider
 * or a pending intent would send, then runs the service intent this led to and polls the widget's
 * views until they show the expected text. runStartedService runs the oldest intent still recorded
 * by startService, so tests that run the service first clear the recorded intents. That way the
 * intent it finds is the one the step under test started. Every service it builds is kept and
 * destroyed after the test.
 */
package com.aldato.appv2.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RemoteViews;

import com.aldato.appv2.R;
import com.aldato.appv2.WidgetTest;
import com.aldato.appv2.activities.AlarmTriggerActivity;
import com.aldato.appv2.activities.WidgetConfigClock;
import com.aldato.appv2.activities.WidgetConfigLevel;
import com.aldato.appv2.activities.WidgetConfigSecurity;
import com.aldato.appv2.activities.WidgetConfigSwitch;
import com.aldato.appv2.activities.WidgetEventHandlerActivity;
import com.aldato.appv2.broadcasts.ClockWidgetProvider;
import com.aldato.appv2.broadcasts.LevelWidgetProvider;
import com.aldato.appv2.broadcasts.SecurityWidgetProvider;
import com.aldato.appv2.broadcasts.SwitchWidgetProvider;
import com.aldato.appv2.services.WidgetService;
import com.aldato.appv2.widgetsTask.AttributeValueSetterTask;
import com.aldato.util.WidgetsUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * WidgetService, started by the intents the widgets and their providers send, and the widgets'
 * life in their host.
 */
public class WidgetServiceTest extends WidgetTest {

    /**
     * Attribute uuid of the plug: it fills the {uuid} of the cloud's value path and is parsed into
     * the switch task's extras.
     */
    private static final String PLUG = "a0000001-0000-4000-8000-000000000011";

    /**
     * Each controller built by runStartedService, so stopServices can destroy every service the
     * test started.
     */
    private final List<ServiceController<WidgetService>> services = new ArrayList<>();

    @After
    public void stopServices() {
        for (ServiceController<WidgetService> service : services) {
            // Runs the service's onDestroy, so no service built by one test outlives it.
            service.destroy();
        }
    }

    /** Runs the service as Android does for the intent the app last started it with. */
    private void runStartedService() {
        // getNextStartedService takes the oldest recorded intent, so one left over from set-up
        // would run in place of the intended one. create and startCommand(0, 1) then call onCreate
        // and onStartCommand with no flags and start id 1.
        services.add(Robolectric.buildService(WidgetService.class, shadowOf(app).getNextStartedService()).create()
                .startCommand(0, 1));
    }

    /**
     * The widget's view is asked for again on each poll rather than once, so a view that an update
     * replaced is still the one read.
     */
    private void waitForText(final int appWidgetId, final int id, final String expected) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return expected.equals(text(widgetView(appWidgetId), id));
            }
        });
    }

    @Test
    public void updateAllRedrawsConfiguredWidgetsAndDrawsTheOthersUnconfigured() throws Exception {
        loggedInWithSavedHome();
        int plug = widget(SwitchWidgetProvider.class, R.layout.layout_widget_base);
        configure(WidgetConfigSwitch.class, plug, "Plug");
        int level = widget(LevelWidgetProvider.class, R.layout.layout_widget_base);
        // The cloud answers "false" for the plug's value, which the configured switch widget is
        // expected to draw as OFF.
        cloud.put("v2/attributes/{uuid}/value", "false", PLUG);
        // Drops intents started during configuration, so the update-all intent sent next is the
        // one runStartedService runs.
        shadowOf(app).clearStartedServices();
        app.startService(new Intent(app, WidgetService.class).putExtra(WidgetService.COMMAND_KEY, WidgetService.COMMAND_ID_UPDATE_ALL));
        runStartedService();
        waitForText(plug, R.id.textViewValue, "OFF");
        final View unconfigured = widgetView(level);
        // The click is repeated until it starts an activity: the unconfigured widget is expected
        // to open its config activity once the service has drawn it.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                unconfigured.findViewById(R.id.layoutRoot).performClick();
                return shadowOf(app).peekNextStartedActivity() != null;
            }
        });
        // An unconfigured widget is drawn with "-" as its name.
        assertEquals("-", text(unconfigured, R.id.textViewName));
        assertEquals(level, next(WidgetConfigLevel.class).getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
    }

    @Test
    public void clockWidgetIsRestoredWithItsItemsAfterARestart() throws Exception {
        loggedInWithSavedHome();
        int clock = widget(ClockWidgetProvider.class, R.layout.layout_widget_zipatile_clock);
        configure(WidgetConfigClock.class, clock);
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // Makes each update inflate a fresh view instead of changing the old one, so the bare
        // layout set next wipes what configuration drew, as after a restart.
        shadowOf(manager).setAlwaysRecreateViewsDuringUpdate(true);
        manager.updateAppWidget(clock, new RemoteViews(app.getPackageName(), R.layout.layout_widget_zipatile_clock));
        // The bare layout shows only the degree sign until the service redraws it.
        assertEquals("°", text(widgetView(clock), R.id.clockWidgetWeathTemp));
        shadowOf(app).clearStartedServices();
        // The provider's update broadcast for this id is what starts the service that restores the
        // clock.
        new ClockWidgetProvider().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{clock}));
        runStartedService();
        waitForText(clock, R.id.clockWidgetWeathTemp, "18°");
        widgetView(clock).findViewById(R.id.clockWidgetLayoutWeather).performClick();
        // The weather area's click carries three times the widget id, so widget id 5 would give
        // 15.
        assertEquals(clock * 3, next(WidgetEventHandlerActivity.class).getIntent().getIntExtra("KEY_WIDGET_ID", 0));
    }

    /**
     * Taps arm-away, runs the service that tap started, and checks that it opens the PIN activity
     * while the widget shows "arming". The PIN is then typed and confirmed. The caller must have
     * cleared earlier started intents.
     */
    private AlarmTriggerActivity armAway(int appWidgetId, String pin) throws Exception {
        widgetView(appWidgetId).findViewById(R.id.butArmAway).performClick();
        runStartedService();
        AlarmTriggerActivity trigger = next(AlarmTriggerActivity.class);
        assertEquals(tr("arming"), text(widgetView(appWidgetId), R.id.widgetSecuValue));
        ((EditText) trigger.findViewById(R.id.alarmTriggerPin)).setText(pin);
        trigger.findViewById(R.id.alarmTriggerOk).performClick();
        return trigger;
    }

    @Test
    public void securityButtonArmsThePartitionWithThePinAndTheWidgetFollows() throws Exception {
        loggedInWithSavedHome();
        int security = widget(SecurityWidgetProvider.class, R.layout.layout_widget_security);
        configure(WidgetConfigSecurity.class, security, "Intruder");
        shadowOf(app).clearStartedServices();
        // With PIN 0000 the partition stays DISARMED and the widget goes back to disarmed.
        armAway(security, "0000");
        waitForText(security, R.id.widgetSecuValue, tr("disarmed"));
        assertEquals("DISARMED", value("a0000007-0000-4000-8000-000000000197"));
        armAway(security, "1234");
        waitForValue("a0000007-0000-4000-8000-000000000197", "AWAY");
        waitForText(security, R.id.widgetSecuValue, tr("away"));
        // Once the state is final the widget's progress bar is hidden.
        assertEquals(View.INVISIBLE, widgetView(security).findViewById(R.id.progressBarVC).getVisibility());
    }

    @Test
    public void switchTaskSetsTheStateAndDrawsIt() throws Exception {
        loggedInWithSavedHome();
        int plug = widget(SwitchWidgetProvider.class, R.layout.layout_widget_base);
        configure(WidgetConfigSwitch.class, plug, "Plug");
        AttributeValueSetterTask.TaskExtras off = new AttributeValueSetterTask.TaskExtras();
        off.uuid = UUID.fromString(PLUG);
        off.value = "false";
        shadowOf(app).clearStartedServices();
        // The pending intent starts the service with the task extras, the item and the task name,
        // so the service sets the value itself.
        WidgetsUtils.getServicePendingIntent(app, plug, plug, item("Plug"), off, "StateAVSTask").send();
        runStartedService();
        // The value is checked on the cloud first, then in the widget's drawing.
        waitForValue(PLUG, "false");
        waitForText(plug, R.id.textViewValue, "OFF");
    }

    @Test
    public void removedWidgetLosesItsSavedValues() throws Exception {
        loggedInWithSavedHome();
        int plug = widget(SwitchWidgetProvider.class, R.layout.layout_widget_base);
        configure(WidgetConfigSwitch.class, plug, "Plug");
        new SwitchWidgetProvider().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, plug));
        // Both the saved report key and the saved state are gone: the getter falls back to the
        // "none" default given it.
        assertNull(WidgetsUtils.loadPrefTypeReportKey(app, plug));
        assertEquals("none", WidgetsUtils.getPersistedValueFor(app, plug, WidgetsUtils.KEY_STATE, "none"));
    }

    @Test
    public void firstWidgetSchedulesTheUpdatesAndTheLastCancelsThem() {
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        new SwitchWidgetProvider().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED));
        // The enabled broadcast schedules an alarm whose pending intent carries the update-all
        // command.
        Intent update = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(WidgetService.COMMAND_ID_UPDATE_ALL, update.getIntExtra(WidgetService.COMMAND_KEY, -1));
        new SwitchWidgetProvider().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED));
        // After the disabled broadcast no scheduled alarm is expected.
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
    }
}
