/*
 * Passes the level-widget restore command and a single value key, the intensity, to
 * RestoringWidgetProvider.
 */
package com.aldato.appv2.broadcasts;

import com.aldato.appv2.services.WidgetService;
import com.aldato.util.WidgetsUtils;

/**
 * The level widgets: a device's level.
 */
public class LevelWidgetProvider extends RestoringWidgetProvider {

    public LevelWidgetProvider() {
        super(WidgetService.COMMAND_ID_RESTORE_LEVEL_WIDGETS, WidgetsUtils.KEY_INTENSITY);
    }
}
