package com.aldato.model.alarm;

import com.aldato.model.DynaObject;

/**
 * A contact that gets the partition's reports, by the contact's id.
 */
public class PartitionEmailReport extends DynaObject {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
