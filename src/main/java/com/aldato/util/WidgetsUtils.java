/*
 * Builds and refreshes home-screen app widgets as RemoteViews pushed through AppWidgetManager. The
 * widget kinds are on/off, level and colour-light tiles, a security panel, a thermostat tile, a
 * clock tile with weather, thermostat and alarm sections, a mini weather tile, a login/register
 * tile and four shortcut tiles. A typical update path reads attribute values for the bound item
 * from repositories or a SparseArray keyed by attribute id, turns them into display strings and
 * persists those strings per widget in the private preferences file named by TAG before pushing
 * the views. The matching restore path rebuilds the same views from those strings alone, and a
 * default path shows placeholders whose click opens a configuration or launcher activity.
 */
package com.aldato.util;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcelable;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.RemoteViews;

import com.aldato.appv2.R;
import com.aldato.appv2.activities.BaseWidgetConfigActivity;
import com.aldato.appv2.activities.BrowserManagerActivity;
import com.aldato.appv2.activities.LauncherActivity;
import com.aldato.appv2.activities.WidgetConfigClock;
import com.aldato.appv2.activities.WidgetConfigLevel;
import com.aldato.appv2.activities.WidgetConfigRGBW;
import com.aldato.appv2.activities.WidgetConfigSecurity;
import com.aldato.appv2.activities.WidgetConfigSwitch;
import com.aldato.appv2.activities.WidgetConfigThermostat;
import com.aldato.appv2.activities.WidgetEventHandlerActivity;
import com.aldato.appv2.services.WidgetService;
import com.aldato.appv2.ui.fragments.controller.viewcontrollers.VCSecurity;
import com.aldato.appv2.widgetsTask.SecurityTask;
import com.aldato.helper.PreferenceHelper;
import com.aldato.model.alarm.ArmMode;
import com.aldato.model.attribute.Attribute;
import com.aldato.model.attribute.AttributeValue;
import com.aldato.model.attribute.AttributeValueRepository;
import com.aldato.model.thermostat.EnumOperation;
import com.aldato.model.thermostat.Operation;
import com.aldato.model.thermostat.Thermostat;
import com.aldato.model.thermostat.ThermostatRepository;
import com.aldato.model.typereport.EntityType;
import com.aldato.model.typereport.TypeReportItem;
import com.aldato.model.typereport.TypeReportKey;
import com.aldato.translation.LanguageManager;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

/**
 * Holds only static helpers and constants, so all state between calls lives in the shared
 * preferences file named by TAG. Keys there are built as a prefix or key name joined with the
 * widget id, which keeps the data of many widgets apart in one file. Render methods build a fresh
 * RemoteViews each call, so any view they do not set falls back to the layout's own defaults.
 */
@SuppressWarnings("JavaDoc")
public class WidgetsUtils {

    /**
     * Joined with a suffix or widget id to form the key holding the bound item's UUID string; for
     * widget 42 the key is "UUID_42".
     */
    public static final String PREFIX_UUID = "UUID_";

    /**
     * Joined the same way to form the key holding the bound item's EntityType constant name; for
     * widget 42 the key is "ENTITY_TYPE_42".
     */
    public static final String PREFIX_ENTITY_TYPE = "ENTITY_TYPE_";

    /**
     * Also the name of the private SharedPreferences file used by every read and write here, so
     * renaming it orphans all stored bindings and widget states.
     */
    private static final String TAG = "WidgetsUtils";

    /**
     * Base key for the security text. persistValueFor appends "_" and the widget id. The security
     * widget stores the raw mode string here, while the clock widget stores already translated
     * alarm text.
     */
    public static final String KEY_SECU_MODE = "KEY_SECU_MODE";

    /**
     * Base key for the clock's thermostat indicator, stored as a drawable resource id string; "0"
     * means the icon is hidden.
     */
    public static final String KEY_THERMO_ICON = "KEY_THERMO_ICON";

    /**
     * Shared base key for the current temperature. The thermostat tile stores text with a trailing
     * degree sign, such as "21.0°", and the clock stores the bare number, such as "21.0", adding
     * the sign only when displaying.
     */
    public static final String KEY_ACTUAL = "KEY_ACTUAL";

    public static final String KEY_HEAT = "KEY_HEAT";

    public static final String KEY_COOL = "KEY_COOL";

    /**
     * Base key for the thermostat tile background colour int stored as a string; "0" stands for
     * idle and is replaced by the idle colour resource when drawn.
     */
    public static final String KEY_BACK_COLOR = "KEY_BACK_COLOR";

    /**
     * Base key for level and colour-light intensity, stored as the double's string form such as
     * "55.0".
     */
    public static final String KEY_INTENSITY = "KEY_INTENSITY";

    public static final String KEY_WEATHER_TEMP = "KEY_WEATHER_TEMP";

    public static final String KEY_WEATHER_DES = "KEY_WEATHER_DES";

    /**
     * Base key for the weather icon, stored as a drawable resource id string; 0 or anything not
     * above 0 hides the image.
     */
    public static final String KEY_WEATHER_ICON_RES = "KEY_WEATHER_ICON_RES";

    /**
     * Base key for the on/off state of the switch widget, stored as "true" or "false".
     */
    public static final String KEY_STATE = "KEY_STATE";

    /**
     * Attribute id read for level widgets. It is also the fallback intensity id for colour-light
     * widgets whose template is not one of the two listed in updateRGBWWidget.
     */
    public static final int LEVEL_ATTR_ID = 8;

    /**
     * Ids pulled together by extractAttrValueFor for colour-light widgets; of those entries,
     * updateRGBWWidget reads only 198 or 8.
     */
    public static final int[] RGBW_IDS = new int[] {198, 8, 213, 208};

    /**
     * Order matters: index 0 is read as the temperature, index 1 as the description text and index
     * 2 as the icon name in updateWeatherOnly.
     */
    public static final int[] WEATHER_IDS = new int[] {145, 153, 254};

    /**
     * Unlike the other ids this one is not final, so it can be reassigned at run time and every
     * switch lookup reads its current value.
     */
    public static int SWITCH_ATTR_ID = 11;

    /**
     * Attribute id whose value is the arm mode, used by the security widget and by the alarm
     * section of the clock widget.
     */
    public static final int SECU_ATTR_ID = 197;


    /**
     * Builds a sparse array from attribute id to current value for the given ids, keeping only ids
     * the item defines and that have a value in the repository. For RGBW_IDS on an item with
     * values only for 198 and 8, the result holds exactly those two entries.
     */
    private static SparseArray<AttributeValue> extractAttrValueFor(TypeReportItem type,
                                                                   AttributeValueRepository values,
                                                                   int[] attrIDs) {

        // Null, rather than an empty array, signals that the item or id list was missing or the
        // repository was empty; callers must handle both null and missing entries.
        SparseArray<AttributeValue> res = null;

        // values itself must not be null, because isEmpty is called on it before anything else.
        if (type != null && !values.isEmpty() && attrIDs != null) {
            res = new SparseArray<AttributeValue>();
            for (int id : attrIDs) {
                // Values are looked up by the attribute's UUID, not by its numeric id, so the
                // item's attribute definition is needed to bridge the two.
                Attribute attr = type.getAttrOfID(id);
                // The id returned by getAttrOfID is compared again so that only an attribute
                // actually carrying that id is accepted.
                if (attr != null && attr.getAttributeId() == id && values.get(attr.getUuid()) != null) {
                    res.put(id, values.get(attr.getUuid()));
                }
            }
        }

        return res;
    }

    /**
     * Saves a binding under keys built from an arbitrary suffix instead of a widget id, for
     * example "UUID_" plus the suffix.
     */
    public static void savePrefTypeReportKey(Context context, TypeReportKey typeReportKey, String uuidSuffix) {
        savePrefTypeReportKey(context, typeReportKey, PREFIX_UUID + uuidSuffix, PREFIX_ENTITY_TYPE + uuidSuffix);
    }

    /**
     * Counterpart of the suffix-based save; returns null when nothing was saved under that suffix
     * or the stored text no longer parses.
     */
    public static TypeReportKey loadPrefTypeReportKey(Context context, String suffix) {
        TypeReportKey key = null;
        try {
            key = loadPrefTypeReportKey(context, PREFIX_UUID + suffix, PREFIX_ENTITY_TYPE + suffix);
        } catch (Exception ignored) {
        }
        return key;
    }


    /**
     * Loads the item bound to a widget id; null means the widget has no usable binding and callers
     * typically show a default view.
     */
    public static TypeReportKey loadPrefTypeReportKey(Context context, int appWidgetId) {
        TypeReportKey key = null;
        try {
            key = loadPrefTypeReportKey(context, PREFIX_UUID + appWidgetId, PREFIX_ENTITY_TYPE + appWidgetId);
        } catch (Exception ignored) {
        }
        return key;
    }

    /**
     * Rebuilds a TypeReportKey from two stored strings. A missing key reads as "", which makes
     * UUID.fromString or EntityType.valueOf throw; that exception is caught, so any absent or
     * malformed part yields null instead of a partial key.
     */
    public static TypeReportKey loadPrefTypeReportKey(Context context, String uuidPrefKey, String entityPrefKey) {
        TypeReportKey res = null;

        try {

            // Same private file as all other reads and writes in this class, so bindings and
            // widget states sit side by side.
            SharedPreferences preferences = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);

            UUID uuid = UUID.fromString(preferences.getString(uuidPrefKey, ""));
            EntityType type = EntityType.valueOf(preferences.getString(entityPrefKey, ""));

            // Reached only when both strings parsed, so a non-null result always has a valid UUID
            // and entity type.
            res = new TypeReportKey(uuid, type);
        } catch (Exception ignored) {
        }

        return res;
    }

    /**
     * Save a {@link TypeReportKey} for a specific appWidgetId
     *
     * @param context       widget context
     * @param typeReportKey {@link TypeReportKey} to bind to
     * @param appWidgetId   widget id
     */
    public static void savePrefTypeReportKey(Context context, TypeReportKey typeReportKey, int appWidgetId) {
        savePrefTypeReportKey(context, typeReportKey, PREFIX_UUID + appWidgetId, PREFIX_ENTITY_TYPE + appWidgetId);
    }


    /**
     * Writes the UUID string and the enum name under the two given keys in one edit;
     * typeReportKey, its UUID and its type must all be non-null or this throws.
     */
    public static void savePrefTypeReportKey(Context context, TypeReportKey typeReportKey, String uuidPrefKey, String entityPrefKey) {

        SharedPreferences preferences = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putString(uuidPrefKey, typeReportKey.getUuid().toString());
        editor.putString(entityPrefKey, typeReportKey.getType().name());

        // apply commits to memory at once and writes to disk in the background, so a load right
        // after this call already sees the new binding.
        editor.apply();
    }

    /**
     * Removes only the binding keys for the widget. Persisted display values are left in place and
     * are removed separately through clearPersistedValueFor.
     */
    public static void clearTypeReportKeyFor(Context context, int appWidgetId) {
        SharedPreferences preferences = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        editor.remove(PREFIX_UUID + appWidgetId);
        editor.remove(PREFIX_ENTITY_TYPE + appWidgetId);

        editor.apply();
    }

    /**
     * Click intent that opens WidgetEventHandlerActivity with the bound item's key and the widget
     * id; item must be non-null.
     */
    public static PendingIntent getPendingIntentFor(Context context, int appWidgetId, TypeReportItem item) {
        Intent intent = new Intent(context, WidgetEventHandlerActivity.class);
        // The key is put as a Parcelable, so TypeReportKey must implement Parcelable or this cast
        // throws.
        intent.putExtra("KEY_TYPE_REPORT_KEY", (Parcelable) item.getKey());
        intent.putExtra("KEY_WIDGET_ID", appWidgetId);
        // The request code keeps intents of different widgets apart, since PendingIntent matching
        // ignores extras. FLAG_CANCEL_CURRENT replaces any earlier intent with the same code, so
        // the newest extras always win. The clock passes id*3, id*3+1 or id*3+2 here to keep its
        // three sections apart.
        return PendingIntent.getActivity(context, appWidgetId, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }


    /**
     * Generate a {@link PendingIntent} dedicated to the {@link WidgetService}
     */
    public static PendingIntent getServicePendingIntent(Context context, int appWidgetId, int pendingIntentId, TypeReportItem item, Object extras, String taskKey) {

        // Builds the intent that WidgetService receives when a widget button is pressed, carrying
        // the widget id, a task name, optional item key and a payload under EXTRAS_KEY.
        Intent intent = new Intent(context, WidgetService.class);

        // A null item simply omits the key extra.
        if (item != null) {
            intent.putExtra("KEY_TYPE_REPORT_KEY", (Parcelable) item.getKey());
        }

        intent.putExtra("KEY_WIDGET_ID", appWidgetId);
        // Carries the task name given by the caller; the security widget passes "SecurityTask".
        intent.putExtra("TASK_KEY", taskKey);

        // EXTRAS_KEY options
        if (extras instanceof Parcelable) {
            // Parcelable is tested first, so an object implementing both interfaces travels as a
            // Parcelable.
            intent.putExtra("EXTRAS_KEY", (Parcelable) extras);
        } else if (extras instanceof Serializable) {
            // A String is Serializable and lands here, so the last branch only receives null or a
            // type the String cast rejects with ClassCastException.
            intent.putExtra("EXTRAS_KEY", (Serializable) extras);
        } else {
            //noinspection RedundantCast
            intent.putExtra("EXTRAS_KEY", (String) extras);
        }

        // COMMAND_KEY is always 0
        intent.putExtra("COMMAND_KEY", 0);
        // pendingIntentId is separate from appWidgetId so one widget can own several service
        // intents; with FLAG_CANCEL_CURRENT, reusing a code cancels the earlier intent.
        return PendingIntent.getService(context, pendingIntentId, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * Update an app widget with a {@link RemoteViews}
     *
     * @param context      widget context
     * @param appWidgetId  widget id
     * @param remoteViews  remote views to be updated
     */
    public static void updateAppWidget(Context context, int appWidgetId, RemoteViews remoteViews) {
        // Final step of every render path: hands the fully built RemoteViews to the launcher host
        // for this widget id.
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }

    /**
     * Persist a value of key in shared preferences
     *
     * @param context     widget context
     * @param appWidgetId widget id
     * @param key         key to be persisted
     * @param value       value to be persisted
     */
    private static void persistValueFor(Context context, int appWidgetId, String key, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        // The stored key is the base key, an underscore and the widget id, for example
        // "KEY_STATE_7" for widget 7.
        sharedPreferences.edit().putString(key + "_" + appWidgetId, value).apply();
    }

    /**
     * Retrieve a state of a peristed value
     *
     * @param context        widget context
     * @param appWidgetId    widget id
     * @param key            key to retrieve persisted value
     * @param defSecuMessage default value
     */
    public static String getPersistedValueFor(Context context, int appWidgetId, String key, String defSecuMessage) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        // Returns the default when the value was never written or has been cleared.
        return sharedPreferences.getString(key + "_" + appWidgetId, defSecuMessage);
    }

    /**
     * Clear a given state of a persisted value
     *
     * @param context     widget context
     * @param appWidgetId widget id
     * @param key         key to clear persisted value
     */
    public static void clearPersistedValueFor(Context context, int appWidgetId, String... key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Removes each given base key for this widget in one edit; with no keys the edit is
        // applied without changes.
        for (String k : key) {
            editor.remove(k + "_" + appWidgetId);
        }
        editor.apply();
    }

    /**
     * Extract the given remote view for a specific layout res id
     *
     * @param context  widget context
     * @param layoutID layout id to be inflated
     */
    public static RemoteViews getRemoteViewFor(Context context, int layoutID) {
        // A new RemoteViews carries no prior state, so every view not set afterwards shows the
        // layout defaults.
        return new RemoteViews(context.getPackageName(), layoutID);
    }

    /**
     * Looks up the level attribute value for the item and renders it. When the item is null or the
     * repository is empty nothing is pushed and the widget keeps its current views.
     */
    @SuppressWarnings("UnusedDeclaration")
    public static void updateLevelWidget(Context context, TypeReportItem item, int appWidgetId, AttributeValueRepository values) {

        if (item != null && !values.isEmpty()) {

            AttributeValue intensity = null;
            Attribute lvlAttr = item.getAttrOfID(LEVEL_ATTR_ID);

            if (lvlAttr != null && lvlAttr.getAttributeId() == LEVEL_ATTR_ID) {
                // If the attribute is absent, intensity stays null and the next overload renders
                // 0.
                intensity = values.get(lvlAttr.getUuid());
            }

            updateLevelWidget(context, item, appWidgetId, intensity);
        }
    }

    /**
     * Converts the attribute value to a double through its string form; a null value, empty text
     * or unparsable text leaves 0.
     */
    public static void updateLevelWidget(Context context, TypeReportItem item, int appWidgetId, AttributeValue intensity) {

        String intensityStr = (intensity != null && intensity.getValue() != null)
                ? intensity.getValue().toString() : "";
        double val = 0;
        if (!intensityStr.isEmpty()) {
            try {
                // For a value whose string form is "55", val becomes 55.0.
                val = Double.valueOf(intensityStr);
            } catch (Exception ignored) {
            }
        }

        updateLevelWidget(context, item, appWidgetId, val);
    }

    /**
     * Renders the base layout from a numeric level and stores it so restoreLevelWidget can redraw
     * the same state later.
     */
    public static void updateLevelWidget(Context context, TypeReportItem item, int appWidgetId, double intensity) {

        RemoteViews remoteViews = getRemoteViewFor(context, R.layout.layout_widget_base);
        // Any level above 0 shows the on icon; 0 or negative shows the off icon.
        if (intensity > 0) {
            remoteViews.setImageViewResource(R.id.imageView, R.drawable.ic_widget_switch_on);
        } else {
            remoteViews.setImageViewResource(R.id.imageView, R.drawable.ic_widget_switch_off);
        }

        // Persisting before the push keeps the stored value equal to what the widget shows, which
        // is what restore relies on.
        persistValueFor(context, appWidgetId, KEY_INTENSITY, String.valueOf(intensity));

        // The double's own string form is used, so 55 is shown as "55.0%".
        remoteViews.setTextViewText(R.id.textViewValue, String.valueOf(intensity + "%"));
        updateAppWidget(context, item, appWidgetId, remoteViews);

    }

    /**
     * Redraws from the stored level alone; a missing value reads as "0" and an unparsable one
     * leaves 0, both rendering the off state.
     */
    public static void restoreLevelWidget(Context context, TypeReportItem item, int appWidgetId) {

        String intensity = getPersistedValueFor(context, appWidgetId, KEY_INTENSITY, "0");

        double val = 0;

        try {
            val = Double.valueOf(intensity);
        } catch (Exception ignored) {
        }
        updateLevelWidget(context, item, appWidgetId, val);

    }

    /**
     * Like the level update, but an unusable item or empty repository resets the widget to the
     * default switch tile that opens its configuration screen.
     */
    public static void updateSwitchWidget(Context context, TypeReportItem item, int appWidgetId,
                                          AttributeValueRepository values) {
        if (item != null && !values.isEmpty()) {

            AttributeValue intensity = null;
            // Reads the current value of SWITCH_ATTR_ID, using the same id double-check as the
            // other lookups.
            Attribute lvlAttr = item.getAttrOfID(SWITCH_ATTR_ID);

            if (lvlAttr != null && lvlAttr.getAttributeId() == SWITCH_ATTR_ID) {
                intensity = values.get(lvlAttr.getUuid());
            }

            updateSwitchWidget(context, item, appWidgetId, intensity);
        } else {
            setDefaultSwitchWidget(context, appWidgetId);
        }
    }

    /**
     * Turns the attribute value into a boolean through its string form.
     */
    public static void updateSwitchWidget(Context context, TypeReportItem item, int appWidgetId,
                                          AttributeValue intensity) {

        String intensityString = (intensity != null && intensity.getValue() != null)
                ? intensity.getValue().toString() : "";
        boolean val = false;

        try {
            // Boolean.valueOf yields true only for "true" in any letter case, so null, empty or
            // any other text all render as off.
            val = Boolean.valueOf(intensityString);
        } catch (Exception ignored) {
        }
        updateSwitchWidget(context, item, appWidgetId, val);
    }

    /**
     * Redraws from the stored state; a missing value reads as "false".
     */
    public static void restoreSwitchWidget(Context context, TypeReportItem item, int appWidgetId) {

        String state = getPersistedValueFor(context, appWidgetId, KEY_STATE, "false");

        boolean val = false;

        try {
            val = Boolean.valueOf(state);
        } catch (Exception ignored) {
        }
        updateSwitchWidget(context, item, appWidgetId, val);

    }


    /**
     * Renders the base layout with on/off icon and "ON" or "OFF", persisting the state first so
     * restore shows the same thing.
     */
    public static void updateSwitchWidget(Context context, TypeReportItem item, int appWidgetId, boolean on) {

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_widget_base);
        if (on) {
            remoteViews.setImageViewResource(R.id.imageView, R.drawable.ic_widget_switch_on);
        } else {
            remoteViews.setImageViewResource(R.id.imageView, R.drawable.ic_widget_switch_off);
        }
        persistValueFor(context, appWidgetId, KEY_STATE, String.valueOf(on));
        remoteViews.setTextViewText(R.id.textViewValue, on ? "ON" : "OFF");
        updateAppWidget(context, item, appWidgetId, remoteViews);
    }


    /**
     * Extracts all RGBW_IDS values for the item, which may give null, and renders from them.
     */
    public static void updateRGBWWidget(Context context, TypeReportItem item, int appWidgetId,
                                        AttributeValueRepository values) {
        SparseArray<AttributeValue> attributeValues = extractAttrValueFor(item, values, RGBW_IDS);
        updateRGBWWidget(context, item, appWidgetId, attributeValues);
    }

    /**
     * Picks the intensity attribute from the extracted values by template and parses it; null
     * values, a missing entry or unparsable text all give 0.
     */
    public static void updateRGBWWidget(Context context, TypeReportItem item, int appWidgetId,
                                        SparseArray<AttributeValue> values) {

        AttributeValue intensity = null;
        if (values != null) {
            // For the two listed template ids intensity comes from attribute 198, otherwise from
            // LEVEL_ATTR_ID. item must be non-null whenever values is non-null, since its template
            // id is read here.
            intensity = ("HUE_CONTROL".equals(item.getTemplateId()) || "ZIPATILE_RGB".equals(item.getTemplateId()))
                    ? values.get(198)
                    : values.get(LEVEL_ATTR_ID);
        }

        String intensityStr = (intensity != null && intensity.getValue() != null)
                ? intensity.getValue().toString() : "";
        double val = 0;
        if (!intensityStr.isEmpty()) {
            try {
                val = Double.valueOf(intensityStr);
            } catch (Exception ignored) {
            }
        }

        updateRGBWWidget(context, item, appWidgetId, val);
    }

    /**
     * Same rendering as the level widget but with the light icons; the persisted intensity shares
     * KEY_INTENSITY with the level widget under this widget's id.
     */
    public static void updateRGBWWidget(Context context, TypeReportItem item, int appWidgetId, double intensity) {
        RemoteViews remoteViews = getRemoteViewFor(context, R.layout.layout_widget_base);
        if (intensity > 0) {
            remoteViews.setImageViewResource(R.id.imageView, R.drawable.ic_widget_light_on);
        } else {
            remoteViews.setImageViewResource(R.id.imageView, R.drawable.ic_widget_light_off);
        }
        persistValueFor(context, appWidgetId, KEY_INTENSITY, String.valueOf(intensity));
        remoteViews.setTextViewText(R.id.textViewValue, String.valueOf(intensity + "%"));
        updateAppWidget(context, item, appWidgetId, remoteViews);
    }


    /**
     * Redraws the colour-light tile from the stored intensity; a missing value reads as "0" and
     * renders the light-off icon.
     */
    public static void restoreRGBWWidget(Context context, TypeReportItem item, int appWidgetId) {
        String intensity = getPersistedValueFor(context, appWidgetId, KEY_INTENSITY, "0");

        double val = 0;

        try {
            val = Double.valueOf(intensity);
        } catch (Exception ignored) {
        }
        updateRGBWWidget(context, item, appWidgetId, val);
    }

    /**
     * Common final step for the base, security and thermostat layouts: adds the item name and tap
     * target when an item is known, then pushes.
     */
    private static void updateAppWidget(Context context, TypeReportItem item, int appWidgetId,
                                        RemoteViews remoteViews) {

        // Without an item, the name and click target are not set and keep whatever the fresh
        // layout defines. A null name is shown as "...".
        if (item != null) {

            // Sets widget name
            remoteViews.setTextViewText(R.id.textViewName, item.getName() == null
                    ? "..." : item.getName());

            // Sets click pending intent
            remoteViews.setOnClickPendingIntent(R.id.layoutRoot, WidgetsUtils.getPendingIntentFor(context, appWidgetId, item));
        }

        // request update
        updateAppWidget(context, appWidgetId, remoteViews);
    }

    /**
     * Renders the security widget from the SECU_ATTR_ID value of the item, doing nothing when the
     * item, that attribute or its UUID is missing or the repository is empty.
     */
    @SuppressWarnings("UnusedDeclaration")
    public static void updateSecurityWidget(Context context, TypeReportItem item, int appWidgetId,
                                            AttributeValueRepository values, boolean proceeding,
                                            LanguageManager languageManager) {
        // The attribute lookup is repeated in the condition so that getUuid is called only on a
        // non-null attribute.
        if (item != null && !values.isEmpty() && item.getAttrOfID(SECU_ATTR_ID) != null && item.getAttrOfID(SECU_ATTR_ID).getUuid() != null) {
            updateSecurityWidget(context, item, appWidgetId, values.get(item.getAttrOfID(SECU_ATTR_ID).getUuid()), proceeding, languageManager);
        }
    }

    /**
     * A missing attribute value is treated as the mode "DISARMED" before rendering and persisting.
     */
    public static void updateSecurityWidget(Context context, TypeReportItem item, int appWidgetId, AttributeValue value, boolean proceeding, LanguageManager languageManager) {
        String secuMessage;
        String secuStatus = (value != null && value.getValue() != null)
                ? value.getValue().toString() : "DISARMED";
        secuMessage = secuStatus;
        updateSecurityWidget(context, item, appWidgetId, secuMessage, proceeding, languageManager);
    }

    /**
     * Shows a message without storing it. The last stored mode is passed as lastMode, falling back
     * to the message itself when nothing is stored, so the buttons keep building intents from the
     * last confirmed mode.
     */
    public static void updateSecurityWidgetNoPersist(Context context, TypeReportItem item, int appWidgetId, String message, boolean proceeding, LanguageManager languageManager) {
        String lastMode = getPersistedValueFor(context, appWidgetId, KEY_SECU_MODE, message);
        updateSecurityWidget(context, item, appWidgetId, message, lastMode, proceeding, languageManager);
    }

    /**
     * Stores the message as the new mode and also uses it as lastMode for the button intents.
     */
    public static void updateSecurityWidget(Context context, TypeReportItem item, int appWidgetId, String message, boolean proceeding, LanguageManager languageManager) {
        persistValueFor(context, appWidgetId, KEY_SECU_MODE, message);
        updateSecurityWidget(context, item, appWidgetId, message, message, proceeding, languageManager);
    }

    /**
     * Builds the security panel: button labels by partition kind, progress state, translated
     * status text and, when an item is known, three service intents for home, away and disarm.
     */
    @SuppressWarnings("UnusedDeclaration")
    public static void updateSecurityWidget(Context context, TypeReportItem item, int appWidgetId,
                                            String message, String lastMode, boolean isProceeding,
                                            LanguageManager languageManager) {
        RemoteViews remoteViews = getRemoteViewFor(context, R.layout.layout_widget_security);

        // Both checks come from VCSecurity and decide which arm buttons appear and whether the
        // texts read active/inactive or home/away/disarm.
        final boolean special = VCSecurity.checkIfSpecialPartition(item);
        final boolean isHomeParition = VCSecurity.checkIfEDPartition(item);

        // A special partition shows a single arm button, home when the second check holds and away
        // otherwise, labelled "active", with disarm labelled "inactive".
        if (special) {
            if (isHomeParition) {
                remoteViews.setViewVisibility(R.id.butArmAway, View.GONE);
                remoteViews.setViewVisibility(R.id.butArmHome, View.VISIBLE);
                remoteViews.setTextViewText(R.id.butArmHome, languageManager.translate("active"));
            } else {
                remoteViews.setViewVisibility(R.id.butArmHome, View.GONE);
                remoteViews.setViewVisibility(R.id.butArmAway, View.VISIBLE);
                remoteViews.setTextViewText(R.id.butArmAway, languageManager.translate("active"));
            }
            remoteViews.setTextViewText(R.id.butDisarm, languageManager.translate("inactive"));


        } else {
            // For a normal partition both arm buttons are made visible again, because the same
            // view ids may have been hidden by an earlier special render.
            remoteViews.setViewVisibility(R.id.butArmHome, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.butArmAway, View.VISIBLE);
            String home = languageManager.translate("home");
            String away = languageManager.translate("away");

            remoteViews.setTextViewText(R.id.butArmAway, away);
            remoteViews.setTextViewText(R.id.butArmHome, home);
            remoteViews.setTextViewText(R.id.butDisarm, languageManager.translate("disarm"));

        }

        // While a command is in progress the progress bar replaces the icon, using INVISIBLE so
        // the layout keeps its size.
        if (isProceeding) {
            remoteViews.setViewVisibility(R.id.imageViewIC, View.INVISIBLE);
            remoteViews.setViewVisibility(R.id.progressBarVC, View.VISIBLE);
        } else {
            remoteViews.setViewVisibility(R.id.imageViewIC, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.progressBarVC, View.INVISIBLE);
        }

        // A message equal to "DISARMED" in any case shows translate("inactive") on special
        // partitions or the translation of "disarmed" otherwise. Other messages show
        // translate("active") or their lower-cased translation, for example "HOME" becomes the
        // translation of "home". message must be non-null.
        remoteViews.setTextViewText(R.id.widgetSecuValue, "DISARMED".equalsIgnoreCase(message)
                ? special
                ? languageManager.translate("inactive")
                : languageManager.translate(message.toLowerCase())
                : special
                ? languageManager.translate("active")
                : languageManager.translate(message.toLowerCase()));

        // Request codes are id*3, id*3+1 and id*3+2, so widget 7 uses 21, 22 and 23 and its three
        // buttons never replace one another's intents. The same codes are used by the clock
        // sections of other widgets, though for a different target class.
        if (item != null) {

            ArmMode lastModeE = null;
            try {
                // ArmMode.valueOf is case-sensitive, so "home" or an empty stored mode throws and
                // is caught here.
                lastModeE = ArmMode.valueOf(lastMode);
            } catch (Exception ignored) {
            }

            // Unknown or missing last modes fall back to DISARMED so each SecuExtras always
            // carries a non-null previous mode.
            if (lastModeE == null)
                lastModeE = ArmMode.DISARMED;

            // arm home aka ED's case or secu alarm's
            remoteViews.setOnClickPendingIntent(R.id.butArmHome,
                    WidgetsUtils.getServicePendingIntent(context, appWidgetId, appWidgetId * 3, item,
                            new SecurityTask.SecuExtras(ArmMode.HOME, lastModeE),
                            "SecurityTask"));

            // arm away aka ED's case or secu alarm's
            remoteViews.setOnClickPendingIntent(R.id.butArmAway,
                    WidgetsUtils.getServicePendingIntent(context, appWidgetId, appWidgetId * 3 + 1, item,
                            new SecurityTask.SecuExtras(ArmMode.AWAY, lastModeE),
                            "SecurityTask"));

            // Disarm
            remoteViews.setOnClickPendingIntent(R.id.butDisarm,
                    WidgetsUtils.getServicePendingIntent(context, appWidgetId, appWidgetId * 3 + 2, item,
                            new SecurityTask.SecuExtras(ArmMode.DISARMED, lastModeE),
                            "SecurityTask"));

        }

        // Goes through the private overload, so the item name and the tap-to-open intent on the
        // root are set on top of the buttons.
        updateAppWidget(context, item, appWidgetId, remoteViews);
    }

    /**
     * Placeholder security panel shown before a binding exists: dashes for name and status and a
     * root tap that opens WidgetConfigSecurity for this widget.
     */
    public static void setDefaultSecurityWidget(Context context, int appWidgetId) {
        RemoteViews remoteViews = getRemoteViewFor(context, R.layout.layout_widget_security);
        remoteViews.setTextViewText(R.id.textViewName, "-");
        remoteViews.setTextViewText(R.id.widgetSecuValue, "-");
        Intent intent = new Intent(context, WidgetConfigSecurity.class);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // EXTRA_APPWIDGET_ID tells the configuration activity which widget it is configuring.
        remoteViews.setOnClickPendingIntent(R.id.layoutRoot, PendingIntent.getActivity(context, appWidgetId, intent, PendingIntent.FLAG_CANCEL_CURRENT));
        updateAppWidget(context, appWidgetId, remoteViews);
    }

    /**
     * Redraws from the stored mode; an empty or missing mode means nothing was ever rendered, so
     * the placeholder panel is shown instead.
     */
    public static void resToreSecurityWidget(Context context, TypeReportItem item, int appWidgetId, boolean isProceeding, LanguageManager languageManager) {
        String mode = getPersistedValueFor(context, appWidgetId, KEY_SECU_MODE, "");
        if (mode.isEmpty()) setDefaultSecurityWidget(context, appWidgetId);
        else updateSecurityWidget(context, item, appWidgetId, mode, isProceeding, languageManager);
    }

    /**
     * Collects the current (4), target (3) and disable flag (159) values of one thermostat
     * operation, stored under those same ids for getActualValFor, getTargetFor and isDisable.
     * Returns null when the item, thermostat or operation is missing or no value exists.
     */
    public static SparseArray<AttributeValue> extractThermostatAttrValuesFor(TypeReportItem typeReportItem, EnumOperation enumOperation,
                                                                             ThermostatRepository thermostatRepository, AttributeValueRepository attributeValueRepository) {

        SparseArray<AttributeValue> result = null;

        // Both repositories must be non-null; an empty one yields null without any lookup.
        if (typeReportItem != null && !thermostatRepository.isEmpty() && !attributeValueRepository.isEmpty()) {
            // The thermostat is found by the item's own UUID, not through an attribute.
            Thermostat thermostat = thermostatRepository.get(typeReportItem.getUuid());
            if (thermostat != null) {

                Operation operation = getThermostatOperation(thermostat, enumOperation);

                if (operation != null) {

                    Attribute currentAttr = null;
                    Attribute targetAttr = null;
                    Attribute disableAttr = null;

                    try {
                        // The operation maps attribute ids to positions in its attribute array. A
                        // missing id unboxes null and throws, and a bad index throws too, so each
                        // lookup has its own catch and only that attribute is skipped.
                        currentAttr = operation.getAttributes()[operation.getAttributeIntMap().get(4)];
                    } catch (Exception ignored) {
                    }

                    try {
                        targetAttr = operation.getAttributes()[operation.getAttributeIntMap().get(3)];
                    } catch (Exception ignored) {
                    }

                    try {
                        disableAttr = operation.getAttributes()[operation.getAttributeIntMap().get(159)];
                    } catch (Exception ignored) {
                    }

                    // The array is created lazily by whichever attribute first has a value, so the
                    // result is null only when none of the three has one.
                    if (currentAttr != null && attributeValueRepository.get(currentAttr.getUuid()) != null) {
                        result = new SparseArray<AttributeValue>();
                        result.put(4, attributeValueRepository.get(currentAttr.getUuid()));
                    }

                    if (targetAttr != null && attributeValueRepository.get(targetAttr.getUuid()) != null) {
                        if (result == null) {
                            result = new SparseArray<AttributeValue>();
                        }
                        result.put(3, attributeValueRepository.get(targetAttr.getUuid()));
                    }

                    if (disableAttr != null && attributeValueRepository.get(disableAttr.getUuid()) != null) {
                        if (result == null) {
                            result = new SparseArray<AttributeValue>();
                        }
                        result.put(159, attributeValueRepository.get(disableAttr.getUuid()));
                    }

                }
            }
        }

        return result;
    }

    /**
     * Extracts heating and cooling values separately and renders the thermostat tile from both.
     */
    public static void updateThermostatWidget(Context context, TypeReportItem item, int appWidgetId,
                                              ThermostatRepository thermostatRepository,
                                              AttributeValueRepository attributeValueRepository) {

        // Either extraction may return null, for example when the thermostat has no cooling
        // operation; the renderer treats null like missing values.
        SparseArray<AttributeValue> heatingAttrs = extractThermostatAttrValuesFor(item, EnumOperation.HEATING, thermostatRepository, attributeValueRepository);
        SparseArray<AttributeValue> coolingtAttrs = extractThermostatAttrValuesFor(item, EnumOperation.COOLING, thermostatRepository, attributeValueRepository);

        updateThermostatWidget(context, item, appWidgetId, heatingAttrs, coolingtAttrs);
    }

    /**
     * Derives the current, heat and cool numbers, the state colour and the text for each, then
     * renders and persists them.
     */
    public static void updateThermostatWidget(Context context, TypeReportItem item, int appWidgetId
            , SparseArray<AttributeValue> heatingAttrs, SparseArray<AttributeValue> coolingAttrs) {

        int backColor = 0;

        double actual = 0d;
        double heatVal = 0d;
        double coolVal = 0d;

        String actualVal;
        String heatValStr;
        String coolValStr;

        context.getResources()
                .getColor(R.color.color_view_controller_thermo_idle_trans);

        // A disabled operation shows "OFF" and is ignored when picking the state colour.
        boolean isHeatDisable = isDisable(heatingAttrs);
        boolean isCoolDisable = isDisable(coolingAttrs);

        // retrieving value
        try {
            // A missing or unparsable current value leaves 0.
            actual = Double.valueOf(getActualValFor(heatingAttrs));
        } catch (Exception ignored) {
        }

        // A current value of 0 from heating, whether real or missing, is retried from the cooling
        // operation.
        if (actual == 0d) {
            try {
                actual = Double.valueOf(getActualValFor(coolingAttrs));
            } catch (Exception ignored) {
            }
        }

        try {
            // A missing target parses as null, which throws and leaves 0.
            heatVal = Double.valueOf(getTargetFor(heatingAttrs));
        } catch (Exception ignored) {
        }

        try {
            coolVal = Double.valueOf(getTargetFor(coolingAttrs));
        } catch (Exception ignored) {
        }

        // rounding values
        actual = Utils.round(actual, 1);
        // Utils.round with precision 1 is applied to all three numbers before they are compared
        // and shown.
        heatVal = Utils.round(heatVal, 1);
        coolVal = Utils.round(coolVal, 1);

        // state
        if (actual < heatVal && !isHeatDisable) {
            // Heating colour when the room is below an enabled heat target, for example actual
            // 19.5 with target 21.0.
            backColor = context.getResources()
                    .getColor(R.color.color_view_controller_thermo_heating_trans);

        } else if (actual > coolVal && !isCoolDisable && getTargetFor(coolingAttrs) != null) {

            // Cooling colour when above an enabled cool target, for example actual 26.0 with
            // target 24.0. The cooling target must exist, or the default 0 would make any positive
            // reading count as cooling. Neither case leaves backColor at 0, which means idle.
            backColor = context.getResources()
                    .getColor(R.color.color_view_controller_thermo_cooling_trans);
        }

        // string conversion
        actualVal = String.valueOf(actual + "°");
        // Texts carry the degree sign, so 21.0 becomes "21.0°"; disabled sides read "OFF".
        heatValStr = (isHeatDisable) ? "OFF" : String.valueOf(heatVal + "°");
        coolValStr = (isCoolDisable) ? "OFF" : String.valueOf(coolVal + "°");

        updateThermostatWidget(context, item, appWidgetId, actualVal, heatValStr, coolValStr, backColor);
    }

    /**
     * True only when the flag value's string form is exactly "true"; a null array or missing entry
     * counts as enabled.
     */
    private static boolean isDisable(SparseArray<AttributeValue> values) {
        return values != null
                && values.get(159) != null
                && values.get(159).getValue() != null
                && "true".equals(values.get(159).getValue().toString());
    }

    /**
     * Returns the target value text or null, and the null is used both for the Double parse and
     * for the cooling-state check.
     */
    private static String getTargetFor(SparseArray<AttributeValue> values) {
        return values != null
                && values.get(3) != null
                && values.get(3).getValue() != null
                ? values.get(3).getValue().toString()
                : null;
    }

    /**
     * Returns the current temperature value text, or null when the array, entry or value is
     * missing.
     */
    private static String getActualValFor(SparseArray<AttributeValue> values) {
        return values != null
                && values.get(4) != null
                && values.get(4).getValue() != null
                ? values.get(4).getValue().toString()
                : null;
    }

    /**
     * Placeholder thermostat tile with idle background and dashes, whose root tap opens
     * WidgetConfigThermostat for this widget.
     */
    public static void setDefaultThermostatWidget(Context context, int appWidgetId) {
        RemoteViews remoteViews = getRemoteViewFor(context, R.layout.layout_widget_thermostat);
        int backColor = context.getResources()
                .getColor(R.color.color_view_controller_thermo_idle_trans);
        remoteViews.setInt(R.id.layoutThermoWidgetValue, "setBackgroundColor", backColor);
        remoteViews.setTextViewText(R.id.textViewHeatValue, "-");
        remoteViews.setTextViewText(R.id.textViewCoolValue, "-");
        remoteViews.setTextViewText(R.id.widgetThermoValue, "-");
        Intent intent = new Intent(context, WidgetConfigThermostat.class);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        remoteViews.setOnClickPendingIntent(R.id.layoutRoot, PendingIntent.getActivity(context, appWidgetId, intent, PendingIntent.FLAG_CANCEL_CURRENT));
        updateAppWidget(context, appWidgetId, remoteViews);
    }

    /**
     * Shared by the update and restore paths: persists the four display strings, then renders them
     * unchanged.
     */
    private static void updateThermostatWidget(Context context, TypeReportItem item, int appWidgetId, String actual, String heat, String cool, int backColor) {

        // All four values are stored even when empty, so a later restore reproduces exactly this
        // view.
        persistValueFor(context, appWidgetId, KEY_ACTUAL, actual);
        persistValueFor(context, appWidgetId, KEY_HEAT, heat);
        persistValueFor(context, appWidgetId, KEY_COOL, cool);
        persistValueFor(context, appWidgetId, KEY_BACK_COLOR, String.valueOf(backColor));

        RemoteViews remoteViews = getRemoteViewFor(context, R.layout.layout_widget_thermostat);
        // 0 is the marker for idle and is swapped for the idle colour resource, so a stored "0"
        // restores the idle background.
        if (backColor == 0) {
            int backGround = context.getResources()
                    .getColor(R.color.color_view_controller_thermo_idle_trans);
            remoteViews.setInt(R.id.layoutThermoWidgetValue, "setBackgroundColor", backGround);
        } else {
            remoteViews.setInt(R.id.layoutThermoWidgetValue, "setBackgroundColor", backColor);
        }
        remoteViews.setTextViewText(R.id.textViewHeatValue, heat);
        remoteViews.setTextViewText(R.id.textViewCoolValue, cool);
        remoteViews.setTextViewText(R.id.widgetThermoValue, actual);
        updateAppWidget(context, item, appWidgetId, remoteViews);
    }

    /**
     * Redraws from stored strings; missing texts read as "" and a missing colour as "0", which
     * renders idle.
     */
    public static void resToreThermostatWidget(Context context, TypeReportItem item, int appWidgetId) {
        String actual = getPersistedValueFor(context, appWidgetId, KEY_ACTUAL, "");
        String heat = getPersistedValueFor(context, appWidgetId, KEY_HEAT, "");
        String cool = getPersistedValueFor(context, appWidgetId, KEY_COOL, "");
        String backColStr = getPersistedValueFor(context, appWidgetId, KEY_BACK_COLOR, "0");

        updateThermostatWidget(context, item, appWidgetId, actual, heat, cool,
                Integer.valueOf(backColStr));
    }

    /**
     * Returns the thermostat operation for the given kind, or null when the thermostat has no
     * operations or the map has no index for that kind.
     */
    public static Operation getThermostatOperation(Thermostat thermostat, EnumOperation enumOperation) {
        Operation operation = null;

        // operation consideration
        if (thermostat != null && thermostat.getOperations() != null && thermostat.getOperations().length != 0) {

            try {
                // The map gives the position of the operation in the thermostat's operations
                // array.
                int i = resolveOperationIndex(thermostat.getOperationIntMap(), enumOperation);
                operation = thermostat.getOperations()[i];
            } catch (NullPointerException ignored) {
            }
        }

        return operation;
    }

    /**
     * Signals a missing mapping by throwing NullPointerException, which getThermostatOperation
     * catches to return null.
     */
    public static <E extends Enum> int resolveOperationIndex(HashMap<E, Integer> operationIntMap, E enumOperation) {
        if (operationIntMap.get(enumOperation) == null)
            throw new NullPointerException("No index found");
        return operationIntMap.get(enumOperation);
    }

    /**
     * Renders the whole clock tile in one pass: click targets for clock and calendar, then
     * weather, thermostat and alarm sections, then date and location, with a single push at the
     * end.
     */
    public static void updateClockWidget(Context context, int appWidgetId, TypeReportItem weatherItem,
                                         TypeReportItem thermItem, TypeReportItem alarmItem,
                                         AttributeValueRepository atvr, ThermostatRepository tmr,
                                         LanguageManager languageManager) {

        // One RemoteViews is shared by all sections, which is why the section helpers are called
        // with requestUpdate false.
        RemoteViews remoteViews = getRemoteViewFor(context, R.layout.layout_widget_zipatile_clock);

        // resolving all calendar inputs
        resolveClockCalendarIntent(context, appWidgetId, remoteViews);

        // Either item or repository being empty gives null arrays, which the section helper turns
        // into zeros.
        final SparseArray<AttributeValue> heatAttrs = extractThermostatAttrValuesFor(thermItem, EnumOperation.HEATING, tmr, atvr);
        final SparseArray<AttributeValue> coolAttrs = extractThermostatAttrValuesFor(thermItem, EnumOperation.COOLING, tmr, atvr);
        final SparseArray<AttributeValue> weaAttrs = extractAttrValueFor(weatherItem, atvr, WEATHER_IDS);
        final AttributeValue alarmMode;
        Attribute alarmAttr = null;
        // The alarm value is read only when the item defines SECU_ATTR_ID with a matching id;
        // otherwise null is passed and the section falls back to "DISARMED".
        if (alarmItem != null && (alarmAttr = alarmItem.getAttrOfID(SECU_ATTR_ID)) != null && alarmAttr.getAttributeId() == SECU_ATTR_ID) {
            alarmMode = atvr.get(alarmAttr.getUuid());
        } else {
            alarmMode = null;
        }

        // update values & icons
        updateWeatherOnly(context, appWidgetId, weatherItem, weaAttrs, remoteViews, false);
        // Section request codes are id*3 for weather, id*3+1 for thermostat and id*3+2 for alarm,
        // so widget 10 uses 30, 31 and 32 and sections do not overwrite one another's intents.
        updateThermoOnly(context, appWidgetId, thermItem, heatAttrs, coolAttrs, remoteViews);
        updateAlarmOnly(context, appWidgetId, alarmItem, alarmMode, remoteViews, languageManager);

        // update clock textViews
        Locale current = context.getResources().getConfiguration().locale;
        // Full weekday name, full month name and two-digit day of month in the device locale.
        DateFormat df = new SimpleDateFormat("EEEE, MMMM dd", current);
        Date date = new Date(System.currentTimeMillis());
        String strDate = df.format(date);
        remoteViews.setTextViewText(R.id.clockWidgetDate, strDate);
        // Location falls back to "-" when there is no weather item or it has no location.
        remoteViews.setTextViewText(R.id.clockWidgetLocation, weatherItem == null
                || weatherItem.getLocation() == null ? "-" : weatherItem.getLocation());

        // request update
        updateAppWidget(context, appWidgetId, remoteViews);
    }

    /**
     * Points the analog clock and calendar areas at fixed component names, both using the widget
     * id as request code. They stay distinct because PendingIntent matching compares the
     * component, and FLAG_UPDATE_CURRENT keeps existing intents while refreshing extras.
     */
    private static void resolveClockCalendarIntent(Context context, int appWidgetId, RemoteViews remoteViews) {
        Intent clockIntent = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER);
        Intent calenderIntent = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER);
        try {
            // The explicit component replaces launcher resolution, so the tap starts that exact
            // activity.
            ComponentName cn1 = new ComponentName("com.android.deskclock",
                    "com.android.deskclock.DeskClock");
            clockIntent.setComponent(cn1);
            remoteViews.setOnClickPendingIntent(R.id.analogClock,
                    PendingIntent.getActivity(context, appWidgetId, clockIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT));
        } catch (Exception ignored) {
        }
        try {
            // Same pattern for the calendar area, with its own component name.
            ComponentName cn2 = new ComponentName("com.android.calendar",
                    "com.android.calendar.AllInOneActivity");
            calenderIntent.setComponent(cn2);
            remoteViews.setOnClickPendingIntent(R.id.clockWidgetLayoutCalendar,
                    PendingIntent.getActivity(context, appWidgetId, calenderIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT));
        } catch (Exception ignored) {
        }
    }

    /**
     * Rebuilds the clock tile from stored section values without any repository, pushing once at
     * the end.
     */
    public static void restoreClockWidget(Context context, int appWidgetId,
                                          TypeReportItem weatherItem, TypeReportItem thermoItem,
                                          TypeReportItem secuItem) {

        // A section whose item is null is left untouched here, so it shows the layout defaults and
        // gets no click target.
        RemoteViews remoteViews = getRemoteViewFor(context, R.layout.layout_widget_zipatile_clock);

        // resolving values & icons
        restoreAlarmOnly(context, appWidgetId, secuItem, remoteViews, false);
        // Each restore helper reads its own base keys for this widget and fills only its part of
        // the shared views.
        restoreThermoOnly(context, appWidgetId, thermoItem, remoteViews, false);
        restoreWeatherOnly(context, appWidgetId, weatherItem, remoteViews, false);

        // resolving all calendar inputs
        resolveClockCalendarIntent(context, appWidgetId, remoteViews);

        // request update
        updateAppWidget(context, appWidgetId, remoteViews);
    }

    /**
     * Placeholder clock tile whose whole root opens WidgetConfigClock for this widget; nothing
     * else is filled in.
     */
    public static void defaultClockWidget(Context context, int appWidgetId) {
        RemoteViews remoteViews = getRemoteViewFor(context, R.layout.layout_widget_zipatile_clock);
        // clock config
        PendingIntent configPendingIntent = PendingIntent.getActivity(context, appWidgetId,
                new Intent(context, WidgetConfigClock.class)
                        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId),
                PendingIntent.FLAG_UPDATE_CURRENT);
        // The root target is the only click target set here, so no section has its own intent
        // until the widget is configured.
        remoteViews.setOnClickPendingIntent(R.id.layoutRoot, configPendingIntent);
        // requesting update
        updateAppWidget(context, appWidgetId, remoteViews);
    }

    /**
     * Fills the weather section from the extracted attribute values; with no item the section
     * shows dashes and opens the launcher instead.
     */
    private static void updateWeatherOnly(Context context, int appWidgetId, TypeReportItem weatherItem,
                                          SparseArray<AttributeValue> valueSparseArray, RemoteViews remoteViews, boolean requestUpdate) {

        // Without a weather item the section gets the launcher intent and dashes, and those dashes
        // are also persisted.
        if (weatherItem == null) {
            // Uses the same id*3 code that the weather section uses when an item exists.
            launchApp(context, appWidgetId * 3, remoteViews, R.id.clockWidgetLayoutWeather);
            updateWeatherOnly(context, appWidgetId, null, remoteViews, "-", "-", 0, requestUpdate);
        } else {

            String temp = "";
            String msg = "";
            int res = 0;

            // retrieve temp
            try {
                // A null array or missing entry throws and is caught, leaving temp as "".
                temp = valueSparseArray.get(WEATHER_IDS[0]).getValue().toString();
                SharedPreferences sharedPreferences = context.getSharedPreferences("com.aldato.helper.PreferenceHelper", Context.MODE_PRIVATE);
                // The scale is read from a different preferences file named after
                // PreferenceHelper; only the value "F" switches conversion and a missing setting
                // counts as "C".
                boolean isFa = sharedPreferences.getString(PreferenceHelper.Preference.TEM_SCALE.name(), "C").equals("F");

                if (isFa) {
                    // Fahrenheit is C*1.8+32 before rounding, so 20 becomes 68.0. If parsing
                    // fails, temp keeps the raw Celsius text already read.
                    temp = String.valueOf(Utils.round((Double.valueOf(temp) * 1.8 + 32d), 1));
                }

            } catch (Exception ignored) {
            }

            // retrieve msg
            try {
                // Missing description leaves msg as "".
                msg = valueSparseArray.get(WEATHER_IDS[1]).getValue().toString();
            } catch (Exception ignored) {
            }

            // retrieve weather icon
            try {
                String icon = valueSparseArray.get(WEATHER_IDS[2]).getValue().toString();
                // The value names a drawable and "_mini" is appended; getIdentifier returns 0 for
                // an unknown name, which hides the image.
                res = context.getResources().getIdentifier(icon + "_mini", "drawable", context.getPackageName());
            } catch (Exception ignored) {
            }

            // Hands the strings to the renderer, which also persists them for restore.
            updateWeatherOnly(context, appWidgetId, weatherItem, remoteViews, temp, msg, res, requestUpdate);
        }

    }

    /**
     * Fills the alarm section with translated status text; with no item it shows "-" and opens the
     * launcher.
     */
    private static void updateAlarmOnly(Context context, int appWidgetId, TypeReportItem securityItem, AttributeValue securityValue,
                                        RemoteViews remoteViews, LanguageManager languageManager) {

        if (securityItem == null) {
            // id*3+2 matches the code used by the alarm section when an item exists.
            launchApp(context, appWidgetId * 3 + 2, remoteViews, R.id.clockWidgetLayoutAlarm);
            updateAlarmOnly(context, appWidgetId, null, remoteViews, "-", false);
        } else {

            // Special partitions read "active"/"inactive" instead of the mode's own translation.
            boolean isSpecial = VCSecurity.checkIfSpecialPartition(securityItem);
            String secuMessage = "DISARMED";
            try {
                // A null value or value object throws here and keeps "DISARMED".
                secuMessage = securityValue.getValue().toString();
            } catch (Exception ignored) {
            }

            // Same text rule as the security panel: "DISARMED" maps to inactive or its own
            // translation, and other modes to active or their lower-cased translation.
            secuMessage = ("DISARMED".equalsIgnoreCase(secuMessage))
                    ? isSpecial ? languageManager.translate("inactive")
                    : languageManager.translate(secuMessage.toLowerCase())
                    : isSpecial ? languageManager.translate("active")
                    : languageManager.translate(secuMessage.toLowerCase());

            // The already translated text is passed on and persisted as is.
            updateAlarmOnly(context, appWidgetId, securityItem, remoteViews, secuMessage, false);
        }
    }

    /**
     * Fills the thermostat section with the current temperature and a heat or cool indicator,
     * using the same value rules as the thermostat tile.
     */
    private static void updateThermoOnly(Context context, int appWidgetId, TypeReportItem thermostat,
                                         SparseArray<AttributeValue> heatAttrs,
                                         SparseArray<AttributeValue> coolAttrs,
                                         RemoteViews remoteViews) {

        if (thermostat == null) {
            launchApp(context, appWidgetId * 3 + 1, remoteViews, R.id.clockWidgetLayoutTh);
            updateThermoOnly(context, appWidgetId, null, remoteViews, "-", 0, false);
        } else {

            double actual = 0d;
            double heatVal = 0d;
            double coolVal = 0d;
            // 0 means no indicator and hides the icon.
            int resIndicator = 0;

            boolean isHeatDisable = isDisable(heatAttrs);
            boolean isCoolDisable = isDisable(coolAttrs);

            // retrieving value
            try {
                // Current value comes from heating first, with the same fallback to cooling when
                // it reads 0.
                actual = Double.valueOf(getActualValFor(heatAttrs));
            } catch (Exception ignored) {
            }

            if (actual == 0d) {
                try {
                    actual = Double.valueOf(getActualValFor(coolAttrs));
                } catch (Exception ignored) {
                }
            }

            try {
                heatVal = Double.valueOf(getTargetFor(heatAttrs));
            } catch (Exception ignored) {
            }

            try {
                coolVal = Double.valueOf(getTargetFor(coolAttrs));
            } catch (Exception ignored) {
            }

            // rounding values
            actual = Utils.round(actual, 1);
            heatVal = Utils.round(heatVal, 1);
            coolVal = Utils.round(coolVal, 1);

            // state
            if (actual < heatVal && !isHeatDisable) {
                // Heat indicator when below an enabled heat target.
                resIndicator = R.drawable.ic_widget_thermo_heat;
            } else if (actual > coolVal && !isCoolDisable && getTargetFor(coolAttrs) != null) {
                // Cool indicator needs an enabled cooling side with an existing target, as on the
                // thermostat tile.
                resIndicator = R.drawable.ic_widget_thermo_cool;
            }

            // Passes the bare number such as "21.0"; the renderer adds the degree sign.
            updateThermoOnly(context, appWidgetId, thermostat, remoteViews, String.valueOf(actual), resIndicator, false);
        }


    }

    /**
     * Renders and persists the weather section; with no item the temperature shows only "°" and
     * the text "-".
     */
    private static void updateWeatherOnly(Context context, int appWidgetId, TypeReportItem weatherItem, RemoteViews remoteViews, String temp, String msg, int res, boolean requestUpdate) {
        // temp is shown with a degree sign, so "68.0" becomes "68.0°".
        remoteViews.setTextViewText(R.id.clockWidgetWeathTemp, weatherItem == null
                ? "°" : temp + "°");
        remoteViews.setTextViewText(R.id.clockWidgetWeathMsg, weatherItem == null
                ? "-" : msg);
        // Only a positive resource id shows the image, so 0 from a failed lookup or a missing
        // stored value hides it.
        if (res > 0) {
            remoteViews.setViewVisibility(R.id.clockWidgetWeathImg, View.VISIBLE);
            remoteViews.setImageViewResource(R.id.clockWidgetWeathImg, res);
        } else {
            remoteViews.setViewVisibility(R.id.clockWidgetWeathImg, View.INVISIBLE);
        }

        // With an item the section opens the item view through id*3, replacing the launcher target
        // that a null item would set.
        if (weatherItem != null) {
            remoteViews.setOnClickPendingIntent(R.id.clockWidgetLayoutWeather,
                    getPendingIntentFor(context, appWidgetId * 3, weatherItem));
        }

        // The persisted values are the raw inputs, not the displayed text, so restore can pass
        // them back through this same method.
        persistValueFor(context, appWidgetId, KEY_WEATHER_TEMP, temp);
        persistValueFor(context, appWidgetId, KEY_WEATHER_DES, msg);
        persistValueFor(context, appWidgetId, KEY_WEATHER_ICON_RES, String.valueOf(res));

        // False while a larger view is still being built, so that the caller pushes once.
        if (requestUpdate)
            updateAppWidget(context, appWidgetId, remoteViews);
    }

    /**
     * Renders and persists the alarm text; message is shown exactly as given, already translated.
     */
    private static void updateAlarmOnly(Context context, int appWidgetId, TypeReportItem alarmItem, RemoteViews remoteViews, String message, boolean requestUpdate) {
        remoteViews.setTextViewText(R.id.clockWidgetAlarm, message);
        // With an item its name is shown; a null name is passed as is.
        remoteViews.setTextViewText(R.id.textViewAlarmName, alarmItem == null ? "-" : alarmItem.getName());
        if (alarmItem != null) {
            remoteViews.setOnClickPendingIntent(R.id.clockWidgetLayoutAlarm,
                    getPendingIntentFor(context, appWidgetId * 3 + 2, alarmItem));
        }

        // Shares KEY_SECU_MODE with the security panel, but here the stored value is display text,
        // not an ArmMode name.
        persistValueFor(context, appWidgetId, KEY_SECU_MODE, message);

        if (requestUpdate)
            updateAppWidget(context, appWidgetId, remoteViews);
    }

    /**
     * Renders the thermostat section and stores the temperature text and icon id for restore.
     */
    private static void updateThermoOnly(Context context, int appWidgetId,
                                         TypeReportItem thermostat,
                                         RemoteViews remoteViews, String currentValue, int resIcon, boolean requestUpdate) {

        // The degree sign is added here, so the stored value stays a bare number.
        remoteViews.setTextViewText(R.id.clockWidgetThermostatValue, currentValue + "°");

        // Ids of 0 or below hide the icon, which covers both "no state" and a failed parse on
        // restore.
        if (resIcon <= 0) {
            remoteViews.setViewVisibility(R.id.clockWidgetThIcon, View.INVISIBLE);
        } else {
            remoteViews.setViewVisibility(R.id.clockWidgetThIcon, View.VISIBLE);
            remoteViews.setImageViewResource(R.id.clockWidgetThIcon, resIcon);
        }

        if (thermostat != null) {
            remoteViews.setOnClickPendingIntent(R.id.clockWidgetLayoutTh,
                    getPendingIntentFor(context, appWidgetId * 3 + 1, thermostat));
        }
        // KEY_ACTUAL is the same base key as the thermostat tile; widgets differ by id, so they do
        // not clash.
        persistValueFor(context, appWidgetId, KEY_ACTUAL, currentValue);
        persistValueFor(context, appWidgetId, KEY_THERMO_ICON, String.valueOf(resIcon));

        if (requestUpdate)
            updateAppWidget(context, appWidgetId, remoteViews);
    }

    /**
     * Restores the weather section only when an item is bound; the stored icon id is reused
     * directly.
     */
    private static void restoreWeatherOnly(Context context, int appWidgetId, TypeReportItem weatherItem,
                                           RemoteViews remoteViews, boolean requestUpdate) {

        // Missing texts read as "" and a missing icon as "0", which hides the image.
        if (weatherItem != null) {
            String temp = getPersistedValueFor(context, appWidgetId, KEY_WEATHER_TEMP, "");
            String des = getPersistedValueFor(context, appWidgetId, KEY_WEATHER_DES, "");
            String weatherRes = getPersistedValueFor(context, appWidgetId, KEY_WEATHER_ICON_RES, "0");
            int res = 0;
            try {
                // An unparsable stored id leaves 0.
                res = Integer.valueOf(weatherRes);
            } catch (Exception ignored) {
            }
            updateWeatherOnly(context, appWidgetId, weatherItem, remoteViews, temp, des, res, requestUpdate);
        }
    }

    /**
     * Restores the alarm text only when an item is bound; an unset value reads as "".
     */
    private static void restoreAlarmOnly(Context context, int appWidgetId, TypeReportItem securityItem, RemoteViews remoteViews, boolean requestUpdate) {
        if (securityItem != null) {
            String mode = getPersistedValueFor(context, appWidgetId, KEY_SECU_MODE, "");
            // The stored text is already translated, so it goes straight to the renderer without
            // passing through translate again.
            updateAlarmOnly(context, appWidgetId, securityItem, remoteViews, mode, requestUpdate);
        }
    }


    /**
     * Restores the thermostat section only when an item is bound.
     */
    private static void restoreThermoOnly(Context context, int appWidgetId, TypeReportItem thermostat, RemoteViews remoteViews, boolean requestUpdate) {

        if (thermostat != null) {
            String actual = getPersistedValueFor(context, appWidgetId, KEY_ACTUAL, "");
            String iconStr = getPersistedValueFor(context, appWidgetId, KEY_THERMO_ICON, "0");
            int resIcon = 0;

            try {
                // An unparsable stored icon id leaves 0 and hides the icon.
                resIcon = Integer.valueOf(iconStr);
            } catch (Exception ignored) {
            }

            updateThermoOnly(context, appWidgetId, thermostat, remoteViews, actual, resIcon, requestUpdate);
        }

    }

    /**
     * Renders the mini weather tile: without an item it shows the launcher-only placeholder,
     * otherwise the weather section rules above.
     */
    public static void updateWeatherMini(Context context, int appWidgetId, TypeReportItem weatherItem,
                                         AttributeValueRepository atvr) {
        RemoteViews remoteViews = getRemoteViewFor(context, R.layout.layout_widget_weather_only_mini);

        // The placeholder path builds and pushes its own views.
        if (weatherItem == null) {
            defaultWeatherMini(context, appWidgetId);
        } else {

            SparseArray<AttributeValue> weaAttrs = extractAttrValueFor(weatherItem, atvr, WEATHER_IDS);
            // requestUpdate is true because this tile has only the weather section, so the section
            // helper pushes by itself.
            updateWeatherOnly(context, appWidgetId, weatherItem, weaAttrs, remoteViews, true);
        }
    }

    /**
     * Redraws the mini tile from stored values; with a null item nothing is filled or pushed.
     */
    public static void restoreWeatherMini(Context context, int appWidgetId, TypeReportItem weatherItem) {
        RemoteViews remoteViews = getRemoteViewFor(context, R.layout.layout_widget_weather_only_mini);
        restoreWeatherOnly(context, appWidgetId, weatherItem, remoteViews, true);
    }

    /**
     * Placeholder mini tile that only opens the launcher, using the widget id itself as request
     * code.
     */
    public static void defaultWeatherMini(Context context, int appWidgetId) {
        RemoteViews remoteViews = getRemoteViewFor(context, R.layout.layout_widget_weather_only_mini);
        // Only the click target is set, so all texts show the layout defaults.
        launchApp(context, appWidgetId, remoteViews, R.id.clockWidgetLayoutWeather);
        updateAppWidget(context, appWidgetId, remoteViews);
    }

    /**
     * Tile shown before sign-in, with one button for login and one for registration, both opening
     * LauncherActivity with the widget id.
     */
    public static void defaultZipaTileWidgetInit(Context context, int appWidgetId) {

        RemoteViews remoteViews = getRemoteViewFor(context, R.layout.layout_widget_zipatile_init);

        Intent loginIntent = new Intent(context, LauncherActivity.class);
        // The two intents differ only by action, which also keeps their PendingIntents distinct.
        loginIntent.setAction("com.aldato.android.client.action.ACTION_LOGIN");

        Intent registerIntent = new Intent(context, LauncherActivity.class);
        registerIntent.setAction("com.aldato.android.client.action.ACTION_REGISTER");

        loginIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        registerIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);

        // Codes id*2 and id*2+1 give widget 4 the codes 8 and 9, so each widget keeps its own
        // pair.
        remoteViews.setOnClickPendingIntent(R.id.widgetInitLogin, PendingIntent.getActivity(context, appWidgetId * 2, loginIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        remoteViews.setOnClickPendingIntent(R.id.widgetInitReg, PendingIntent.getActivity(context, appWidgetId * 2 + 1, registerIntent, PendingIntent.FLAG_UPDATE_CURRENT));

        updateAppWidget(context, appWidgetId, remoteViews);
    }

    /**
     * Sets a tap on the given container that opens LauncherActivity. The int argument is used as
     * the request code, so callers pass their derived codes such as id*3 here.
     */
    private static void launchApp(Context ctx, int appWidgetId, RemoteViews views, int containerId) {
        try {
            Intent launchIntent = new Intent(ctx, LauncherActivity.class);
            views.setOnClickPendingIntent(containerId,
                    PendingIntent.getActivity(ctx, appWidgetId, launchIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT));
        } catch (Exception e) {
            // A failure is only logged, leaving the container without a click target.
            Log.d(TAG, "", e);
        }

    }

    /**
     * Placeholder switch tile whose tap opens WidgetConfigSwitch.
     */
    public static void setDefaultSwitchWidget(Context context, int appWidgetId) {
        setDefaultBaseWidgets(context, appWidgetId, WidgetConfigSwitch.class);
    }

    public static void setDefaultLevelWidget(Context context, int appWidgetId) {
        setDefaultBaseWidgets(context, appWidgetId, WidgetConfigLevel.class);
    }

    public static void setDefaultRGBWWidget(Context context, int appWidgetId) {
        setDefaultBaseWidgets(context, appWidgetId, WidgetConfigRGBW.class);
    }

    /**
     * Shared placeholder for the base layout: dashes, an empty icon, and a root tap that opens the
     * given configuration activity for this widget.
     */
    private static void setDefaultBaseWidgets(Context context, int appWidgetId, Class<? extends BaseWidgetConfigActivity> _class) {
        RemoteViews remoteViews = getRemoteViewFor(context, R.layout.layout_widget_base);
        remoteViews.setTextViewText(R.id.textViewValue, "-");
        remoteViews.setTextViewText(R.id.textViewName, "-");
        // The empty drawable clears any on/off icon left from an earlier state.
        remoteViews.setImageViewResource(R.id.imageView, R.drawable.empty_drawable);
        Intent intent = new Intent(context, _class);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // Uses the widget id as request code with FLAG_CANCEL_CURRENT, so this replaces any
        // earlier root intent of the same widget, including one set by getPendingIntentFor.
        remoteViews.setOnClickPendingIntent(R.id.layoutRoot, PendingIntent.getActivity(context, appWidgetId, intent, PendingIntent.FLAG_CANCEL_CURRENT));
        updateAppWidget(context, appWidgetId, remoteViews);
    }

    /**
     * Shortcut tile that opens BrowserManagerActivity with the favourites action; the sibling
     * methods differ only in icon and action string.
     */
    public static void updateWidgetStartFav(Context context, int appWidgetId) {
        RemoteViews remoteViews = WidgetsUtils.getRemoteViewFor(context, R.layout.layout_widget_short_cut);
        remoteViews.setImageViewResource(R.id.imageView, R.drawable.ic_favorites);
        Intent intent = new Intent(context, BrowserManagerActivity.class);
        intent.setAction("ACTION_OPEN_FAV");
        // SINGLE_TOP with CLEAR_TOP reuses an existing instance of the activity and removes
        // activities above it instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Only the image is clickable here, not the root, and the intent uses the widget id as its
        // request code.
        remoteViews.setOnClickPendingIntent(R.id.imageView, PendingIntent.getActivity(context, appWidgetId, intent, PendingIntent.FLAG_CANCEL_CURRENT));
        updateAppWidget(context, appWidgetId, remoteViews);
    }

    /**
     * Same as the favourites shortcut, with the rooms icon and action.
     */
    public static void updateWidgetStartRooms(Context context, int appWidgetId) {
        RemoteViews remoteViews = WidgetsUtils.getRemoteViewFor(context, R.layout.layout_widget_short_cut);
        remoteViews.setImageViewResource(R.id.imageView, R.drawable.ic_rooms);
        Intent intent = new Intent(context, BrowserManagerActivity.class);
        intent.setAction("ACTION_OPEN_ROOMS");
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        remoteViews.setOnClickPendingIntent(R.id.imageView, PendingIntent.getActivity(context, appWidgetId, intent, PendingIntent.FLAG_CANCEL_CURRENT));
        updateAppWidget(context, appWidgetId, remoteViews);
    }

    /**
     * Same as the favourites shortcut, with the devices icon and action.
     */
    public static void updateWidgetStartDevices(Context context, int appWidgetId) {
        RemoteViews remoteViews = WidgetsUtils.getRemoteViewFor(context, R.layout.layout_widget_short_cut);
        remoteViews.setImageViewResource(R.id.imageView, R.drawable.ic_devices);
        Intent intent = new Intent(context, BrowserManagerActivity.class);
        intent.setAction("ACTION_OPEN_DEVICES");
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        remoteViews.setOnClickPendingIntent(R.id.imageView, PendingIntent.getActivity(context, appWidgetId, intent, PendingIntent.FLAG_CANCEL_CURRENT));
        updateAppWidget(context, appWidgetId, remoteViews);
    }

    /**
     * Same as the favourites shortcut, with the scenes icon and action.
     */
    public static void updateWidgetStartScenes(Context context, int appWidgetId) {
        RemoteViews remoteViews = WidgetsUtils.getRemoteViewFor(context, R.layout.layout_widget_short_cut);
        remoteViews.setImageViewResource(R.id.imageView, R.drawable.ic_scenes);
        Intent intent = new Intent(context, BrowserManagerActivity.class);
        intent.setAction("ACTION_OPEN_SCENES");
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        remoteViews.setOnClickPendingIntent(R.id.imageView, PendingIntent.getActivity(context, appWidgetId, intent, PendingIntent.FLAG_CANCEL_CURRENT));
        updateAppWidget(context, appWidgetId, remoteViews);
    }
}
