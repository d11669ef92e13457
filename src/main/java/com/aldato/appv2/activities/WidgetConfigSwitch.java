/*
 * Configures an on/off switch widget for one device matching the OnOff predicate; each attribute
 * result updates the widget through WidgetsUtils, and choosing no device ends with a not-OK
 * result.
 */
package com.aldato.appv2.activities;

import com.aldato.model.typereport.TypeReportItem;
import com.aldato.util.WidgetsUtils;

public class WidgetConfigSwitch extends AbsAttrWidgetConfigActivity {

    @Override
    protected String[] providePredicates() {
        return new String[]{"com.aldato.cluster.OnOff"};
    }

    @Override
    protected int provideMaxInput() {
        return 1;
    }

    @Override
    protected void onDeviceNotSelected(int widgetID) {
        setResultNotOKAndFinish();
    }

    @Override
    protected void onAttributeValuesResult(int widgetID, TypeReportItem item) {
        handleResult(item, widgetID);
    }

    @Override
    protected void onTotalItemsSelected(int total) {
        // Stores the expected count in the inherited selectionSize; tryToFinish is called here and
        // again after each result.
        selectionSize = total;
        tryToFinish();
    }

    private void handleResult(TypeReportItem item, int widgetID) {
        index++;
        WidgetsUtils.updateSwitchWidget(this, item, widgetID, attributeValueRepository);
        tryToFinish();
    }
}
