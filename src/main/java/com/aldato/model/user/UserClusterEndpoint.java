/*
 * Extends DynaObject with one cluster value, read and written through a plain getter and setter.
 */
package com.aldato.model.user;

import com.aldato.model.DynaObject;

public class UserClusterEndpoint extends DynaObject {
    private UserClusterEndpointCluster cluster;

    public UserClusterEndpointCluster getCluster() {
        return cluster;
    }

    public void setCluster(UserClusterEndpointCluster cluster) {
        this.cluster = cluster;
    }
}
