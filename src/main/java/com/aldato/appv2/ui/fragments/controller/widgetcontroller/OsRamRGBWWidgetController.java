/*
 * Displays and controls an OsRam colour or temperature light on the inherited circular control.
 * Attributes 8, 199–201 and 208 are read for intensity, RGB and temperature. Temperatures are
 * converted between OsRam and Zipa scales in both directions. Colour changes are sent through the
 * inherited RGB path. Intensity is shown with a percent unit.
 */
package com.aldato.appv2.ui.fragments.controller.widgetcontroller;

import android.graphics.Color;
import android.util.Log;
import android.util.SparseArray;

import com.aldato.model.attribute.Attribute;
import com.aldato.model.attribute.AttributeValue;
import com.aldato.model.typereport.TypeReportItem;
import com.aldato.util.TagFactoryUtils;
import com.aldato.util.Utils;

public class OsRamRGBWWidgetController extends ZipaRGBWWidgetController {
    private static final String TAG = TagFactoryUtils.getTag(OsRamRGBWWidgetController.class);

    @Override
    protected void initController(SparseArray<AttributeValue> values) {
        // Without a report item nothing is drawn, and the control keeps its previous state.
        if (typeReportItem != null) {
            AttributeValue intensityAttrValue = values.get(8);
            AttributeValue redAttrValue = values.get(199);
            AttributeValue greenAttrValue = values.get(200);
            AttributeValue blueAttrValue = values.get(201);
            AttributeValue temperatureValue = values.get(208);
            // Each value is parsed in its own try block, so one missing or non-integer attribute
            // only zeroes that value: if "12.5" is given for red, Integer.valueOf throws and rgb
            // stays 0 while intensity and temperature still resolve.
            int rgb = 0;
            try {
                int r = Integer.valueOf(redAttrValue.getValue().toString());
                int g = Integer.valueOf(greenAttrValue.getValue().toString());
                int b = Integer.valueOf(blueAttrValue.getValue().toString());
                rgb = Color.rgb(r, g, b);
            } catch (Exception e) {
                Log.d(TAG, "fail resolving red green and blue color =====>", e);
            }
            double intensity = 0;
            try {
                // Parsed as a double and truncated later: "42.7" becomes progress 42.
                intensity = Double.valueOf(intensityAttrValue.getValue().toString());
            } catch (Exception e) {
                Log.d(TAG, "fail resolving intensity =====>", e);
            }
            int temp = 0;
            try {
                temp = Integer.valueOf(temperatureValue.getValue().toString());
            } catch (Exception e) {
                Log.d(TAG, "fail resolving temperature =====>", e);
            }

            // mode 0 shows the color, any other mode the temperature
            if (currentMode == 0)
                circularController.setColor(rgb);
            else {
                // The stored value is on the OsRam scale and is converted to the Zipa scale the
                // control uses; onWCChange does the reverse before sending.
                circularController.setTemperature(Utils.convertOsRamTempToZipaTemp(temp));
            }
            circularController.setStartAnimation(true);
            circularController.setProgress((int) intensity);
        }
    }

    @Override
    public void onColorChange(TypeReportItem typeReportItem, int hue) {
        // The hue is forwarded unchanged to the inherited sentJustRGB.
        sentJustRGB(typeReportItem, hue);
    }

    @Override
    public void onWCChange(TypeReportItem item, int[] values) {
        try {
            // The control's values become a Zipa temperature, then an OsRam one, which is sent as
            // a string to attribute 208's UUID; any exception in these steps is only logged and no
            // command goes out.
            int zipaTemp = Utils.convertToTemp(values);
            Attribute attribute = item.getAttrOfID(208);
            int osramTemp = Utils.convertZipaTempToOsRamTemp(zipaTemp);
            sendCommand(attribute.getUuid(), String.valueOf(osramTemp));
        } catch (Exception e) {
            Log.e(TAG, "", e);
        }
    }


    @Override
    public boolean isCustomUnit() {
        // Makes intensity display with "%" instead of the attribute's own unit.
        return true;
    }

    @Override
    public String getCustomUnit(Attribute attribute) {
        return "%";
    }
}
