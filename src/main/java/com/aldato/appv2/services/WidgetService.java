/*
 * Keeps the app's home-screen widgets current from a background service. onStartCommand reads an
 * integer command from the intent. A task command is built by WidgetTaskFactory and posted to a
 * dedicated task thread, and every other id is forwarded to ServiceHandler, which runs the
 * matching update or restore method on its own thread, so those methods never overlap. Update
 * methods refresh the repositories first, then go through each widget id of a provider class, look
 * up the device type stored for it and redraw it, or draw a default look when no type is stored. A
 * self-rescheduling loop message repeats the full update at an interval read from resources.
 */
package com.aldato.appv2.services;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;

import com.aldato.appv2.R;
import com.aldato.appv2.AldatoApplication;
import com.aldato.appv2.activities.WidgetConfigClock;
import com.aldato.appv2.broadcasts.BaseAppWidgetProvider;
import com.aldato.appv2.broadcasts.ClockWidgetProvider;
import com.aldato.appv2.broadcasts.LevelWidgetProvider;
import com.aldato.appv2.broadcasts.RGBWidgetProvider;
import com.aldato.appv2.broadcasts.SecurityWidgetProvider;
import com.aldato.appv2.broadcasts.SwitchWidgetProvider;
import com.aldato.appv2.broadcasts.ThermostatWidgetProvider;
import com.aldato.appv2.broadcasts.WeatherMiniWidgetProvider;
import com.aldato.appv2.widgetsTask.WidgetTask;
import com.aldato.appv2.widgetsTask.WidgetTaskFactory;
import com.aldato.helper.PreferenceHelper;
import com.aldato.model.alarm.PartitionRepository;
import com.aldato.model.attribute.AttributeValueRepository;
import com.aldato.model.event.Event;
import com.aldato.model.thermostat.ThermostatRepository;
import com.aldato.model.typereport.TypeReportItem;
import com.aldato.model.typereport.TypeReportKey;
import com.aldato.model.typereport.TypeReportRepository;
import com.aldato.translation.LanguageManager;
import com.aldato.util.TagFactoryUtils;
import com.aldato.util.WidgetsUtils;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class WidgetService extends Service {

    //region STATIC
    private static final String TAG = TagFactoryUtils.getTag(WidgetService.class);
    /**
     * This intent extra holds one of the COMMAND_ID values below. COMMAND_ID_TASK is handled
     * directly, and every other value is sent as a ServiceHandler message code, so all ids must
     * stay distinct.
     */
    public static final String COMMAND_KEY = "COMMAND_KEY";
    public static final int COMMAND_ID_TASK = 0;
    public static final int COMMAND_ID_UPDATE_ALL = 1;
    public static final int COMMAND_ID_UPDATE_SECURITY = 2;
    public static final int COMMAND_ID_RESTORE_SECURITY_WIDGETS = 10;
    public static final int COMMAND_ID_RESTORE_THERMOSTAT_WIDGETS = 11;
    public static final int COMMAND_ID_RESTORE_LEVEL_WIDGETS = 12;
    public static final int COMMAND_ID_RESTORE_SWITCH_WIDGETS = 13;
    public static final int COMMAND_ID_RESTORE_RGBW_WIDGETS = 14;
    public static final int COMMAND_ID_UPDATE_ALL_THERMOSTAT_WIDGETS = 15;
    public static final int COMMAND_ID_RESTORE_CLOCK_WIDGETS = 16;
    public static final int COMMAND_ID_UPDATE_ALL_CLOCK_WIDGETS = 17;
    public static final int COMMAND_ID_RESTORE_WEATHER_MINI_WIDGETS = 18;
    public static final int COMMAND_ID_UPDATE_ALL_WEATHER_MINI_WIDGETS = 19;
    /**
     * This message code drives the periodic refresh. Each time it is handled, it posts itself
     * again.
     */
    public static final int COMMAND_ID_UPDATE_ALL_LOOP = 20;
    //endregion

    //region Members
    private ServiceHandler serviceHandler;
    /**
     * Every update and restore method runs on this thread's looper, so repository access and
     * lastMeteoCall are touched by one thread only.
     */
    private HandlerThread serviceThread;
    /**
     * Runnables from WidgetTaskFactory run here, so a slow task does not delay widget updates on
     * serviceThread.
     */
    private HandlerThread taskThread;
    private WidgetTaskHandler taskHandler;

    /**
     * The injected fields are package-private so the injection adapter in the same package can
     * assign them. They stay null until onCreate calls inject.
     */
    @Inject
    TypeReportRepository typeReportRepository;

    @Inject
    AttributeValueRepository attributeValueRepository;

    @Inject
    ThermostatRepository thermostatRepository;

    @Inject
    PreferenceHelper preferenceHelper;

    @Inject
    PartitionRepository partitionRepository;

    @Inject
    LanguageManager languageManager;

    /**
     * This holds the time in milliseconds of the last successful weather fetch. It starts at 0, so
     * the first check in fetchAllMeteoAttrValues always passes.
     */
    private long lastMeteoCall;

    @Inject
    EventBus eventBus;

    //endregion

    //region Lifecycle methods
    @Override
    public void onCreate() {
        super.onCreate();
        AldatoApplication aldatoApplication = (AldatoApplication) getApplicationContext();
        // Injection must come first, because eventBus.register below and every handler method use
        // the injected fields.
        aldatoApplication.inject(this);

        serviceThread = new HandlerThread("ServiceHandlerThread");
        taskThread = new HandlerThread("TaskThread");

        // The threads are started before getLooper is called, because a HandlerThread has no
        // looper until it runs.
        serviceThread.start();
        taskThread.start();

        serviceHandler = new ServiceHandler(this, serviceThread.getLooper());
        taskHandler = new WidgetTaskHandler(taskThread.getLooper());

        // The first periodic refresh happens 10,000 ms (10 s) after creation. loopUpdateAll
        // schedules every later one.
        serviceHandler.sendEmptyMessageDelayed(COMMAND_ID_UPDATE_ALL_LOOP, 10000);

        // This registration is balanced by the unregister in onDestroy.
        eventBus.register(this);
    }

    public void onEventMainThread(Event event) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering events to a destroyed service.
        eventBus.unregister(this);
        try {
            // quit stops both loopers and drops any queued messages, including the pending loop
            // message, so the periodic refresh ends with the service. Exceptions here are ignored.
            serviceThread.quit();
            taskThread.quit();
        } catch (Exception e) {}
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or one without extras does nothing. The service is still reported as
        // started.
        if (intent != null && intent.getExtras() != null) {
            if (intent.hasExtra(COMMAND_KEY)) {
                // If the extra exists but is not an int, -1 is returned. That value reaches the
                // handler's default branch and is ignored.
                int commandId = intent.getIntExtra(COMMAND_KEY, -1);
                switch (commandId) {
                    case COMMAND_ID_TASK:
                        loadWidgetTask(intent, startId);
                        break;
                    default:
                        // Any id other than COMMAND_ID_TASK, known or not, is queued as an empty
                        // message with that id as its what value.
                        serviceHandler.sendEmptyMessage(commandId);
                        break;
                }

            }
        }
        // With START_NOT_STICKY the system does not recreate the service with a null intent after
        // killing it.
        return START_NOT_STICKY;
    }

    /**
     * Fetch types/values and update all widgets
     */
    private void updateAll() {
        // Data is fetched before any widget is drawn, so widgets read the refreshed repositories.
        // If restoring the types throws, nothing is fetched or drawn.
        if(tryToRestoreTypes()) {
            fetchAllAttrValues();
            fetchAllMeteoAttrValues();
            fetchAllPartition();
            fetchAllThermostat();
            updateAllThermoWidgets();
            updateAllSwitchWidgets();
            updateAllTLevelWidgets();
            updateAllTRGBWWidgets();
            updateAllTAlarmWidgets();
            updateAllClockWidgets();
            updateAllWeatherMiniWidgets();
        }
    }

    private void loopUpdateAll() {
        updateAll();
        // Removing any loop message already queued (for example one sent by an intent with code
        // 20) leaves exactly one pending loop message after the repost.
        if (serviceHandler.hasMessages(COMMAND_ID_UPDATE_ALL_LOOP)) {
            serviceHandler.removeMessages(COMMAND_ID_UPDATE_ALL_LOOP);
        }
        serviceHandler.sendEmptyMessageDelayed(COMMAND_ID_UPDATE_ALL_LOOP,
                getResources().getInteger(R.integer.widget_update_interval));
    }

    //Not used
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    //endregion

    //region Requests
    private void fetchAllAttrValues() {
        try {
            // Nothing is fetched without stored credentials. Any exception from the fetch is
            // swallowed, so one failed request does not stop the rest of updateAll.
            if(preferenceHelper.hasCredentials()) {
                attributeValueRepository.fetchAll();
            }
        } catch (Exception e) {}
    }

    private void fetchAllMeteoAttrValues() {
        try {
            if(preferenceHelper.hasCredentials()) {
                long now = System.currentTimeMillis();
                // Weather data is fetched again only when the repository is empty or more than 360
                // * 1000 = 360,000 ms (6 minutes) have passed. For example, a loop run 4 minutes
                // after the last fetch skips it, unless the repository is empty.
                if (attributeValueRepository.isEmpty() || (now - lastMeteoCall) > 360 * 1000) {
                    attributeValueRepository.fetchMeteoAttr();
                    // The timestamp and the event come after fetchMeteoAttr, so a fetch that
                    // throws leaves lastMeteoCall unchanged and the next run tries again.
                    lastMeteoCall = now;
                    eventBus.post(new Event(null, 37));
                }
            }
        } catch (Exception e) {}
    }

    private void fetchAllThermostat() {
        try {
            // Thermostats are fetched only when the repository is empty. The event is posted even
            // when no fetch happened, but not when the fetch throws.
            if(preferenceHelper.hasCredentials() && thermostatRepository.isEmpty()) {
                thermostatRepository.fetchAll();
            }
            eventBus.post(new Event(null, 39));
        } catch (Exception e) {}
    }

    private void fetchAllPartition() {
        try {
            // Partitions follow the same rule as thermostats: they are fetched only when empty,
            // and the event is posted unless the fetch throws.
            if(preferenceHelper.hasCredentials() && partitionRepository.isEmpty()) {
                partitionRepository.fetchAll();
            }
            eventBus.post(new Event(null, 36));
        } catch (Exception e) {}

    }

    private void loadWidgetTask(Intent intent, int startId) {
        // The factory builds a task from the intent extras. A null result, meaning no matching
        // task, is dropped.
        WidgetTask task = WidgetTaskFactory.getTaskFor(this, intent.getExtras());
        if (task != null) {
            taskHandler.post(task);
        }
    }
    //endregion

    //region Widget methods


    private int[] getWidgetsIdsFor(Class<? extends BaseAppWidgetProvider> providerClass) {
        // This returns null when the widget manager lookup throws. Callers that loop over the
        // result check for null first.
        int[] ids = null;
        try {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
            ComponentName secuComponentName = new ComponentName(this, providerClass);
            ids = appWidgetManager.getAppWidgetIds(secuComponentName);
        } catch (Exception e) {
            Log.d(TAG, "", e);
        }
        return ids;
    }

    private TypeReportItem getTypeFor(int widgetId) {
        // A type is found in two steps: first the key saved in preferences for this widget id,
        // then the item in the type repository. A missing key or a missing item gives null.
        TypeReportKey reportKey = WidgetsUtils.loadPrefTypeReportKey(this, widgetId);
        if (reportKey == null) {
            return null;
        }
        TypeReportItem item = typeReportRepository.get(reportKey);
        if (item == null) {
            return null;
        }
        return item;
    }

    /**
     * This overload takes a string key so the clock widget can look up derived keys that are not
     * widget ids.
     */
    private TypeReportItem getTypeFor(String widgetId) {
        TypeReportKey reportKey = WidgetsUtils.loadPrefTypeReportKey(this, widgetId);
        if (reportKey == null) {
            return null;
        }
        TypeReportItem item = typeReportRepository.get(reportKey);
        if (item == null) {
            return null;
        }
        return item;
    }

    private void restoreLevelWidgets() {
        if(tryToRestoreTypes()) {
            int[] levelWidgetIds = getWidgetsIdsFor(LevelWidgetProvider.class);
            // During a restore, a widget with no stored type is skipped rather than given a
            // default look.
            for (int id : levelWidgetIds) {
                TypeReportItem item = getTypeFor(id);
                if (item != null) {
                    WidgetsUtils.restoreLevelWidget(this, item, id);
                }
            }
        }
    }

    private void restoreRGBWWidgets() {
        if(tryToRestoreTypes()) {
            int[] rgbwWidgetIds = getWidgetsIdsFor(RGBWidgetProvider.class);
            for (int id : rgbwWidgetIds) {
                TypeReportItem item = getTypeFor(id);
                if (item != null) {
                    WidgetsUtils.restoreRGBWWidget(this, item, id);
                }
            }
        }
    }

    private void restoreSwitchWidgets() {
        if(tryToRestoreTypes()) {
            int[] ids = getWidgetsIdsFor(SwitchWidgetProvider.class);
            for (int id : ids) {
                TypeReportItem item = getTypeFor(id);
                if (item != null) {
                    WidgetsUtils.restoreSwitchWidget(this, item, id);
                }
            }
        }
    }

    private void restoreSecuWidgets() {
        if(tryToRestoreTypes()) {
            int[] securityWidgetIds = getWidgetsIdsFor(SecurityWidgetProvider.class);
            for (int securityWidgetId : securityWidgetIds) {
                TypeReportItem item = getTypeFor(securityWidgetId);
                if (item != null) {
                    // The false flag and languageManager are passed here in the same way as in
                    // updateAllTAlarmWidgets.
                    WidgetsUtils.resToreSecurityWidget(this, item, securityWidgetId,
                            false, languageManager);
                }
            }
        }
    }

    private void updateAllThermoWidgets() {

        int[] thermoWidgetIds = getWidgetsIdsFor(ThermostatWidgetProvider.class);

        if (thermoWidgetIds != null) {
            for (int id : thermoWidgetIds) {
                TypeReportItem item = getTypeFor(id);
                // A widget with no stored type, or whose type is no longer in the repository, is
                // reset to the default thermostat look.
                if (item == null) {
                    WidgetsUtils.setDefaultThermostatWidget(this, id);
                } else {
                    // fetchAllThermostat only fetches when the repository is empty. When the uuid
                    // is missing from a non-empty repository, the call just posts its event again.
                    if(thermostatRepository.isEmpty() || !thermostatRepository.containsKey(item.getUuid())) {
                        fetchAllThermostat();
                    }
                    WidgetsUtils.updateThermostatWidget(this, item, id, thermostatRepository, attributeValueRepository);
                }
            }
        }
    }

    private void updateAllTAlarmWidgets() {
        int[] securityWidgetIds = getWidgetsIdsFor(SecurityWidgetProvider.class);
        if (securityWidgetIds != null) {
            for (int id : securityWidgetIds) {
                TypeReportItem item = getTypeFor(id);
                if (item == null) {
                    WidgetsUtils.setDefaultSecurityWidget(this, id);
                } else {
                    WidgetsUtils.updateSecurityWidget(this, item, id, attributeValueRepository, false, languageManager);
                }
            }
        }
    }

    private void updateAllTLevelWidgets() {
        int[] levelWidgetIds = getWidgetsIdsFor(LevelWidgetProvider.class);
        if (levelWidgetIds != null) {
            for (int id : levelWidgetIds) {
                TypeReportItem item = getTypeFor(id);
                if (item == null) {
                    WidgetsUtils.setDefaultLevelWidget(this, id);
                } else {
                    WidgetsUtils.updateLevelWidget(this, item, id, attributeValueRepository);
                }
            }
        }
    }

    private void updateAllTRGBWWidgets() {
        int[] rgbwWidgetIds = getWidgetsIdsFor(RGBWidgetProvider.class);
        if (rgbwWidgetIds != null) {
            for (int id : rgbwWidgetIds) {
                TypeReportItem item = getTypeFor(id);
                if (item == null) {
                    WidgetsUtils.setDefaultRGBWWidget(this, id);
                } else {
                    WidgetsUtils.updateRGBWWidget(this, item, id, attributeValueRepository);
                }
            }
        }
    }

    private void updateAllSwitchWidgets() {
        int[] switchWidgetIds = getWidgetsIdsFor(SwitchWidgetProvider.class);
        if (switchWidgetIds != null) {
            for (int id : switchWidgetIds) {
                TypeReportItem item = getTypeFor(id);
                if (item == null) {
                    WidgetsUtils.setDefaultSwitchWidget(this, id);
                } else {
                    WidgetsUtils.updateSwitchWidget(this, item, id, attributeValueRepository);
                }
            }
        }
    }

    private void restoreThermoWidgets() {
        if(tryToRestoreTypes()) {
            int[] ids = getWidgetsIdsFor(ThermostatWidgetProvider.class);
            if (ids != null) {
                for (int id : ids) {
                    TypeReportItem item = getTypeFor(id);
                    if (item != null) {
                        WidgetsUtils.resToreThermostatWidget(this, item, id);
                    }
                }
            }
        }
    }

    private void restoreClockWidgets() {
        if(tryToRestoreTypes()) {
            int[] ids = getWidgetsIdsFor(ClockWidgetProvider.class);
            if (ids != null) {
                for (int id : ids) {
                    // Each clock widget stores three types under keys derived from its id. For
                    // widget 5, weather is under "15", alarm under "16" and thermostat under "17".
                    TypeReportItem weatherItem = getTypeFor(String.valueOf(id * 3));
                    TypeReportItem alarmItem = getTypeFor(String.valueOf(id * 3 + 1));
                    TypeReportItem thermoItem = getTypeFor(String.valueOf(id * 3 + 2));

                    // The thermostat item comes before the alarm item in this call, even though
                    // the alarm's key offset is the smaller one.
                    WidgetsUtils.restoreClockWidget(this, id, weatherItem, thermoItem, alarmItem);
                }
            }
        }
    }

    private void updateAllClockWidgets() {
        if(tryToRestoreTypes()) {
            int[] ids = getWidgetsIdsFor(ClockWidgetProvider.class);
            if (ids != null) {
                for (int id : ids) {
                    // The items are resolved from the repositories and do not depend on the widget
                    // id, so every clock widget gets the same weather, alarm and thermostat.
                    TypeReportItem weather = WidgetConfigClock.resolveWhateverWeather(typeReportRepository);
                    TypeReportItem alarm = WidgetConfigClock.resolveIntruderAlarm(partitionRepository, typeReportRepository);
                    TypeReportItem thermo = WidgetConfigClock.resolveWhateverThermostat(thermostatRepository, typeReportRepository);
                    WidgetsUtils.updateClockWidget(this, id, weather, thermo,
                            alarm, attributeValueRepository, thermostatRepository, languageManager);
                }
            }
        }
    }

    private void restoreWeatherMiniWidgets() {
        if(tryToRestoreTypes()) {
            int[] ids = getWidgetsIdsFor(WeatherMiniWidgetProvider.class);
            if (ids != null) {
                for (int id : ids) {
                    TypeReportItem weatherItem = getTypeFor(id);
                    // A null weatherItem is passed on as it is, unlike the other restore methods,
                    // which skip widgets with no type.
                    WidgetsUtils.restoreWeatherMini(this, id, weatherItem);
                }
            }
        }
    }

    private void updateAllWeatherMiniWidgets() {
        if(tryToRestoreTypes()) {
            int[] ids = getWidgetsIdsFor(WeatherMiniWidgetProvider.class);
            if (ids != null) {
                for (int id : ids) {
                    // As with the clock widget, the weather item is resolved from the repository
                    // and is the same for every mini weather widget.
                    TypeReportItem weather = WidgetConfigClock.resolveWhateverWeather(typeReportRepository);
                    WidgetsUtils.updateWeatherMini(this, id, weather, attributeValueRepository);
                }
            }
        }
    }

    //endregion

    //region Helper methods
    private boolean tryToRestoreTypes() {
        // The result is true unless restore throws. With no credentials, or with types already
        // loaded, nothing is attempted and the callers go ahead.
        boolean typesRestored = true;
        if(preferenceHelper.hasCredentials() && typeReportRepository.isEmpty()) {
            try {
                typeReportRepository.restore();
            } catch (Exception e) {
                typesRestored = false;
            }
        }
        return typesRestored;
    }
    //endregion

    //region Handlers
    private final class WidgetTaskHandler extends Handler{
        public WidgetTaskHandler(Looper looper) {
            super(looper);
        }
    }

    /**
     * The handler is a static class holding only a weak reference, so queued messages do not keep
     * the service object reachable.
     */
    private static final class ServiceHandler extends Handler {

        private final WeakReference<WidgetService> weakService;

        public ServiceHandler(WidgetService service, Looper looper) {
            super(looper);
            weakService = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the service has already been collected, the message is dropped.
            WidgetService service = weakService.get();
            if (service != null) {
                switch (msg.what) {
                    case COMMAND_ID_UPDATE_ALL:
                        service.updateAll();
                        break;
                    case COMMAND_ID_UPDATE_ALL_LOOP:
                        service.loopUpdateAll();
                        break;
                    case COMMAND_ID_RESTORE_SECURITY_WIDGETS:
                        service.restoreSecuWidgets();
                        break;
                    case COMMAND_ID_RESTORE_THERMOSTAT_WIDGETS:
                        service.restoreThermoWidgets();
                        break;
                    case COMMAND_ID_RESTORE_LEVEL_WIDGETS:
                        service.restoreLevelWidgets();
                        break;
                    case COMMAND_ID_RESTORE_SWITCH_WIDGETS:
                        service.restoreSwitchWidgets();
                        break;
                    case COMMAND_ID_RESTORE_RGBW_WIDGETS:
                        service.restoreRGBWWidgets();
                        break;
                    case COMMAND_ID_RESTORE_CLOCK_WIDGETS:
                        if(service.tryToRestoreTypes()) {
                            service.restoreClockWidgets();
                        }
                        break;
                    case COMMAND_ID_RESTORE_WEATHER_MINI_WIDGETS:
                        if(service.tryToRestoreTypes()) {
                            service.restoreWeatherMiniWidgets();
                        }
                        break;
                    case COMMAND_ID_UPDATE_ALL_CLOCK_WIDGETS:
                        // Before clock widgets are drawn, attribute values, thermostats and
                        // partitions are refreshed, since the clock shows weather, thermostat and
                        // alarm data.
                        if (service.tryToRestoreTypes()) {
                            service.fetchAllAttrValues();
                            service.fetchAllThermostat();
                            service.fetchAllPartition();
                            service.updateAllClockWidgets();
                        }
                    break;
                    case COMMAND_ID_UPDATE_ALL_THERMOSTAT_WIDGETS:
                        if(service.tryToRestoreTypes()) {
                            // Only attribute values are refreshed here. updateAllThermoWidgets
                            // fetches thermostats itself when it needs to.
                            service.fetchAllAttrValues();
                            service.updateAllThermoWidgets();
                        }
                        break;
                    case COMMAND_ID_UPDATE_ALL_WEATHER_MINI_WIDGETS:
                        if(service.tryToRestoreTypes()) {
                            service.fetchAllAttrValues();
                            service.updateAllWeatherMiniWidgets();
                        }
                        break;
                    case COMMAND_ID_UPDATE_SECURITY:

                        break;
                    default:
                        // Unknown codes, including -1 from onStartCommand, go to the base Handler.
                        super.handleMessage(msg);
                        break;
                }
            }
        }
    }
    //endregion

}
