/*
 * Holds one controller's settings: display formats, time zone, LED brightness, connection choices,
 * static network values, proxy and SIM access data. Each is a plain property with no checking of
 * range or form. The int fields start at 0 and the booleans at false, so unset values read as
 * those defaults.
 */
package com.aldato.model.box;

import com.aldato.model.DynaObject;

public class BoxConfig extends DynaObject {

    private String name;
    private String currency;
    private String temperatureScale;
    private String timeFormat;
    private String dateFormat;
    /**
     * An id, not an offset. Because it is an int, an unset zone reads as 0.
     */
    private int timeZoneId;
    /**
     * No range is enforced here; any int is kept as given.
     */
    private int ledBrightness;
    /**
     * False until set, like the other flags.
     */
    private boolean keepOnline;
    private boolean wifiDefault;
    private boolean wifiRequired;
    private boolean ethernetRequired;
    private String staticIp;
    private String staticNetmask;
    private String staticGateway;
    private String staticDns1;
    private String staticDns2;
    /**
     * Kept as a String rather than a number, so an empty or non-numeric value is held as it is.
     */
    private String mtu;
    /**
     * Held as text with no parsing or check of its form.
     */
    private String proxy;
    /**
     * The SIM fields are plain strings that the getters return exactly as they were set.
     */
    private String simAPN;
    private String simPIN;
    private String simUsername;
    private String simPassword;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getTemperatureScale() {
        return temperatureScale;
    }

    public void setTemperatureScale(String temperatureScale) {
        this.temperatureScale = temperatureScale;
    }

    public String getTimeFormat() {
        return timeFormat;
    }

    public void setTimeFormat(String timeFormat) {
        this.timeFormat = timeFormat;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public int getTimeZoneId() {
        return timeZoneId;
    }

    public void setTimeZoneId(int timeZoneId) {
        this.timeZoneId = timeZoneId;
    }

    public int getLedBrightness() {
        return ledBrightness;
    }

    public void setLedBrightness(int ledBrightness) {
        this.ledBrightness = ledBrightness;
    }

    public boolean isKeepOnline() {
        return keepOnline;
    }

    public void setKeepOnline(boolean keepOnline) {
        this.keepOnline = keepOnline;
    }

    /**
     * These three boolean getters use the get prefix, unlike isKeepOnline. Bean tools derive
     * property names from them, so renaming a getter changes that property's name.
     */
    public boolean getWifiDefault() {
        return wifiDefault;
    }

    public void setWifiDefault(boolean wifiDefault) {
        this.wifiDefault = wifiDefault;
    }

    public boolean getWifiRequired() {
        return wifiRequired;
    }

    public void setWifiRequired(boolean wifiRequired) {
        this.wifiRequired = wifiRequired;
    }

    public boolean getEthernetRequired() {
        return ethernetRequired;
    }

    public void setEthernetRequired(boolean ethernetRequired) {
        this.ethernetRequired = ethernetRequired;
    }

    /**
     * The static network values are text taken as given. No address or mask is parsed, and nothing
     * checks that they agree with each other.
     */
    public String getStaticIp() {
        return staticIp;
    }

    public void setStaticIp(String staticIp) {
        this.staticIp = staticIp;
    }

    public String getStaticNetmask() {
        return staticNetmask;
    }

    public void setStaticNetmask(String staticNetmask) {
        this.staticNetmask = staticNetmask;
    }

    public String getStaticGateway() {
        return staticGateway;
    }

    public void setStaticGateway(String staticGateway) {
        this.staticGateway = staticGateway;
    }

    public String getStaticDns1() {
        return staticDns1;
    }

    public void setStaticDns1(String staticDns1) {
        this.staticDns1 = staticDns1;
    }

    public String getStaticDns2() {
        return staticDns2;
    }

    public void setStaticDns2(String staticDns2) {
        this.staticDns2 = staticDns2;
    }

    public String getMtu() {
        return mtu;
    }

    public void setMtu(String mtu) {
        this.mtu = mtu;
    }

    public String getProxy() {
        return proxy;
    }

    public void setProxy(String proxy) {
        this.proxy = proxy;
    }

    public String getSimAPN() {
        return simAPN;
    }

    public void setSimAPN(String simAPN) {
        this.simAPN = simAPN;
    }

    public String getSimPIN() {
        return simPIN;
    }

    public void setSimPIN(String simPIN) {
        this.simPIN = simPIN;
    }

    public String getSimUsername() {
        return simUsername;
    }

    public void setSimUsername(String simUsername) {
        this.simUsername = simUsername;
    }

    public String getSimPassword() {
        return simPassword;
    }

    public void setSimPassword(String simPassword) {
        this.simPassword = simPassword;
    }
}
