/*
 * Widget provider for the init widgets; after the base update it sets up each given widget id with
 * defaultZipaTileWidgetInit.
 */
package com.aldato.appv2.broadcasts;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import com.aldato.util.WidgetsUtils;

/**
 * The init widgets: log in or register.
 */
public class InitWidgetProvider extends BaseAppWidgetProvider {

    @Override
    protected String[] provideValueKeys() {
        return null;
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // Runs once for each id; an empty array initialises nothing.
        for (int appWidgetId : appWidgetIds) {
            WidgetsUtils.defaultZipaTileWidgetInit(context, appWidgetId);
        }
    }
}
