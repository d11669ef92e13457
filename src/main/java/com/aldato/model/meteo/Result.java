/*
 * Wraps the city lookup's list, read by Jackson from the RESULTS key.
 */
package com.aldato.model.meteo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The answer of the city lookup.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Result {

    @JsonProperty("RESULTS")
    private CityLookupResult[] results;

    /**
     * The getter name keeps the key's capitals. The list is null when the key is absent.
     */
    public CityLookupResult[] getRESULTS() {
        return results;
    }
}
