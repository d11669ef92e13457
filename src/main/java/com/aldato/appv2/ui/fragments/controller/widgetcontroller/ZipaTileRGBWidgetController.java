/*
 * Handles a light whose colour is the single attribute 213 and whose intensity is attribute 198,
 * reusing the send logic it inherits. initController parses 213 as a decimal integer colour and
 * always shows a colour, whatever the mode. Attribute 198 gets the unit "%" and is the target and
 * main display attribute. resetWC does nothing here, so a colour change sends only the colour.
 */
package com.aldato.appv2.ui.fragments.controller.widgetcontroller;

import android.util.Log;
import android.util.SparseArray;

import com.aldato.model.attribute.Attribute;
import com.aldato.model.attribute.AttributeValue;
import com.aldato.model.typereport.TypeReportItem;

public class ZipaTileRGBWidgetController extends ZipaRGBWWidgetController {

    private static final String TAG = "ZipaTileRGBWidgetC";

    @Override
    protected void initController(SparseArray<AttributeValue> resultValues) {
        if (typeReportItem != null) {
            AttributeValue intensityAttrValue = resultValues.get(198);
            // Attribute 213 is read as one packed colour instead of three channels.
            AttributeValue rgbAttributeValue = resultValues.get(213);
            int rgb = 0;
            double intensity = 0;
            try {
                // Decimal parse of the packed int, e.g. "-65536" gives 0xFFFF0000, opaque red.
                // Failure leaves rgb at 0.
                rgb = Integer.valueOf(rgbAttributeValue.getValue().toString());
            } catch (Exception e) {
                Log.d(TAG, "fail resolving RGBe color =====>", e);
            }
            try {
                intensity = Double.valueOf(intensityAttrValue.getValue().toString());
            } catch (Exception e) {
                Log.d(TAG, "fail resolving intensity =====>", e);
            }
            // Unlike the parent, currentMode is not consulted here, so the wheel always shows a
            // colour.
            circularController.setColor(rgb);
            circularController.setStartAnimation(true);
            circularController.setProgress((int) intensity);
        }
    }

    @Override
    public boolean isCustomUnit() {
        return true;
    }

    @Override
    public String getCustomUnit(Attribute attribute) {
        // Null attributes give null, attribute 198 gives "%", and any other attribute uses the
        // parent's unit.
        return attribute == null ? null : attribute.getAttributeId() == 198 ? "%" : super.getCustomUnit(attribute);
    }

    @Override
    public int getControllerType() {
        // Type 2 sets this controller apart from the parent, which returns 0.
        return 2;
    }

    @Override
    public int getMainIndexAttrToDisplay(TypeReportItem typeReportItem) {
        return typeReportItem != null && typeReportItem.getAttributes() != null ? typeReportItem.getIndexOfID(198) : -1;
    }

    @Override
    public int getTargetAttrID() {
        return 198;
    }

    @Override
    public int getDeviceActualColor(TypeReportItem typeReportItem) {
        return super.getDeviceActualColor(typeReportItem);
    }

    @Override
    public void onModeSwitch(TypeReportItem typeReportItem, int mode) {
        super.onModeSwitch(typeReportItem, mode);
    }

    @Override
    protected void resetWC(TypeReportItem typeReportItem) {

    }
}
