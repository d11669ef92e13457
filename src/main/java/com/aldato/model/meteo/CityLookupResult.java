package com.aldato.model.meteo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A place found by the city lookup; sent back to create a weather item for it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CityLookupResult {

    private String name;
    private String tz;
    private String[] tags;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTz() {
        return tz;
    }

    public void setTz(String tz) {
        this.tz = tz;
    }

    public String[] getTags() {
        return tags;
    }

    public void setTags(String[] tags) {
        this.tags = tags;
    }
}
