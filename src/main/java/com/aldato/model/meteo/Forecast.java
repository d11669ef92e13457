package com.aldato.model.meteo;

import android.util.SparseIntArray;

import com.aldato.model.DynaObject;
import com.aldato.model.attribute.Attribute;
import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * One day's forecast of a weather item: its attributes, whose values are in the
 * AttributeValueRepository.
 */
public class Forecast extends DynaObject {

    private Attribute[] attributes;
    @JsonIgnore
    private transient SparseIntArray map = new SparseIntArray();

    public Attribute[] getAttributes() {
        return attributes;
    }

    public void setAttributes(Attribute[] attributes) {
        this.attributes = attributes;
    }

    /**
     * Indexes the attributes by attribute id, for {@link #getMap()}.
     */
    public void makeAttrIdIndex() {
        map = new SparseIntArray();
        for (int i = 0; attributes != null && i < attributes.length; i++) {
            map.put(attributes[i].getAttributeId(), i);
        }
    }

    /**
     * Attribute id to index in the attributes; 0 for an id it does not have.
     */
    @JsonIgnore
    public SparseIntArray getMap() {
        return map;
    }
}
