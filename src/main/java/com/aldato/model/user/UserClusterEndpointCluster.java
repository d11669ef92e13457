/*
 * Holds only a numeric id, which stays 0 until set.
 */
package com.aldato.model.user;

import com.aldato.model.DynaObject;

public class UserClusterEndpointCluster extends DynaObject {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
