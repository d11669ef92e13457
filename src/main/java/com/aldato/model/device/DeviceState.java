/*
 * Holds a device's health as received: battery level, online and trouble flags, and the time it
 * arrived.
 */
package com.aldato.model.device;

import com.aldato.model.DynaObject;

import java.util.Date;

/**
 * A device's health: a battery level of -1 means low, above 0 that it has a battery.
 */
public class DeviceState extends DynaObject {

    /**
     * An unset state reads 0, which is neither of the cases in the class note. A state sent with
     * no battery data therefore reads as neither low nor battery-powered.
     */
    private int batteryLevel;
    private boolean online;
    private boolean trouble;
    /**
     * Null until set, so readers must check before formatting it.
     */
    private Date receiveTimestamp;

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public boolean isTrouble() {
        return trouble;
    }

    public void setTrouble(boolean trouble) {
        this.trouble = trouble;
    }

    public Date getReceiveTimestamp() {
        return receiveTimestamp;
    }

    public void setReceiveTimestamp(Date receiveTimestamp) {
        this.receiveTimestamp = receiveTimestamp;
    }
}
