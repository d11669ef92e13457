/*
 * Pairs a numeric cluster id with the array of actions it offers; the id stays 0 and the array
 * stays null until set.
 */
package com.aldato.model.user;

import com.aldato.model.DynaObject;

public class UserCluster extends DynaObject {

    private int id;
    private UserAction[] actions;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public UserAction[] getActions() {
        return actions;
    }

    public void setActions(UserAction[] actions) {
        this.actions = actions;
    }
}
