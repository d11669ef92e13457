/*
 * Contract for reading a device's status (online, trouble, battery and unread count) from a type
 * report item, whichever level of the device hierarchy that item refers to.
 */
package com.aldato.helper;

import com.aldato.model.device.DeviceState;
import com.aldato.model.typereport.TypeReportItem;

public interface DeviceStatesHelper {

    public boolean isDeviceOnline(TypeReportItem typeReportItem);

    public boolean isBatteryLow(TypeReportItem typeReportItem);

    public boolean isDeviceTrouble(TypeReportItem typeReportItem);

    public boolean hasBattery(TypeReportItem typeReportItem);

    public DeviceState getDeviceState(TypeReportItem typeReportItem);

    public int getBatteryLevel(TypeReportItem typeReportItem);

    public int getUnread(TypeReportItem typeReportItem);
}
