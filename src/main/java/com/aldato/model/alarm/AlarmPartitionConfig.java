/*
 * Holds the settings of one alarm partition as plain private fields, each with one getter and one
 * setter. Numeric fields cover exit and entry delays, siren timing, a battery threshold and a
 * mobility time, and boolean fields are independent flags. Four arrays hold report entries for
 * SMS, email, push and voice, and two string arrays hold sirens and squawks. No method checks,
 * clamps or derives a value, so any range rule must be kept by whoever fills the object. Until
 * set, ints read 0, booleans read false and every array reads null.
 */
package com.aldato.model.alarm;

import com.aldato.model.DynaObject;

public class AlarmPartitionConfig extends DynaObject {

    /**
     * Partition number, stored without a range check; it reads 0 until setNumber is called.
     */
    private int number;
    private boolean silent;
    private boolean sendConnectivityReports;
    private boolean alwaysArmed;
    /**
     * Exit and entry delays are kept separately for away and home, and nothing here ties them to
     * each other or to ArmMode.
     */
    private int awayExitDelay;
    private int homeExitDelay;
    /**
     * Siren time and siren delay are independent ints, and nothing requires either to be
     * non-negative or smaller than the other.
     */
    private int sirenTime;
    private int sirenDelay;
    private int homeEntryDelay;
    private int awayEntryDelay;
    private boolean crossZoning;
    private boolean quickArm;
    private boolean allowSyncWhenArmed;
    /**
     * Stored exactly as given, with no bounds applied by the setter.
     */
    private int batteryThreshold;
    private boolean defaultAlertBattery;
    private boolean defaultAlertOffline;
    private boolean mobility;
    private int mobilityTime;
    /**
     * One report array per delivery channel; each is null until set, so code that loops over one
     * must check for null first.
     */
    private PartitionSMSReport[] smsReports;
    private PartitionEmailReport[] emailReports;
    private PartitionPushReport[] pushReports;
    private PartitionVoiceReport[] voiceReports;
    /**
     * Plain strings whose format this class does not constrain.
     */
    private String[] sirens;
    private String[] squawks;

    public boolean isSilent() {
        return silent;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public boolean isQuickArm() {
        return quickArm;
    }

    public void setQuickArm(boolean quickArm) {
        this.quickArm = quickArm;
    }

    public int getAwayEntryDelay() {
        return awayEntryDelay;
    }

    public void setAwayEntryDelay(int awayEntryDelay) {
        this.awayEntryDelay = awayEntryDelay;
    }

    public int getHomeEntryDelay() {
        return homeEntryDelay;
    }

    public void setHomeEntryDelay(int homeEntryDelay) {
        this.homeEntryDelay = homeEntryDelay;
    }

    public int getHomeExitDelay() {
        return homeExitDelay;
    }

    public void setHomeExitDelay(int homeExitDelay) {
        this.homeExitDelay = homeExitDelay;
    }

    public int getAwayExitDelay() {
        return awayExitDelay;
    }

    public void setAwayExitDelay(int awayExitDelay) {
        this.awayExitDelay = awayExitDelay;
    }

    public int getSirenTime() {
        return sirenTime;
    }

    public void setSirenTime(int sirenTime) {
        this.sirenTime = sirenTime;
    }

    public int getSirenDelay() {
        return sirenDelay;
    }

    public void setSirenDelay(int sirenDelay) {
        this.sirenDelay = sirenDelay;
    }

    public boolean isAlwaysArmed() {
        return alwaysArmed;
    }

    public void setAlwaysArmed(boolean alwaysArmed) {
        this.alwaysArmed = alwaysArmed;
    }

    public boolean isCrossZoning() {
        return crossZoning;
    }

    public void setCrossZoning(boolean crossZoning) {
        this.crossZoning = crossZoning;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public boolean isMobility() {
        return mobility;
    }

    public void setMobility(boolean mobility) {
        this.mobility = mobility;
    }

    public int getMobilityTime() {
        return mobilityTime;
    }

    public void setMobilityTime(int mobilityTime) {
        this.mobilityTime = mobilityTime;
    }

    public boolean isDefaultAlertOffline() {
        return defaultAlertOffline;
    }

    public void setDefaultAlertOffline(boolean defaultAlertOffline) {
        this.defaultAlertOffline = defaultAlertOffline;
    }

    public boolean isSendConnectivityReports() {
        return sendConnectivityReports;
    }

    public void setSendConnectivityReports(boolean sendConnectivityReports) {
        this.sendConnectivityReports = sendConnectivityReports;
    }

    public boolean isAllowSyncWhenArmed() {
        return allowSyncWhenArmed;
    }

    public void setAllowSyncWhenArmed(boolean allowSyncWhenArmed) {
        this.allowSyncWhenArmed = allowSyncWhenArmed;
    }

    public boolean isDefaultAlertBattery() {
        return defaultAlertBattery;
    }

    public void setDefaultAlertBattery(boolean defaultAlertBattery) {
        this.defaultAlertBattery = defaultAlertBattery;
    }

    /**
     * Returns the stored array itself rather than a copy, so a change to its elements is seen
     * through this config.
     */
    public PartitionSMSReport[] getSmsReports() {
        return smsReports;
    }

    /**
     * Keeps the caller's array reference, so later edits to that array by the caller also change
     * this config.
     */
    public void setSmsReports(PartitionSMSReport[] smsReports) {
        this.smsReports = smsReports;
    }

    public PartitionEmailReport[] getEmailReports() {
        return emailReports;
    }

    public void setEmailReports(PartitionEmailReport[] emailReports) {
        this.emailReports = emailReports;
    }

    public PartitionPushReport[] getPushReports() {
        return pushReports;
    }

    public void setPushReports(PartitionPushReport[] pushReports) {
        this.pushReports = pushReports;
    }

    public PartitionVoiceReport[] getVoiceReports() {
        return voiceReports;
    }

    public void setVoiceReports(PartitionVoiceReport[] voiceReports) {
        this.voiceReports = voiceReports;
    }

    public int getBatteryThreshold() {
        return batteryThreshold;
    }

    public void setBatteryThreshold(int batteryThreshold) {
        this.batteryThreshold = batteryThreshold;
    }

    public String[] getSirens() {
        return sirens;
    }

    public void setSirens(String[] sirens) {
        this.sirens = sirens;
    }

    public String[] getSquawks() {
        return squawks;
    }

    public void setSquawks(String[] squawks) {
        this.squawks = squawks;
    }
}
