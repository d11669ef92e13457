/*
 * Holds three zone flags behind plain getters and setters. All three start false, so a zone that
 * was never filled reads as not ready, not tripped and not bypassed.
 */
package com.aldato.model.alarm;

import com.aldato.model.BaseObject;

/**
 * The state of one zone of a partition, from "v2/alarm/partitions/{uuid}/zones/statuses".
 */
public class ZoneState extends BaseObject {

    private boolean ready;
    private boolean tripped;
    private boolean bypassed;

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public boolean isTripped() {
        return tripped;
    }

    public void setTripped(boolean tripped) {
        this.tripped = tripped;
    }

    public boolean isBypassed() {
        return bypassed;
    }

    public void setBypassed(boolean bypassed) {
        this.bypassed = bypassed;
    }
}
