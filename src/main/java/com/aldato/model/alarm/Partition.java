package com.aldato.model.alarm;

import com.aldato.model.BaseObject;

/**
 * An alarm partition; its uuid is also the uuid of its type report item.
 */
public class Partition extends BaseObject {

    private PartitionState state;
    private PartitionConfig config;

    public PartitionState getState() {
        return state;
    }

    public void setState(PartitionState state) {
        this.state = state;
    }

    public PartitionConfig getConfig() {
        return config;
    }

    public void setConfig(PartitionConfig config) {
        this.config = config;
    }
}
