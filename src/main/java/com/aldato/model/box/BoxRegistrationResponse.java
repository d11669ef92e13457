/*
 * Carries a box's registration status as five separate boolean flags, plus an unsaved count and a
 * username, each with a plain getter and setter. Nothing here combines the flags, so the reader
 * decides how registered, cryptoOk, saved, synced and setupComplete relate.
 */
package com.aldato.model.box;

import com.aldato.model.DynaObject;

public class BoxRegistrationResponse extends DynaObject {

    private boolean registered;
    private boolean cryptoOk;
    private boolean saved;
    /**
     * Kept apart from the saved flag, and the class does not check that a zero count matches saved
     * being true.
     */
    private int unsavedCount;
    private boolean synced;
    private boolean setupComplete;
    /**
     * Null until set, because no default is assigned.
     */
    private String username;

    public boolean isRegistered() {
        return registered;
    }

    public void setRegistered(boolean registered) {
        this.registered = registered;
    }

    public boolean isCryptoOk() {
        return cryptoOk;
    }

    public void setCryptoOk(boolean cryptoOk) {
        this.cryptoOk = cryptoOk;
    }

    public boolean isSaved() {
        return saved;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    public int getUnsavedCount() {
        return unsavedCount;
    }

    public void setUnsavedCount(int unsavedCount) {
        this.unsavedCount = unsavedCount;
    }

    public boolean isSynced() {
        return synced;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    public boolean isSetupComplete() {
        return setupComplete;
    }

    public void setSetupComplete(boolean setupComplete) {
        this.setupComplete = setupComplete;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
