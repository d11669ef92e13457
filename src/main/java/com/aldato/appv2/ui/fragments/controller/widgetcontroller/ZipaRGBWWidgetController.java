/*
 * Links a colour-and-white light device's attributes to the circular controller in both
 * directions. initController reads intensity (ID 8), the red, green and blue channels (199, 200,
 * 201) and temperature (208) from reported values, then shows either the colour or the
 * temperature, depending on currentMode. User changes flow through onModeSwitch, onColorChange and
 * onWCChange into the send helpers. Each colour send is preceded by zeroing the cold/warm
 * attributes (203, 204), and each cold/warm send by zeroing the colour. The template id "RGBW"
 * selects three separate channels; any other template uses the single attribute 213.
 */
package com.aldato.appv2.ui.fragments.controller.widgetcontroller;

import android.graphics.Color;
import android.util.Log;
import android.util.SparseArray;

import com.aldato.helper.AttributeHelperImp;
import com.aldato.model.attribute.Attribute;
import com.aldato.model.attribute.AttributeValue;
import com.aldato.model.typereport.TypeReportItem;
import com.aldato.util.TagFactoryUtils;
import com.aldato.util.Utils;
import com.aldato.util.WidgetsUtils;

public class ZipaRGBWWidgetController extends AbsRGBWidgetController {

    private static final String TAG = TagFactoryUtils.getTag(ZipaRGBWWidgetController.class);

    @Override
    protected void initController(SparseArray<AttributeValue> resultValues) {
        // With no typeReportItem nothing is read and the circular controller keeps its previous
        // state.
        if (typeReportItem != null) {
            AttributeValue intensityAttrValue = resultValues.get(8);
            AttributeValue redAttrValue = resultValues.get(199);
            AttributeValue greenAttrValue = resultValues.get(200);
            AttributeValue blueAttrValue = resultValues.get(201);
            AttributeValue temperatureValue = resultValues.get(208);
            // These defaults of 0 remain whenever a value is missing or not numeric. Each parse
            // has its own try, so a bad temperature such as "abc" leaves temperature at 0 while
            // colour and intensity still apply.
            int rgb = 0;
            int temperature = 0;
            double intensity = 0;
            try {
                // SparseArray.get returns null for an absent key, so a missing attribute throws
                // here and is caught below, leaving rgb at 0.
                int red = Integer.valueOf(redAttrValue.getValue().toString());
                int green = Integer.valueOf(greenAttrValue.getValue().toString());
                int blue = Integer.valueOf(blueAttrValue.getValue().toString());
                // Color.rgb packs the three 0-255 channels with full alpha, e.g. 255, 128, 0 gives
                // 0xFFFF8000.
                rgb = Color.rgb(red, green, blue);
            } catch (Exception e) {
                Log.d(TAG, "fail resolving red green and blue color =====>", e);
            }
            try {
                // Parsed as a double and truncated when passed to setProgress, so "57.9" shows as
                // 57.
                intensity = Double.valueOf(intensityAttrValue.getValue().toString());
            } catch (Exception e) {
                Log.d(TAG, "fail resolving intensity =====>", e);
            }
            try {
                temperature = Integer.valueOf(temperatureValue.getValue().toString());
            } catch (Exception e) {
                Log.d(TAG, "fail resolving temperature =====>", e);
            }
            // Mode 0 shows the colour and any other mode shows the temperature, so only one of the
            // two is displayed.
            if (currentMode == 0) circularController.setColor(rgb);
            else circularController.setTemperature(temperature);
            circularController.setStartAnimation(true);
            circularController.setProgress((int) intensity);
        }
    }

    @Override
    public int getMainIndexAttrToDisplay(TypeReportItem typeReportItem) {
        // Returns -1 when there is no item or no attribute list; otherwise returns the position of
        // attribute 8, the same intensity attribute initController reads.
        return typeReportItem != null && typeReportItem.getAttributes() != null ? typeReportItem.getIndexOfID(8) : -1;
    }

    @Override
    public int getTargetAttrID() {
        return 8;
    }

    @Override
    public int getControllerType() {
        return 0;
    }

    @Override
    public void onModeSwitch(TypeReportItem typeReportItem, int mode) {
        switch (mode) {
            case 0: {
                // Fallback chain: last colour, then the device colour, then Color.RED. Both
                // Color.BLACK (0xFF000000) and 0 count as "no colour", because they are different
                // ints.
                int color = getLastColor();
                if (color == Color.BLACK || color == 0) color = getDeviceActualColor(typeReportItem);
                if (color == Color.BLACK || color == 0) color = Color.RED;
                circularController.setColor(color);
                // Besides updating the wheel, this sends the chosen colour to the device through
                // onColorChange.
                onColorChange(typeReportItem, color);
            }
            break;
            case 1: {
                // Index 0 is the cold value and index 1 the warm value, matching the order sentWC
                // uses for attributes 204 and 203.
                int[] cw = getLastColdWarm();
                if (cw[0] == 0 && cw[1] == 0) {
                    // convertToWC writes into cw in place, so the zero check below sees its
                    // result.
                    Utils.convertToWC(getDeviceActualTemp(typeReportItem), cw);
                }
                if (cw[0] == 0 && cw[1] == 0) {
                    // If neither source gave a non-zero pair, both channels default to 255.
                    cw[0] = 255;
                    cw[1] = 255;
                }
                circularController.setTemperature(Utils.convertToTemp(cw));
                onWCChange(typeReportItem, cw);
            }
            break;
        }
    }

    @Override
    public void onColorChange(TypeReportItem typeReportItem, int color) {
        // Zeroes cold and warm before sending the colour. The two sends are separate calls, so a
        // failure in the reset does not stop the colour send.
        resetWC(typeReportItem);
        // The template comparison ignores case. "RGBW" items get three channel values; any other
        // template gets one hex value on attribute 213.
        if ("RGBW".equalsIgnoreCase(typeReportItem.getTemplateId())) sentRGB(typeReportItem, color);
        else sentJustRGB(typeReportItem, color);
    }

    @Override
    public void onWCChange(TypeReportItem typeReportItem, int[] coldWarm) {
        // Mirrors onColorChange: the colour is cleared first, by the template-specific reset, and
        // then cold, warm and temperature are sent.
        if ("RGBW".equalsIgnoreCase(typeReportItem.getTemplateId())) resetRGB(typeReportItem);
        else restJustRGB(typeReportItem);
        sentWC(typeReportItem, coldWarm);
    }

    @Override
    public int getDeviceActualTemp(TypeReportItem typeReportItem) {
        // Always 0 here, which makes onModeSwitch fall through to its next fallback.
        return 0;
    }

    @Override
    public int getDeviceActualColor(TypeReportItem typeReportItem) {
        // Always 0 here, so onModeSwitch moves on to Color.RED unless a last colour is known.
        return 0;
    }

    /**
     * Sends 0 to cold (204) and warm (203) in one sendCommand call. Like every send helper below,
     * it logs any exception and returns normally.
     */
    protected void resetWC(TypeReportItem typeReportItem) {
        try {
            Attribute coldAttr = typeReportItem.getAttrOfID(204);
            Attribute warmAttr = typeReportItem.getAttrOfID(203);
            AttributeHelperImp.Command coldCmd = new AttributeHelperImp.Command(coldAttr.getUuid(), String.valueOf(0));
            AttributeHelperImp.Command warmCmd = new AttributeHelperImp.Command(warmAttr.getUuid(), String.valueOf(0));
            sendCommand(coldCmd, warmCmd);
        } catch (Exception e) {
            Log.e(TAG, "", e);
        }
    }

    protected void sentRGB(TypeReportItem typeReportItem, int color) {
        try {
            Attribute redAttr = typeReportItem.getAttrOfID(199);
            Attribute greenAttr = typeReportItem.getAttrOfID(200);
            Attribute blueAttr = typeReportItem.getAttrOfID(201);
            // Color.red, Color.green and Color.blue extract the 0-255 channels, e.g. 0xFFFF8000
            // gives "255", "128" and "0".
            AttributeHelperImp.Command redCmd = new AttributeHelperImp.Command(redAttr.getUuid(), String.valueOf(Color.red(color)));
            AttributeHelperImp.Command greenCmd = new AttributeHelperImp.Command(greenAttr.getUuid(), String.valueOf(Color.green(color)));
            AttributeHelperImp.Command blueCmd = new AttributeHelperImp.Command(blueAttr.getUuid(), String.valueOf(Color.blue(color)));
            sendCommand(redCmd, greenCmd, blueCmd);
        } catch (Exception e) {
            Log.e(TAG, "", e);
        }
    }

    protected void sentJustRGB(TypeReportItem typeReportItem, int color) {
        try {
            Attribute attrColor = typeReportItem.getAttrOfID(213);
            // Uses the single-value sendCommand, with the colour converted by Utils.rgbToHex.
            sendCommand(attrColor.getUuid(), String.valueOf(Utils.rgbToHex(color)));
        } catch (Exception e) {
            Log.e(TAG, "", e);
        }
    }

    protected void restJustRGB(TypeReportItem typeReportItem) {
        try {
            Attribute colorAttr = typeReportItem.getAttrOfID(213);
            // Clears the combined colour attribute 213 by sending "0".
            sendCommand(colorAttr.getUuid(), String.valueOf(0));
        } catch (Exception e) {
            Log.e(TAG, "", e);
        }
    }

    protected void resetRGB(TypeReportItem typeReportItem) {
        try {
            Attribute redAttr = typeReportItem.getAttrOfID(199);
            Attribute greenAttr = typeReportItem.getAttrOfID(200);
            Attribute blueAttr = typeReportItem.getAttrOfID(201);
            // Each channel of Color.BLACK is 0, so each of the three commands carries "0".
            AttributeHelperImp.Command redCmd = new AttributeHelperImp.Command(redAttr.getUuid(), String.valueOf(Color.red(Color.BLACK)));
            AttributeHelperImp.Command greenCmd = new AttributeHelperImp.Command(greenAttr.getUuid(), String.valueOf(Color.green(Color.BLACK)));
            AttributeHelperImp.Command blueCmd = new AttributeHelperImp.Command(blueAttr.getUuid(), String.valueOf(Color.blue(Color.BLACK)));
            sendCommand(redCmd, greenCmd, blueCmd);
        } catch (Exception e) {
            Log.e(TAG, "", e);
        }
    }

    protected void sentWC(TypeReportItem typeReportItem, int[] coldWarm) {
        try {
            Attribute tempAttr = typeReportItem.getAttrOfID(208);
            Attribute warmAttr = typeReportItem.getAttrOfID(203);
            Attribute coldAttr = typeReportItem.getAttrOfID(204);
            // Warm takes coldWarm[1] and cold takes coldWarm[0]. Temperature attribute 208 gets
            // the value derived from the pair, and all three go in one sendCommand call.
            AttributeHelperImp.Command warmCmd = new AttributeHelperImp.Command(warmAttr.getUuid(), String.valueOf(coldWarm[1]));
            AttributeHelperImp.Command coldCmd = new AttributeHelperImp.Command(coldAttr.getUuid(), String.valueOf(coldWarm[0]));
            int temperature = Utils.convertToTemp(coldWarm);
            AttributeHelperImp.Command tempCmd = new AttributeHelperImp.Command(tempAttr.getUuid(), String.valueOf(temperature));
            sendCommand(warmCmd, coldCmd, tempCmd);
        } catch (Exception e) {
            Log.e(TAG, "", e);
        }
    }

    @Override
    protected void onUpgradeWidget() {
        // Pushes the current item, widget id and progress to the RGBW widget update.
        WidgetsUtils.updateRGBWWidget(getActivity(), typeReportItem, appWidgetId, progress);
    }

}
