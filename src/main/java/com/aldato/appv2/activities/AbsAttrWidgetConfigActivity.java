/*
 * Turns a widget configuration result into per-item callbacks. onResultOk refreshes the attribute
 * value repository on the base class's executor, then moves to the UI thread to resolve each
 * selected key in the type report repository. Subclasses get a running count of resolvable
 * selections and one onAttributeValuesResult call per found item.
 */
package com.aldato.appv2.activities;

import android.os.Parcelable;
import android.util.Log;

import com.aldato.model.typereport.TypeReportItem;
import com.aldato.model.typereport.TypeReportKey;
import com.aldato.util.TagFactoryUtils;
import com.aldato.util.WidgetsUtils;

public abstract class AbsAttrWidgetConfigActivity extends BaseWidgetConfigActivity {
    private static final String TAG = TagFactoryUtils.getTag(AbsAttrWidgetConfigActivity.class);

    @Override
    protected void onResultOk(final Parcelable[] typeReportKeys, final int appWidgetId) {
        if (typeReportKeys != null && typeReportKeys.length != 0) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // The lookup runs from finally, so it still happens on the UI thread when
                    // fetchAll throws; the return in catch ends the runnable only after finally
                    // has run.
                    try {
                        attributeValueRepository.fetchAll();
                    } catch (final Exception e) {
                        //do nothing
                        return;
                    } finally {
                        //anyway do this
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                findAttributeValues(typeReportKeys, appWidgetId);
                            }
                        });
                    }
                }
            });
        } else {
            //nothing selected
            onTotalItemsSelected(0);
        }
    }

    private void findAttributeValues(Parcelable[] typeReportKeys, int appWidgetId) {
        int typeSize = typeReportKeys.length;
        onTotalItemsSelected(typeSize);

        int failCount = 0;
        // Example: with three keys where the second is missing, the count reported is 3, then 2
        // after the miss. Each key must be a TypeReportKey or the cast throws.
        for (Parcelable key : typeReportKeys) {
            TypeReportItem item = typeReportRepository.get((TypeReportKey) key);

            if (item == null) {
                //there is none. but next key could be available in repo so we must continue
                failCount++;
                onTotalItemsSelected(typeSize - failCount);
            } else {
                //we got it
                Log.d(TAG, String.format("item name selected: %s", item.getName() == null ? "NO NAME" : item.getName()));
                // The found item's own key is stored against the widget id before the subclass is
                // notified.
                WidgetsUtils.savePrefTypeReportKey(this, item.getKey(), appWidgetId);

                onAttributeValuesResult(appWidgetId, item);
            }
        }
    }

    protected abstract void onAttributeValuesResult(int appWidgetId, TypeReportItem item);
    protected abstract void onTotalItemsSelected(int total);
}
