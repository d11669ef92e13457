/*
 * Holds one controller's serial, firmware version, server, online flag and settings object, each
 * read and written through plain accessors.
 */
package com.aldato.model.box;

import com.aldato.model.DynaObject;

/**
 * A controller (box) of the account and its settings.
 */
public class Box extends DynaObject {

    private String serial;
    private String firmwareVersion;
    private String server;
    /**
     * False until set, so a box that was never filled reads as offline.
     */
    private boolean online;
    /**
     * Null until set, so code that reads the settings must check for null first.
     */
    private BoxConfig config;

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public BoxConfig getConfig() {
        return config;
    }

    public void setConfig(BoxConfig config) {
        this.config = config;
    }
}
