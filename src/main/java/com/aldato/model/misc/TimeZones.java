package com.aldato.model.misc;

/**
 * An entry of the controller's time zone table.
 */
public class TimeZones {

    private int id;
    private String gmtAdjustment;
    private int useDaylightTime;
    private double value;
    private String name;

    public int getId() {
        return id;
    }

    public String getGmtAdjustment() {
        return gmtAdjustment;
    }

    public int getUseDaylightTime() {
        return useDaylightTime;
    }

    /**
     * The offset in hours, e.g. 5.75.
     */
    public double getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
