package com.aldato.appv2.broadcasts;

import com.aldato.appv2.services.WidgetService;
import com.aldato.util.WidgetsUtils;

/**
 * The clock widgets: the date, the weather, the thermostat and the alarm.
 */
public class ClockWidgetProvider extends RestoringWidgetProvider {

    public ClockWidgetProvider() {
        super(WidgetService.COMMAND_ID_RESTORE_CLOCK_WIDGETS, WidgetsUtils.KEY_WEATHER_TEMP,
                WidgetsUtils.KEY_WEATHER_DES, WidgetsUtils.KEY_WEATHER_ICON_RES, WidgetsUtils.KEY_THERMO_ICON,
                WidgetsUtils.KEY_ACTUAL, WidgetsUtils.KEY_SECU_MODE);
    }
}
