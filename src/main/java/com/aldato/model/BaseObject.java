package com.aldato.model;

import java.util.UUID;

/**
 * A server object known by its uuid; also the type of the parent references of the device tree.
 */
public class BaseObject extends DynaObject {

    private UUID uuid;
    private String name;

    public UUID getUuid() {
        return uuid;
    }

    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
