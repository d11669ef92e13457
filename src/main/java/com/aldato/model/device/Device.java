package com.aldato.model.device;

import com.aldato.model.BaseObject;
import com.aldato.model.endpoint.Endpoint;

/**
 * A device of a network, with its endpoints.
 */
public class Device extends BaseObject {

    private Endpoint[] endpoints;

    public Endpoint[] getEndpoints() {
        return endpoints;
    }

    public void setEndpoints(Endpoint[] endpoints) {
        this.endpoints = endpoints;
    }
}
