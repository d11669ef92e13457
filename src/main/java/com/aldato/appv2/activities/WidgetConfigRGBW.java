/*
 * Configures a colour-light widget for one device chosen from the listed light-type predicates;
 * each attribute result updates the widget through WidgetsUtils, and choosing no device ends with
 * a not-OK result.
 */
package com.aldato.appv2.activities;

import com.aldato.model.typereport.TypeReportItem;
import com.aldato.util.WidgetsUtils;

public class WidgetConfigRGBW extends AbsAttrWidgetConfigActivity {

    @Override
    protected void onAttributeValuesResult(int widgetID, TypeReportItem item) {
        handleResult(widgetID, item);
    }

    @Override
    protected void onTotalItemsSelected(int total) {
        selectionSize = total;
        tryToFinish();
    }

    @Override
    protected String[] providePredicates() {
        // A device of any one of these type names can be picked, and provideMaxInput caps the
        // choice at one.
        return new String[]{"ZIPA_RGBW", "HUE_CONTROL", "RGBW", "ZIGBEE_RGBW", "BULB_DIM_TEMP", "BULB_DIM_RGB", "ZIPATILE_RGB"};
    }

    @Override
    protected int provideMaxInput() {
        return 1;
    }

    @Override
    protected void onDeviceNotSelected(int widgetID) {
        setResultNotOKAndFinish();
    }

    private void handleResult(int widgetID, TypeReportItem item) {
        index++;
        WidgetsUtils.updateRGBWWidget(this, item, widgetID, attributeValueRepository);
        tryToFinish();
    }

}
