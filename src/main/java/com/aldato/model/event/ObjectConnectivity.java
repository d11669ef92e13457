/*
 * Event payload with a connected flag and an optional extra object of any type.
 */
package com.aldato.model.event;

public class ObjectConnectivity {

    public boolean connected;
    public Object extra;

    public ObjectConnectivity(boolean connected, Object extra) {
        this.connected = connected;
        this.extra = extra;
    }
}
