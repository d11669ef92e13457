/*
 * Callback reporting a time zone change by its sub-item index.
 */
package com.aldato.appv2.listeners;

public interface ControllerSettingsTimeZoneUpdateListener {
    void onTimeZoneChanged(int subItemIndex);
}
