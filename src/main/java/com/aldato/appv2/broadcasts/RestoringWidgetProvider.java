/*
 * Subclasses pass a WidgetService restore command and the keys of their saved values. Each update
 * first runs the base class's update with the same ids, then starts WidgetService with that
 * command.
 */
package com.aldato.appv2.broadcasts;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

import com.aldato.appv2.services.WidgetService;

/**
 * A widget kind whose update redraws its widgets from their saved values, by the given
 * WidgetService command.
 */
public abstract class RestoringWidgetProvider extends BaseAppWidgetProvider {

    private final int restoreCommand;
    private final String[] valueKeys;

    protected RestoringWidgetProvider(int restoreCommand, String... valueKeys) {
        this.restoreCommand = restoreCommand;
        this.valueKeys = valueKeys;
    }

    @Override
    protected String[] provideValueKeys() {
        // This is the constructor's varargs array as passed, not a copy; a subclass that names no
        // keys yields an empty array.
        return valueKeys;
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // The command travels as the COMMAND_KEY extra, which the service reads to pick its
        // restore.
        context.startService(new Intent(context, WidgetService.class).putExtra(WidgetService.COMMAND_KEY, restoreCommand));
    }
}
