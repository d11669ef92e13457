/*
 * Models a thermostat as a bean with its operations, a Fahrenheit flag and a config of tags.
 * getOperationIntMap indexes the operations array by operation kind, so a caller can go from a
 * kind to its Operation and then, through that operation's own id map, to one of its attributes.
 */
package com.aldato.model.thermostat;

import com.aldato.model.BaseObject;
import com.aldato.model.DynaObject;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.HashMap;

/**
 * A thermostat and its operations (heating, cooling...), each with its attributes.
 */
public class Thermostat extends BaseObject {

    private Operation[] operations;
    private boolean fahrenheit;
    private ThermostatConfig config;

    public Operation[] getOperations() {
        return operations;
    }

    public void setOperations(Operation[] operations) {
        this.operations = operations;
    }

    /**
     * The index in the operations of each kind of operation.
     */
    @JsonIgnore
    public HashMap<EnumOperation, Integer> getOperationIntMap() {
        // JsonIgnore keeps this derived map out of the JSON; it is rebuilt on each call.
        HashMap<EnumOperation, Integer> map = new HashMap<>();
        // A null array gives an empty map; when two operations share a kind the last index is
        // kept, and a null kind becomes a null key.
        for (int i = 0; operations != null && i < operations.length; i++) {
            map.put(operations[i].getOperation(), i);
        }
        return map;
    }

    public boolean isFahrenheit() {
        return fahrenheit;
    }

    public void setFahrenheit(boolean fahrenheit) {
        this.fahrenheit = fahrenheit;
    }

    public ThermostatConfig getConfig() {
        return config;
    }

    public void setConfig(ThermostatConfig config) {
        this.config = config;
    }

    public static class ThermostatConfig extends DynaObject {
        private String[] tags;

        public String[] getTags() {
            return tags;
        }

        public void setTags(String[] tags) {
            this.tags = tags;
        }
    }
}
