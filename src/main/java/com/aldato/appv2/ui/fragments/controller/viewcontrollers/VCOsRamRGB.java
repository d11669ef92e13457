package com.aldato.appv2.ui.fragments.controller.viewcontrollers;

import android.view.View;

import com.aldato.annotation.ViewType;
import com.aldato.appv2.R;
import com.aldato.appv2.ui.adapters.controllers.GenericAdapter;
import com.aldato.model.typereport.TypeReportItem;

@ViewType(R.layout.view_controller_rgb_zigbee)
public class VCOsRamRGB extends VCOsRamRGBW {
    /**
     * View controller for Osram RGB Module
     *
     * @param itemView        view
     * @param genericAdapter  generic adapter
     */
    public VCOsRamRGB(View itemView, GenericAdapter genericAdapter) {
        super(itemView, genericAdapter);
    }

    @Override
    public int getControllerType() {
        // Differs from VCOsRamTemp, which returns 1.
        return 2;
    }

    /**
     * Is RGB on
     *
     * @param data  data
     * @return      true if rgb lamp is on
     */
    @Override
    protected boolean isColorOn(TypeReportItem data) {
        // The on-state comes from the inherited current level, not from the report item, so any
        // level above zero counts as on and the data argument is ignored.
        return current > 0;
    }
}
