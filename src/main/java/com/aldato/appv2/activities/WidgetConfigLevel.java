/*
 * Configures a level-control widget: the inherited selection flow is limited to one device
 * matching the LevelControl predicate, each attribute result is written into the widget through
 * WidgetsUtils, and choosing no device ends with a not-OK result.
 */
package com.aldato.appv2.activities;

import android.util.Log;

import com.aldato.model.typereport.TypeReportItem;
import com.aldato.util.TagFactoryUtils;
import com.aldato.util.WidgetsUtils;

public class WidgetConfigLevel extends AbsAttrWidgetConfigActivity {

    private static final String TAG = TagFactoryUtils.getTag(WidgetConfigLevel.class);

    @Override
    protected void onAttributeValuesResult(int widgetID, TypeReportItem item) {
        handleResult(item, widgetID);
    }

    @Override
    protected void onTotalItemsSelected(int total) {
        Log.d(TAG, String.format("onTotalItemsSelected %d", total));
        selectionSize = total;
        tryToFinish();
    }

    @Override
    protected String[] providePredicates() {
        return new String[]{"com.aldato.cluster.LevelControl"};
    }

    @Override
    protected int provideMaxInput() {
        return 1;
    }

    @Override
    protected void onDeviceNotSelected(int widgetID) {
        setResultNotOKAndFinish();
    }

    private void handleResult(TypeReportItem item, int widgetID) {
        // Counts this result in the inherited index before tryToFinish, which is also called when
        // the total count arrives.
        index++;
        WidgetsUtils.updateLevelWidget(this, item, widgetID, attributeValueRepository);
        tryToFinish();
    }
}
