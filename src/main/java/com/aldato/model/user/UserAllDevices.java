package com.aldato.model.user;

import com.aldato.model.DynaObject;

/**
 * The current user's devices, to pick sirens and squawks from.
 */
public class UserAllDevices extends DynaObject {

    private UserDevice[] devices;

    public UserDevice[] getDevices() {
        return devices;
    }

    public void setDevices(UserDevice[] devices) {
        this.devices = devices;
    }
}
