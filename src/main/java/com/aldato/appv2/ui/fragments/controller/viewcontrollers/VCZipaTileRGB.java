/*
 * View controller for an RGB tile that builds on VCZipaRGBW. It targets attribute 198 and shows
 * that attribute with a percent unit. It reads the device's current colour from attribute 213. On
 * a mode switch it picks the controller colour from the stored value, then from the device, and
 * finally falls back to red. The colour always counts as on, and resetWC does nothing.
 */
package com.aldato.appv2.ui.fragments.controller.viewcontrollers;

import android.graphics.Color;
import android.util.Log;
import android.view.View;

import com.aldato.annotation.ViewType;
import com.aldato.appv2.R;
import com.aldato.appv2.ui.adapters.controllers.GenericAdapter;
import com.aldato.model.attribute.Attribute;
import com.aldato.model.typereport.TypeReportItem;
import com.aldato.util.TagFactoryUtils;

/**
 * VC for zipatile rgb
 */
@ViewType(R.layout.view_controller_rgb_tile)
public class VCZipaTileRGB extends VCZipaRGBW {
    public static final String TAG = TagFactoryUtils.getTag(VCZipaTileRGB.class);

    public VCZipaTileRGB(View itemView, GenericAdapter genericAdapter) {
        super(itemView, genericAdapter);
    }

    @Override
    public boolean isCustomUnit() {
        return true;
    }

    @Override
    public String getCustomUnit(Attribute attr) {
        // A null attribute returns null before the id check, and every id other than 198 uses the
        // parent's unit.
        if (attr == null) return null;
        if (attr.getAttributeId() == 198) {
            return "%";
        }
        return super.getCustomUnit(attr);
    }

    @Override
    public int getControllerType() {
        return 2;
    }

    @Override
    protected boolean isColorOn(TypeReportItem item) {
        return true;
    }

    @Override
    public int getMainIndexAttrToDisplay(TypeReportItem item) {
        // Returns -1 when the item or its attribute list is null; otherwise it returns the
        // position that getIndexOfID gives for id 198.
        return (item != null) && (item.getAttributes() != null) ?
                item.getIndexOfID(198) : -1;
    }

    @Override
    public int getTargetAttrID() {
        return 198;
    }

    @Override
    public int getDeviceActualColor(TypeReportItem item) {
        int colorInt = 0;
        // The raw value is a decimal number, so "16711680" becomes "#FFFF0000", which is opaque
        // red. A missing attribute or a non-numeric value throws, and so does a value wider than
        // six hex digits, because parseColor rejects that string. Each of these leaves the result
        // at 0.
        try {
            Attribute attrOfID = item.getAttrOfID(213);
            String rawRgb = getValueForAttr(attrOfID.getUuid());
            Log.d(TAG, "device actual RAW color: " + rawRgb);
            String formattedRGB = String.format("#FF%06X", Long.valueOf(rawRgb));
            Log.d(TAG, "device actual Hex color: " + formattedRGB);
            colorInt = Color.parseColor(formattedRGB);
            Log.d(TAG, "device actual color: " + colorInt);
        } catch (Exception e) {
            Log.d(TAG, "fail resolving red green and blue color =====>", e);
        }
        return colorInt;
    }

    @Override
    protected void resetWC(TypeReportItem dev) {
    }

    @Override
    public void onModeSwitch(TypeReportItem dev, int newMode) {
        int controllerColor = getControllerColor();
        // Both 0 and black mean the controller colour has not been set yet.
        if (controllerColor == Color.BLACK ||
                controllerColor == 0) { // if it's not initied yet, use the color from the device
            controllerColor = getDeviceActualColor(dev);
        }

        // The device can also yield 0, for example when reading its colour fails, and red is used
        // in that case so the controller never ends up black or unset.
        if (controllerColor == Color.BLACK || controllerColor == 0) {
            controllerColor = Color.RED;
        }

        setControllerColor(controllerColor);
    }
}
