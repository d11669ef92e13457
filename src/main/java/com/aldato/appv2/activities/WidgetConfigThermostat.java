/*
 * Configures a thermostat widget for one selected device. On selection it checks connectivity
 * unless the REST template is in local mode, saves the chosen item's key in the widget's
 * preferences, then fetches that thermostat and all attribute values on the executor thread. The
 * outcome goes back to the UI thread, which either updates the widget and finishes OK or shows an
 * error and finishes not OK. Skipping the selection installs a default widget and still finishes
 * OK.
 */
package com.aldato.appv2.activities;

import android.os.Parcelable;

import com.aldato.model.typereport.TypeReportItem;
import com.aldato.util.WidgetsUtils;

public class WidgetConfigThermostat extends BaseWidgetConfigActivity {

    private void handleDefault(int widgetID) {
        WidgetsUtils.setDefaultThermostatWidget(this, widgetID);
        setResultOKAndFinish();
    }

    @Override
    protected String[] providePredicates() {
        return new String[]{"THERMOSTAT"};
    }

    @Override
    protected int provideMaxInput() {
        return 1;
    }

    @Override
    protected void onResultOk(Parcelable[] parcels, final int appWidgetId) {
        // Fails at once only when remote mode is in use and there is no connection; local mode
        // skips the connectivity check.
        if (!restTemplate.isUseLocalMode() && !connectivityHelper.isConnected()) {
            toast(languageManager.translate("internet_error"));
            setResultNotOKAndFinish();
        } else {
            // Only the first parcel is read, in line with the maximum of one selection.
            final TypeReportItem item = typeReportRepository.get(parcels[0]);
            WidgetsUtils.savePrefTypeReportKey(this, item.getKey(), appWidgetId);

            executor.execute(new Runnable() {
                @Override
                public void run() {
                    int success = 0;

                    try {
                        thermostatRepository.fetchOne(item.getUuid());

                        if (attributeValueRepository.isEmpty()) {
                            attributeValueRepository.clearETag();
                        }

                        attributeValueRepository.fetchAll();
                        success = 1;
                    } catch (Exception ignore) {
                        // failure is reported on the UI thread below
                    } finally {
                        // Copied into a final local so the anonymous UI Runnable can read it;
                        // success stays 0 if either fetch threw.
                        final int finalSuccess = success;

                        /*Handle the final success*/
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (finalSuccess == 1) {
                                    WidgetsUtils.updateThermostatWidget(WidgetConfigThermostat.this, item, appWidgetId, thermostatRepository, attributeValueRepository);
                                    setResultOKAndFinish();
                                } else {
                                    toast(languageManager.translate("something_when_wrong"));
                                    setResultNotOKAndFinish();
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    protected void onDeviceNotSelected(int widgetID) {
        handleDefault(widgetID);
    }
}
