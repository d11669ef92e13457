/*
 * Builds WidgetTask instances by reflection from a task name. The name comes either with the
 * constructor arguments directly, or from a Bundle together with the widget id, type-report key
 * and extras.
 */
package com.aldato.appv2.widgetsTask;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.util.Log;

import com.aldato.model.typereport.TypeReportKey;

import java.lang.reflect.Constructor;

public class WidgetTaskFactory {
    public static final String TASK_KEY = "TASK_KEY";
    public static final String EXTRAS_KEY = "EXTRAS_KEY";
    /**
     * Keys are the classes' simple names, for example "StateAVSTask", so only the two registered
     * classes can be built.
     */
    private final static ArrayMap<String, Class<? extends WidgetTask>> map = new ArrayMap<>();

    static {
        map.put(SecurityTask.class.getSimpleName(), SecurityTask.class);
        map.put(StateAVSTask.class.getSimpleName(), StateAVSTask.class);
    }

    public static WidgetTask getTaskFor(String key, Object... param) {
        WidgetTask t = null;
        if (key == null || param == null) {
            Log.d("WidgetTaskFactory", "Key or param == null");
            return t;
        }
        if (map.containsKey(key)) {
            Class<? extends WidgetTask> clzz = map.get(key);
            try {
                Constructor<? extends WidgetTask> constructor =
                        clzz.getConstructor(Context.class, int.class, TypeReportKey.class, Object.class);
                // param must match the (Context, int, TypeReportKey, Object) constructor in that
                // order, and a boxed Integer fills the int. Any reflective failure is logged and
                // gives null, as does an unknown key.
                return constructor.newInstance(param);
            } catch (Exception e) {
                Log.e("WidgetTaskFactory", "", e);
            }
        }
        return t;
    }

    public static WidgetTask getTaskFor(Context context, Bundle data) {
        if (data == null) {
            Log.d("WidgetTaskFactory", "bundle ==  null");
            return null;
        }
        // A null bundle gives null, but a bundle missing any of the four keys throws
        // IllegalStateException.
        if (!data.containsKey("KEY_TYPE_REPORT_KEY") || !data.containsKey("KEY_WIDGET_ID") || !data.containsKey(TASK_KEY) ||
                !data.containsKey(EXTRAS_KEY)) {
            throw new IllegalStateException("missing arguments in bundle data");
        }
        TypeReportKey key = data.getParcelable("KEY_TYPE_REPORT_KEY");
        int appWidgetId = data.getInt("KEY_WIDGET_ID");
        String taskKey = data.getString(TASK_KEY);
        Object extras = data.get(EXTRAS_KEY);
        return getTaskFor(taskKey, context, appWidgetId, key, extras);
    }


}
