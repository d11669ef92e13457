/*
 * Wraps the hourly list as read by Jackson; unknown keys are skipped.
 */
package com.aldato.model.meteo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The weather service's hourly forecast answer.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HourlyForeCastResponse {

    /**
     * Binds the JSON key hourly_forecast to this field. There is no setter, so Jackson fills the
     * annotated field directly.
     */
    @JsonProperty("hourly_forecast")
    private HourlyForecast[] hourlyForecast;

    public HourlyForecast[] getHourlyForecast() {
        return hourlyForecast;
    }
}
