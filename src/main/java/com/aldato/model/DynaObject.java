package com.aldato.model;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the server's JSON beans: fields a bean does not declare are kept in {@link #getData()}
 * and written back when the bean is sent again.
 */
public class DynaObject implements Serializable {

    private final Map<String, Object> data = new HashMap<>();

    @JsonAnyGetter
    public Map<String, Object> getData() {
        return data;
    }

    @JsonAnySetter
    public void set(String name, Object value) {
        data.put(name, value);
    }
}
