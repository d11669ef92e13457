/*
 * An endpoint of a user device, holding a string uuid, a name and its cluster endpoints, each
 * array left null until set.
 */
package com.aldato.model.user;

import com.aldato.model.DynaObject;

public class UserEndpoint extends DynaObject {

    /**
     * Kept as a String, not a UUID, so nothing parses or checks it when it is set.
     */
    private String uuid;
    private String name;
    private UserClusterEndpoint[] clusterEndpoints;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public UserClusterEndpoint[] getClusterEndpoints() {
        return clusterEndpoints;
    }

    public void setClusterEndpoints(UserClusterEndpoint[] clusterEndpoints) {
        this.clusterEndpoints = clusterEndpoints;
    }
}
