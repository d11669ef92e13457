package com.aldato.appv2.broadcasts;

import com.aldato.appv2.services.WidgetService;
import com.aldato.util.WidgetsUtils;

/**
 * The security widgets: a partition's arm mode, with its arm and disarm buttons.
 */
public class SecurityWidgetProvider extends RestoringWidgetProvider {

    public SecurityWidgetProvider() {
        super(WidgetService.COMMAND_ID_RESTORE_SECURITY_WIDGETS, WidgetsUtils.KEY_SECU_MODE);
    }
}
