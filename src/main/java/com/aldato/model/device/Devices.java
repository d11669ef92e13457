/*
 * Wraps a list of DeviceResponse entries, which getDevices returns as the stored list.
 */
package com.aldato.model.device;

import com.aldato.model.DynaObject;

import java.util.List;

public class Devices extends DynaObject {
    private List<DeviceResponse> devices;

    public List<DeviceResponse> getDevices() {
        return devices;
    }
}
