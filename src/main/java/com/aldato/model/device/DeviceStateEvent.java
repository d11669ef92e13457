package com.aldato.model.device;

import com.aldato.model.DynaObject;

import java.util.UUID;

/**
 * The state of the device with this uuid, from "v2/devices/statuses".
 */
public class DeviceStateEvent extends DynaObject {

    private UUID uuid;
    private DeviceState state;

    public UUID getUuid() {
        return uuid;
    }

    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }

    public DeviceState getState() {
        return state;
    }

    public void setState(DeviceState state) {
        this.state = state;
    }
}
