/*
 * Configures a clock widget: it picks a weather report, an intruder-alarm partition and a
 * thermostat from the loaded repositories, draws the widget and then finishes. onDataLoaded does
 * this work on the executor. Only when credentials are stored does it resolve the three items,
 * save their keys and refresh attribute values; it then calls WidgetsUtils.updateClockWidget, with
 * null for anything unresolved, and calls setResultOKAndFinish on the UI thread. Each public
 * static resolver prefers a tagged entry, falls back to another one, and returns null when a
 * repository is null or empty.
 */
package com.aldato.appv2.activities;

import android.os.Parcelable;
import android.util.Log;

import com.aldato.model.alarm.Partition;
import com.aldato.model.alarm.PartitionRepository;
import com.aldato.model.thermostat.Thermostat;
import com.aldato.model.thermostat.ThermostatRepository;
import com.aldato.model.typereport.EntityType;
import com.aldato.model.typereport.TypeReportItem;
import com.aldato.model.typereport.TypeReportKey;
import com.aldato.model.typereport.TypeReportRepository;
import com.aldato.util.TagFactoryUtils;
import com.aldato.util.WidgetsUtils;

import java.util.Enumeration;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class WidgetConfigClock extends BaseWidgetConfigActivity {

    private static final String TAG = TagFactoryUtils.getTag(WidgetConfigClock.class);

    @Override
    protected String[] providePredicates() {
        // Returns an empty array; the widget's items are chosen in onDataLoaded rather than from a
        // predicate list.
        return new String[0];
    }

    @Override
    protected void onDataLoaded() {
        executor.execute(new Runnable() {
            @Override
            public void run() {

                TypeReportItem weatherItem = null;
                TypeReportItem alarmItem = null;
                TypeReportItem thermoItem = null;

                if (preferenceHelper.hasCredentials()) {
                    weatherItem = resolveWhateverWeather(typeReportRepository);
                    alarmItem = resolveIntruderAlarm(partitionRepository, typeReportRepository);
                    thermoItem = resolveWhateverThermostat(thermostatRepository, typeReportRepository);
                    // kept under the widget's derived keys, which WidgetService restores from
                    TypeReportItem[] items = {weatherItem, alarmItem, thermoItem};
                    // The key index is appWidgetId * 3 + i, so widget 7 stores weather under "21",
                    // alarm under "22" and thermostat under "23". Each widget gets its own block
                    // of three keys, and null items save nothing.
                    for (int i = 0; i < items.length; i++) {
                        if (items[i] != null) {
                            WidgetsUtils.savePrefTypeReportKey(WidgetConfigClock.this, items[i].getKey(),
                                    String.valueOf(getAppWidgetId() * 3 + i));
                        }
                    }

                    try {
                        // A failed fetch is logged and ignored, so the widget is still drawn with
                        // whatever values the repository already holds.
                        attributeValueRepository.fetchAll();
                        attributeValueRepository.fetchMeteoAttr();
                    } catch (Exception e) {
                        Log.d(TAG, "", e);
                    }
                }

                // This call is reached with or without credentials; without them, all three items
                // are null.
                WidgetsUtils.updateClockWidget(WidgetConfigClock.this,
                        getAppWidgetId(),
                        weatherItem,
                        thermoItem,
                        alarmItem,
                        attributeValueRepository,
                        thermostatRepository,
                        languageManager);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Finishing is posted to the UI thread once the widget update has
                        // returned.
                        setResultOKAndFinish();
                    }
                });
            }
        });

    }

    @Override
    protected int provideMaxInput() {
        return 0;
    }

    @Override
    protected void onResultOk(Parcelable[] selection, int appWidgetId) {

    }

    @Override
    protected void onDeviceNotSelected(int appWidgetId) {

    }

    public static TypeReportItem resolveWhateverWeather(TypeReportRepository typeReportRepository) {
        TypeReportItem weatherItem = null;
        TypeReportItem randomItem = null;
        if (typeReportRepository != null && !typeReportRepository.isEmpty()) {
            // Any VIRTUAL_WEATHER item is kept as a fallback, but one tagged "wizard_weather"
            // (case-sensitive match) ends the scan at once. Otherwise the last VIRTUAL_WEATHER
            // item seen is returned, or null when there is none.
            for (TypeReportItem notification : typeReportRepository.values()) {
                if ("VIRTUAL_WEATHER".equals(notification.getTemplateId())) {
                    randomItem = notification;
                    if (notification.getTags() != null) {
                        for (String tag : notification.getTags()) {
                            if ("wizard_weather".equals(tag)) {
                                weatherItem = notification;
                                break;
                            }
                        }
                    }
                    if (weatherItem != null) {
                        break;
                    }
                }
            }

            if (weatherItem == null) {
                weatherItem = randomItem;
            }
        }
        return weatherItem;
    }

    public static TypeReportItem resolveIntruderAlarm(PartitionRepository partitionRepository, TypeReportRepository typeReportRepository) {
        TypeReportItem item = null;
        Partition selectedPartition;
        if (typeReportRepository != null && !typeReportRepository.isEmpty() && partitionRepository != null && !partitionRepository.isEmpty()) {
            // The fallback is whichever key the map's enumeration yields first, and
            // ConcurrentHashMap gives that enumeration no particular order.
            UUID randomUuid = getAnyKeyFor(partitionRepository);
            if (randomUuid != null) {
                Partition randomPartition = partitionRepository.get(randomUuid);
                Partition intruderPartition = null;

                // The inner break leaves only the tag loop, so every partition is scanned and the
                // last one tagged "intruder", in any letter case, wins.
                for (Partition partition : partitionRepository.values()) {
                    String[] partitionTags = partition.getConfig() == null ? null : partition.getConfig().getTags();
                    if (partitionTags != null) {
                        for (String tag : partitionTags) {
                            if ("intruder".equalsIgnoreCase(tag)) {
                                intruderPartition = partition;
                                break;
                            }
                        }
                    }
                }

                selectedPartition = intruderPartition == null ? randomPartition : intruderPartition;
                if (selectedPartition != null) {
                    // Looks up the report as an ENDPOINT keyed by the partition UUID; the result
                    // is null when the repository has no such entry.
                    item = typeReportRepository.get(new TypeReportKey(selectedPartition.getUuid(), EntityType.ENDPOINT));
                }
            }
        }

        return item;
    }

    public static TypeReportItem resolveWhateverThermostat(ThermostatRepository thermostatRepository, TypeReportRepository typeReportRepository) {
        TypeReportItem item = null;
        Thermostat selectedThermostat;
        if (typeReportRepository != null && !typeReportRepository.isEmpty() && thermostatRepository != null && !thermostatRepository.isEmpty()) {
            UUID randomUuid = getAnyKeyFor(thermostatRepository);
            if (randomUuid != null) {
                Thermostat randomThermostat = thermostatRepository.get(randomUuid);
                Thermostat wizardThermostat = null;

                // Unlike the partition scan, the first thermostat tagged "wizard", in any letter
                // case, stops the outer loop through the found flag.
                for (Thermostat thermostat : thermostatRepository.values()) {
                    String[] thermostatTags = thermostat.getConfig() == null ? null : thermostat.getConfig().getTags();
                    boolean found = false;
                    if (thermostatTags != null) {
                        for (String tag : thermostatTags) {
                            if ("wizard".equalsIgnoreCase(tag)) {
                                wizardThermostat = thermostat;
                                found = true;
                                break;
                            }
                        }
                        if (found) {
                            break;
                        }
                    }
                }
                selectedThermostat = wizardThermostat == null ? randomThermostat : wizardThermostat;
                if (selectedThermostat != null) {
                    // Thermostat reports are keyed as DEVICE, not ENDPOINT, and a missing entry
                    // gives null.
                    item = typeReportRepository.get(new TypeReportKey(selectedThermostat.getUuid(), EntityType.DEVICE));
                }
            }
        }

        return item;
    }

    /**
     * Returns the first key of the map's enumeration, or null for an empty map; the map itself
     * must not be null.
     */
    public static <T> UUID getAnyKeyFor(ConcurrentHashMap<UUID, T> map) {
        // get any
        Enumeration<UUID> keys = map.keys();
        return keys.hasMoreElements() ? keys.nextElement() : null;
    }
}
