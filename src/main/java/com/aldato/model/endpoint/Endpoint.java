/*
 * Holds one endpoint's parent and the cluster endpoints under it. NetworkRepository walks these to
 * fill the cluster endpoint and attribute repositories.
 */
package com.aldato.model.endpoint;

import com.aldato.model.BaseObject;

/**
 * An endpoint of a device; its parent is the device.
 */
public class Endpoint extends BaseObject {

    private BaseObject parent;
    /**
     * May be null; the tree walk treats null as no clusters.
     */
    private ClusterEndpoint[] clusterEndpoints;

    public BaseObject getParent() {
        return parent;
    }

    public void setParent(BaseObject parent) {
        this.parent = parent;
    }

    public ClusterEndpoint[] getClusterEndpoints() {
        return clusterEndpoints;
    }

    public void setClusterEndpoints(ClusterEndpoint[] clusterEndpoints) {
        this.clusterEndpoints = clusterEndpoints;
    }
}
