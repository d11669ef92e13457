/*
 * A device seen as its array of endpoints; UserAllDevices holds an array of these for the current
 * user.
 */
package com.aldato.model.user;

import com.aldato.model.DynaObject;

public class UserDevice extends DynaObject {

    private UserEndpoint[] endpoints;

    public UserEndpoint[] getEndpoints() {
        return endpoints;
    }

    public void setEndpoints(UserEndpoint[] endpoints) {
        this.endpoints = endpoints;
    }
}
