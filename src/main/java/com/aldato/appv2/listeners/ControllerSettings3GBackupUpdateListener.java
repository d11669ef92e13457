/*
 * Callback carrying updated SIM PIN, APN, username and password values together.
 */
package com.aldato.appv2.listeners;

public interface ControllerSettings3GBackupUpdateListener {
    void onSIMUpdate(String simPin, String simApn, String simUsername, String simPass);
}
