/*
 * Models one thermostat operation as a bean holding its kind, its attributes, its output ids and a
 * config with a hysteresis. getAttributeIntMap turns the attribute array into a lookup from
 * attribute id to array position, so a caller can reach one attribute without scanning the array.
 */
package com.aldato.model.thermostat;

import com.aldato.model.DynaObject;
import com.aldato.model.attribute.Attribute;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.HashMap;

/**
 * One operation of a thermostat: its kind, its attributes (current and target temperature,
 * disabled...) and the endpoints it drives.
 */
public class Operation extends DynaObject {

    private EnumOperation operation;
    private Attribute[] attributes;
    private String[] outputs;
    private OperationConfig config;

    public EnumOperation getOperation() {
        return operation;
    }

    public void setOperation(EnumOperation operation) {
        this.operation = operation;
    }

    public Attribute[] getAttributes() {
        return attributes;
    }

    public void setAttributes(Attribute[] attributes) {
        this.attributes = attributes;
    }

    /**
     * The index in the attributes of each attribute id.
     */
    @JsonIgnore
    public HashMap<Integer, Integer> getAttributeIntMap() {
        // A new map is built on each call, so changes to it never reach the operation.
        HashMap<Integer, Integer> map = new HashMap<>();
        // A null array gives an empty map; if two attributes share an id the later index wins,
        // e.g. ids [7, 9, 7] map 7 to 2 and 9 to 1.
        for (int i = 0; attributes != null && i < attributes.length; i++) {
            map.put(attributes[i].getAttributeId(), i);
        }
        return map;
    }

    public String[] getOutputs() {
        return outputs;
    }

    public void setOutputs(String[] outputs) {
        this.outputs = outputs;
    }

    public OperationConfig getConfig() {
        return config;
    }

    public void setConfig(OperationConfig config) {
        this.config = config;
    }

    public static class OperationConfig extends DynaObject {
        /**
         * Stays 0.0 until set.
         */
        private double hysteresis;

        public double getHysteresis() {
            return hysteresis;
        }

        public void setHysteresis(double hysteresis) {
            this.hysteresis = hysteresis;
        }
    }
}
