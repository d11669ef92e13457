/*
 * Read-only holder for a cluster's id, serial, cluser flag and time zone offset. None of these
 * fields has a setter, so each is exposed only through its getter.
 */
package com.aldato.model.cluster;

import com.aldato.model.DynaObject;

public class Cluster extends DynaObject {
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
