/*
 * Holds one attribute value together with the time it was taken. The empty constructor supports
 * filling through setters; the other constructor sets both fields at once.
 */
package com.aldato.model.attribute;

import com.aldato.model.DynaObject;

import java.util.Date;

public class AttributeValue extends DynaObject {

    /**
     * Typed as Object, so readers must check or cast the value's actual type.
     */
    private Object value;
    private Date timestamp;

    public AttributeValue() {
    }

    public AttributeValue(Object value, Date timestamp) {
        this.value = value;
        this.timestamp = timestamp;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }
}
