/*
 * Wraps a numeric role id; User.hasRole compares this id with its ROLE_ALARM and ROLE_TENANT
 * constants.
 */
package com.aldato.model.user;

import com.aldato.model.DynaObject;

public class Role extends DynaObject {

    private int id;

    public Role() {
    }

    public Role(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
