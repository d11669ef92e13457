/*
 * Links one Cluster to one Member and carries an id, a weak-member flag and an active flag. Only
 * the active flag can be changed after construction, through setActive.
 */
package com.aldato.model.cluster;

import com.aldato.model.DynaObject;

public class ClusterMember extends DynaObject {
    private int id;
    private boolean active;
    private Cluster cluster;
    private Member member;
    private boolean weakMember;

    public void setActive(boolean active) {
        this.active = active;
    }

    public Cluster getCluster() {
        return cluster;
    }

    public Member getMember() {
        return member;
    }

    public int getId() {
        return id;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isWeakMember() {
        return weakMember;
    }
}
