/*
 * Holds the same four read-only fields as Cluster: id, serial, cluser flag and time zone offset.
 * Each is exposed only through a getter.
 */
package com.aldato.model.cluster;

import com.aldato.model.DynaObject;

public class Member extends DynaObject {
    private int id;
    private String serial;

    private boolean cluser;
    private int timeZoneOffset;

    public int getId() {
        return id;
    }

    public String getSerial() {
        return serial;
    }

    public boolean isCluser() {
        return cluser;
    }

    public int getTimeZoneOffset() {
        return timeZoneOffset;
    }
}
