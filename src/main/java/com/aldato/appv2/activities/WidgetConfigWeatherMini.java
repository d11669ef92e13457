/*
 * Configures a compact weather widget with no device selection: both selection callbacks do
 * nothing and the maximum input is zero. Once data has loaded, a background task picks a weather
 * item through WidgetConfigClock, saves its key for this widget when one is found, refreshes the
 * weather attributes, updates the widget and finishes with an OK result on the UI thread.
 */
package com.aldato.appv2.activities;

import android.os.Parcelable;
import android.util.Log;

import com.aldato.model.typereport.TypeReportItem;
import com.aldato.util.TagFactoryUtils;
import com.aldato.util.WidgetsUtils;

public class WidgetConfigWeatherMini extends BaseWidgetConfigActivity {

    private static final String TAG = TagFactoryUtils.getTag(WidgetConfigClock.class);

    @Override
    protected String[] providePredicates() {
        return new String[0];
    }

    @Override
    protected int provideMaxInput() {
        return 0;
    }

    @Override
    protected void onDeviceNotSelected(int appWidgetId) {
    }

    @Override
    protected void onResultOk(Parcelable[] parcel, int appWidgetId) {
    }

    @Override
    protected void onDataLoaded() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                TypeReportItem weatherItem = WidgetConfigClock.resolveWhateverWeather(typeReportRepository);
                if (weatherItem != null) {
                    WidgetsUtils.savePrefTypeReportKey(WidgetConfigWeatherMini.this, weatherItem.getKey(), getAppWidgetId());
                }

                // A failed weather fetch is only logged; the widget is still updated and the
                // result is still OK.
                try {
                    attributeValueRepository.fetchMeteoAttr();
                } catch (Exception e) {
                    Log.d(TAG, "", e);
                }

                // weatherItem may be null here, and it is passed on unchanged.
                WidgetsUtils.updateWeatherMini(WidgetConfigWeatherMini.this, getAppWidgetId(), weatherItem, attributeValueRepository);

                //Success
                safeSetResultOk();
            }
        });
    }

    private void safeSetResultOk() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setResultOKAndFinish();
            }
        });
    }
}
