/*
 * Adapts the VCZipaRGBW tile to a bulb with different attributes by overriding its hooks. Colour
 * is read from and written to attribute 213, white from and to attribute 208. Values are read with
 * intValue and sent with send. Temperatures are converted between the bulb's scale and the one the
 * base tile works in.
 */
package com.aldato.appv2.ui.fragments.controller.viewcontrollers;

import android.view.View;

import com.aldato.annotation.ViewType;
import com.aldato.appv2.R;
import com.aldato.appv2.ui.adapters.controllers.GenericAdapter;
import com.aldato.model.attribute.Attribute;
import com.aldato.model.typereport.TypeReportItem;
import com.aldato.util.Utils;

/**
 * Tile of an RGBW bulb that takes its white in Kelvin (template ZIGBEE_RGBW): colour as one number
 * (213), white as a temperature (208) on the bulb's own scale, the level in percent.
 */
@ViewType(R.layout.view_controller_rgbw_zigbee)
public class VCOsRamRGBW extends VCZipaRGBW {

    public VCOsRamRGBW(View itemView, GenericAdapter genericAdapter) {
        super(itemView, genericAdapter);
    }

    @Override
    public boolean isCustomUnit() {
        return true;
    }

    @Override
    public String getCustomUnit(Attribute attribute) {
        return "%";
    }

    @Override
    public int getDeviceActualColor(TypeReportItem item) {
        // The raw number from attribute 213 is passed to the base tile unchanged.
        return intValue(item, 213);
    }

    @Override
    public int getDeviceActualTemp(TypeReportItem item) {
        int temp = intValue(item, 208);
        // Zero is passed through unconverted, which isWCOn also treats as white off. Any other
        // reading is converted with convertOsRamTempToZipaTemp.
        return temp == 0 ? 0 : Utils.convertOsRamTempToZipaTemp(temp);
    }

    @Override
    protected boolean isWCOn(TypeReportItem item) {
        return intValue(item, 208) > 0;
    }

    @Override
    public void onColorChange(TypeReportItem item, int color) {
        // Sent as the text of rgbToHex's result for the picked colour.
        send(item, new int[]{213}, String.valueOf(Utils.rgbToHex(color)));
    }

    @Override
    public void onWCChange(TypeReportItem item, int[] coldWarm) {
        // The cold/warm pair becomes one temperature, then is converted to the bulb's scale and
        // sent as text.
        send(item, new int[]{208}, String.valueOf(Utils.convertZipaTempToOsRamTemp(Utils.convertToTemp(coldWarm))));
    }
}
