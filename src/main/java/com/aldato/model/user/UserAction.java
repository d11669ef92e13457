/*
 * Names one action; UserCluster holds an array of these, which stays null until set.
 */
package com.aldato.model.user;

import com.aldato.model.DynaObject;

public class UserAction extends DynaObject {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
