/*
 * Links a user to one Role; User.hasRole reads that role's id and skips entries whose role is
 * null.
 */
package com.aldato.model.user;

import com.aldato.model.DynaObject;

public class UserRoles extends DynaObject {

    private Role role;

    public UserRoles() {
    }

    public UserRoles(Role role) {
        this.role = role;
    }

    public Role getRole() {
        return role;
    }

    public void setRole(Role role) {
        this.role = role;
    }
}
