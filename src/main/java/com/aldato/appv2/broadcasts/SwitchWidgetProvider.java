package com.aldato.appv2.broadcasts;

import com.aldato.appv2.services.WidgetService;
import com.aldato.util.WidgetsUtils;

/**
 * The switch widgets: a device's on/off state.
 */
public class SwitchWidgetProvider extends RestoringWidgetProvider {

    public SwitchWidgetProvider() {
        super(WidgetService.COMMAND_ID_RESTORE_SWITCH_WIDGETS, WidgetsUtils.KEY_STATE);
    }
}
