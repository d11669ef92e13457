/*
 * Declares callbacks for a report item's color and white-temperature changes and for mode
 * switches, with getters for the device's current values.
 */
package com.aldato.appv2.ui.fragments.controller;

import com.aldato.model.typereport.TypeReportItem;

public interface RGBW {

    int MODE_COLOR = 0;

    int MODE_WC = 1;

    /**
     * Controller-type codes run from 0 to 2 and share numbers with the mode values above.
     */
    int CONTROLLER_TYPE_RGB_WARM = 0;

    int CONTROLLER_TYPE_WARM_ONLY = 1;

    int CONTROLLER_TYPE_RGB_ONLY = 2;

    void onWCChange(TypeReportItem item, int[] temps);

    void onColorChange(TypeReportItem item, int color);

    int getDeviceActualTemp(TypeReportItem item);

    int getDeviceActualColor(TypeReportItem item);

    void onModeSwitch(TypeReportItem item, int newMode);

    int getControllerType();
}
