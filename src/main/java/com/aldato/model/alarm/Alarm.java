package com.aldato.model.alarm;

import com.aldato.model.DynaObject;

/**
 * The answer of "v2/alarm/full": the account's alarm partitions.
 */
public class Alarm extends DynaObject {

    private Partition[] partitions;

    public Partition[] getPartitions() {
        return partitions;
    }

    public void setPartitions(Partition[] partitions) {
        this.partitions = partitions;
    }
}
