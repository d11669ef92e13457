/*
 * Binds the small weather widgets' restore command to their saved temperature, description and
 * icon resource keys.
 */
package com.aldato.appv2.broadcasts;

import com.aldato.appv2.services.WidgetService;
import com.aldato.util.WidgetsUtils;

/**
 * The small weather widgets.
 */
public class WeatherMiniWidgetProvider extends RestoringWidgetProvider {

    public WeatherMiniWidgetProvider() {
        // The three keys reach the base class as one varargs array.
        super(WidgetService.COMMAND_ID_RESTORE_WEATHER_MINI_WIDGETS, WidgetsUtils.KEY_WEATHER_TEMP,
                WidgetsUtils.KEY_WEATHER_DES, WidgetsUtils.KEY_WEATHER_ICON_RES);
    }
}
