/*
 * Holds an attribute's display settings: a label for each raw value, and a unit.
 */
package com.aldato.model.attribute;

import com.aldato.model.DynaObject;

import java.util.Map;

public class AttributeConfig extends DynaObject {

    /**
     * Keys are strings, so a numeric raw value must be turned into text before lookup. The field
     * is null until set.
     */
    private Map<String, String> enumValues;
    private String unit;

    /**
     * The label of each raw value, e.g. "0" to "Off".
     */
    public Map<String, String> getEnumValues() {
        return enumValues;
    }

    public void setEnumValues(Map<String, String> enumValues) {
        this.enumValues = enumValues;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
