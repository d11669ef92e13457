/*
 * Binds the thermostat restore command to four saved value keys: actual temperature, heat, cool
 * and background colour.
 */
package com.aldato.appv2.broadcasts;

import com.aldato.appv2.services.WidgetService;
import com.aldato.util.WidgetsUtils;

/**
 * The thermostat widgets: the measured temperature and both setpoints.
 */
public class ThermostatWidgetProvider extends RestoringWidgetProvider {

    public ThermostatWidgetProvider() {
        // The keys reach the base class as one varargs array, in this order.
        super(WidgetService.COMMAND_ID_RESTORE_THERMOSTAT_WIDGETS, WidgetsUtils.KEY_ACTUAL, WidgetsUtils.KEY_HEAT,
                WidgetsUtils.KEY_COOL, WidgetsUtils.KEY_BACK_COLOR);
    }
}
