/*
 * Configures a security widget for at most one alarm device. Unlike the on/off, level and colour
 * variants, skipping the device choice still succeeds: the widget gets default content and the
 * activity finishes with an OK result.
 */
package com.aldato.appv2.activities;

import com.aldato.model.typereport.TypeReportItem;
import com.aldato.util.WidgetsUtils;

public class WidgetConfigSecurity extends AbsAttrWidgetConfigActivity {

    @Override
    protected void onAttributeValuesResult(int widgetID, TypeReportItem item) {
        handleResult(item, widgetID);
    }

    @Override
    protected void onTotalItemsSelected(int total) {
        selectionSize = total;
        tryToFinish();
    }

    @Override
    protected String[] providePredicates() {
        return new String[]{"ZIPA_ALARM"};
    }

    @Override
    protected int provideMaxInput() {
        return 1;
    }

    @Override
    protected void onDeviceNotSelected(int widgetID) {
        handleDefault(widgetID);
    }

    private void handleDefault(int widgetID) {
        WidgetsUtils.setDefaultSecurityWidget(this, widgetID);
        setResultOKAndFinish();
    }

    private void handleResult(TypeReportItem item, int widgetID) {
        // Counts this result in the inherited index before WidgetsUtils updates the widget;
        // tryToFinish then runs just as it does in the count callback.
        index++;
        WidgetsUtils.updateSecurityWidget(this, item, widgetID, attributeValueRepository, false, languageManager);
        tryToFinish();
    }

}
