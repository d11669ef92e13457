/*
 * Controls an Osram Zigbee color-temperature module, reusing the RGBW controller with its own
 * layout and controller type 1.
 */
package com.aldato.appv2.ui.fragments.controller.viewcontrollers;

import android.view.View;

import com.aldato.annotation.ViewType;
import com.aldato.appv2.R;
import com.aldato.appv2.ui.adapters.controllers.GenericAdapter;
import com.aldato.model.typereport.TypeReportItem;

@ViewType(R.layout.view_controller_temp_zigbee)
public class VCOsRamTemp extends VCOsRamRGBW {
    public VCOsRamTemp(View itemView, GenericAdapter genericAdapter) {
        super(itemView, genericAdapter);
    }

    @Override
    public int getControllerType() {
        return 1;
    }

    @Override
    protected boolean isWCOn(TypeReportItem data) {
        // The white channel counts as on only while current is positive; zero or negative reads as
        // off.
        return current > 0;
    }

}
