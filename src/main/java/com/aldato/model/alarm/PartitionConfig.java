package com.aldato.model.alarm;

import com.aldato.model.DynaObject;

/**
 * A partition's settings as the server sends them; its "name" is read from {@link #getData()}.
 */
public class PartitionConfig extends DynaObject {

    private String[] tags;

    public String[] getTags() {
        return tags;
    }

    public void setTags(String[] tags) {
        this.tags = tags;
    }
}
