/*
 * Displays and controls a Philips Hue light as colour plus intensity on the inherited circular
 * control. The four attribute-ID constants feed both the request list and the lookups in
 * initController, so changing one keeps them in step. Colour changes go through the inherited RGB
 * sender. Intensity is the target attribute and is shown in percent.
 */
package com.aldato.appv2.ui.fragments.controller.widgetcontroller;

import android.graphics.Color;
import android.util.Log;
import android.util.SparseArray;

import com.aldato.model.attribute.Attribute;
import com.aldato.model.attribute.AttributeValue;
import com.aldato.model.typereport.TypeReportItem;
import com.aldato.util.TagFactoryUtils;

public class PhilipsHueWidgetController extends ZipaRGBWWidgetController {
    private static final String TAG = TagFactoryUtils.getTag(PhilipsHueWidgetController.class);
    public static final int ZIPA_PHILIPS_INTENSITY_ATTR_ID = 198;
    public static final int ZIPA_PHILIPS_RED_ATTR_ID = 199;
    public static final int ZIPA_PHILIPS_GREEN_ATTR_ID = 200;
    public static final int ZIPA_PHILIPS_BLUE_ATTR_ID = 201;


    @Override
    public int getMainIndexAttrToDisplay(TypeReportItem typeReportItem) {
        // Returns -1 when there is no item or no attribute list, unlike LevelWidgetController's 0;
        // otherwise it returns the position of the intensity attribute.
        return typeReportItem == null || typeReportItem.getAttributes() == null ?
                -1 : typeReportItem.getIndexOfID(ZIPA_PHILIPS_INTENSITY_ATTR_ID);
    }

    @Override
    public int getControllerType() {
        return 2;
    }

    @Override
    protected int[] provideAttrIDs() {
        // Intensity first, then red, green and blue; initController reads each back by the same
        // constant.
        return new int[]{ZIPA_PHILIPS_INTENSITY_ATTR_ID, ZIPA_PHILIPS_RED_ATTR_ID, ZIPA_PHILIPS_GREEN_ATTR_ID, ZIPA_PHILIPS_BLUE_ATTR_ID};
    }

    @Override
    protected void initController(SparseArray<AttributeValue> values) {
        // A missing report item skips the whole update.
        if (typeReportItem != null) {
            AttributeValue intensityAttrValue = values.get(ZIPA_PHILIPS_INTENSITY_ATTR_ID);
            AttributeValue redAttrValue = values.get(ZIPA_PHILIPS_RED_ATTR_ID);
            AttributeValue greenAttrValue = values.get(ZIPA_PHILIPS_GREEN_ATTR_ID);
            AttributeValue blueAttrValue = values.get(ZIPA_PHILIPS_BLUE_ATTR_ID);
            int rgb = 0;
            try {
                // Any missing or non-integer channel throws, and the catch leaves rgb at 0 for all
                // three channels.
                int r = Integer.valueOf(redAttrValue.getValue().toString());
                int g = Integer.valueOf(greenAttrValue.getValue().toString());
                int b = Integer.valueOf(blueAttrValue.getValue().toString());
                rgb = Color.rgb(r, g, b);
            } catch (Exception e) {
                Log.d(TAG, "fail resolving red green and blue color =====>", e);
            }
            double intensity = 0;
            try {
                intensity = Double.valueOf(intensityAttrValue.getValue().toString());
            } catch (Exception e) {
                Log.d(TAG, "fail resolving intensity =====>", e);
            }
            // Unlike the OsRam controller, there is no mode check, so colour is always set, even
            // to 0 after a parse failure.
            circularController.setColor(rgb);
            circularController.setStartAnimation(true);
            // The double is truncated, so 63.9 shows as 63.
            circularController.setProgress((int) intensity);
        }
    }

    @Override
    public void onColorChange(TypeReportItem typeReportItem, int hue) {
        sentJustRGB(typeReportItem, hue);
    }


    @Override
    public int getTargetAttrID() {
        // The intensity attribute, ID 198, is the value this widget's target refers to.
        return ZIPA_PHILIPS_INTENSITY_ATTR_ID;
    }

    @Override
    public boolean isCustomUnit() {
        return true;
    }

    @Override
    public String getCustomUnit(Attribute attribute) {
        return "%";
    }
}
