/*
 * OsRam RGBW behaviour, except that it reports controller type 2.
 */
package com.aldato.appv2.ui.fragments.controller.widgetcontroller;

public class OsRamRGBWidgetController extends OsRamRGBWWidgetController {

    @Override
    public int getControllerType() {
        return 2;
    }
}
