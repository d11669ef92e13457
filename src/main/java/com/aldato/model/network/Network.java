package com.aldato.model.network;

import com.aldato.model.BaseObject;
import com.aldato.model.device.Device;

/**
 * A network of the box (one per radio protocol) with its devices.
 */
public class Network extends BaseObject {

    private Device[] devices;

    public Device[] getDevices() {
        return devices;
    }

    public void setDevices(Device[] devices) {
        this.devices = devices;
    }
}
