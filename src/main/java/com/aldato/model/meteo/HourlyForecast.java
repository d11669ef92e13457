/*
 * Read-only holder for one forecast hour, filled by Jackson: its time block, its temperature in
 * two scales, and an icon name. All values are kept as the strings sent.
 */
package com.aldato.model.meteo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One hour of the weather service's forecast.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HourlyForecast {

    /**
     * Only this field gets a renamed key; temp and icon match their own field names.
     */
    @JsonProperty("FCTTIME")
    private FctTime fcttime;
    private Temp temp;
    private String icon;

    public FctTime getFcttime() {
        return fcttime;
    }

    public Temp getTemp() {
        return temp;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * The nested holders also skip unknown keys, so only hour and ampm, or english and metric, are
     * kept.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class FctTime {
        /**
         * The hour and the am/pm marker are separate strings, so callers must join or parse them.
         */
        private String hour;
        private String ampm;

        public String getHour() {
            return hour;
        }

        public String getAmpm() {
            return ampm;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Temp {
        private String english;
        private String metric;

        public String getEnglish() {
            return english;
        }

        public String getMetric() {
            return metric;
        }
    }
}
