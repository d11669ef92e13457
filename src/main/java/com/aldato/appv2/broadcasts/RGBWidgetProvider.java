package com.aldato.appv2.broadcasts;

import com.aldato.appv2.services.WidgetService;
import com.aldato.util.WidgetsUtils;

/**
 * The light widgets: a colour light's intensity.
 */
public class RGBWidgetProvider extends RestoringWidgetProvider {

    public RGBWidgetProvider() {
        super(WidgetService.COMMAND_ID_RESTORE_RGBW_WIDGETS, WidgetsUtils.KEY_INTENSITY);
    }
}
