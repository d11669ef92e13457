/*
 * Shared base for the app's widget providers: it logs lifecycle callbacks, clears per-widget
 * stored values on delete, and runs one repeating AlarmManager alarm that starts WidgetService.
 * The alarm is set whenever a provider gets its first instance. It is cancelled only when no
 * listed provider has any instance left. Subclasses supply the stored-value keys.
 */
package com.aldato.appv2.broadcasts;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.aldato.appv2.R;
import com.aldato.appv2.services.WidgetService;
import com.aldato.util.TagFactoryUtils;
import com.aldato.util.WidgetsUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAppWidgetProvider extends AppWidgetProvider {
    /**
     * Keys of values persisted per widget id for this provider; null means only the type report
     * key is cleared on delete.
     */
    protected abstract String[] provideValueKeys();

    private static final String TAG = TagFactoryUtils.getTag(BaseAppWidgetProvider.class);
    /**
     * Provider classes whose widgets keep the shared alarm alive; widgets of a provider missing
     * here are not counted when deciding to cancel.
     */
    private static final List<Class<? extends BaseAppWidgetProvider>> appWidgetProviderList;
    static {
        appWidgetProviderList = new ArrayList<Class<? extends BaseAppWidgetProvider>>();
        appWidgetProviderList.add(LevelWidgetProvider.class);
        appWidgetProviderList.add(ThermostatWidgetProvider.class);
        appWidgetProviderList.add(RGBWidgetProvider.class);
        appWidgetProviderList.add(SecurityWidgetProvider.class);
        appWidgetProviderList.add(SwitchWidgetProvider.class);
        appWidgetProviderList.add(WeatherMiniWidgetProvider.class);
        appWidgetProviderList.add(ClockWidgetProvider.class);
        appWidgetProviderList.add(InitWidgetProvider.class);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        Log.d(TAG, String.format("%s: onUpdate", getClass().getSimpleName()));
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
        Log.d(TAG, String.format("%s: onRestored", getClass().getSimpleName()));
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        Log.d(TAG, String.format("%s: onAppWidgetOptionsChanged", getClass().getSimpleName()));
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        Log.d(TAG, String.format("%s: onTryToDeleteContact", getClass().getSimpleName()));
        // Each deleted id loses its persisted values when keys are given, and always loses its
        // type report key.
        for (int appId : appWidgetIds) {
            if (provideValueKeys() != null){
                WidgetsUtils.clearPersistedValueFor(context, appId, provideValueKeys());
            }
            WidgetsUtils.clearTypeReportKeyFor(context, appId);
        }
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        // The alarm is shared by all providers, so it is cancelled only when none of the listed
        // providers has a widget left, not merely this one.
        if (!isAvailableWidgets(context)) {
            Log.d(TAG, "Stopping alarm manager as there are no more enabled widgets");
            cancelAlarm(context);
        }
        Log.d(TAG, String.format("%s: onDisabled", getClass().getSimpleName()));
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        // Setting the alarm with an equal PendingIntent replaces any existing one, so enabling a
        // second provider type does not add a second alarm.
        startAlarm(context);
    }

    /**
     * Request code 0 plus the same component and extras make every call return an equal
     * PendingIntent, which lets cancelAlarm match the alarm set by startAlarm.
     */
    public static PendingIntent getAutoUpdatePendingIntent(Context context) {
        Intent intent = new Intent(context, WidgetService.class);
        intent.putExtra("COMMAND_KEY", 1);
        return PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private static void startAlarm(Context context) {
        AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        // With RTC_WAKEUP, a trigger time of 5000 ms after the epoch is already past, so the first
        // run fires as soon as the alarm is set. Later runs follow the interval resource in
        // milliseconds and wake the device.
        am.setRepeating(AlarmManager.RTC_WAKEUP,
                5000,
                context.getResources().getInteger(R.integer.widget_update_interval),
                getAutoUpdatePendingIntent(context));
    }

    private static void cancelAlarm(Context context) {
        AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(getAutoUpdatePendingIntent(context));
    }

    private boolean isFirstWidgets(Context context) {
        boolean first = true;
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        for (Class widgetClazz : BaseAppWidgetProvider.appWidgetProviderList) {
            int[] levelIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, widgetClazz));
            if (levelIds != null && levelIds.length > 1) {
                first = false;
                break;
            }
        }
        return first;
    }

    private static boolean isAvailableWidgets(Context context) {
        boolean available = false;
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        for (Class widgetClazz : BaseAppWidgetProvider.appWidgetProviderList) {
            int[] levelIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, widgetClazz));
            // Stops at the first provider with at least one widget id; false when none has any.
            if (levelIds != null && levelIds.length > 0) {
                available = true;
                break;
            }
        }
        return available;
    }
}
