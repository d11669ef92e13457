/*
 * Callback reporting a click on a device, passing the DeviceManagerDevice object itself.
 */
package com.aldato.appv2.listeners;

import com.aldato.model.DeviceManagerDevice;

public interface DeviceClickListener {
    void onDeviceItemClick(DeviceManagerDevice device);
}
