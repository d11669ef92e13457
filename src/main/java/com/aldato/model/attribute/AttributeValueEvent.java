/*
 * Pairs a UUID with an AttributeValue; both fields are public, and only the UUID has accessor
 * methods.
 */
package com.aldato.model.attribute;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.aldato.model.DynaObject;

import java.util.UUID;

public class AttributeValueEvent extends DynaObject {

    public UUID uuid;
    @JsonProperty
    public AttributeValue value;


    public UUID getUuid() {
        return uuid;
    }

    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }
}
