/*
 * Listener for login outcomes, connection-mode switches and GCM registration or unregistration
 * events.
 */
package com.aldato.v2.client;

public interface APIV2RestCallback {

    public void backgroundLoginSuccessful();

    public void loginError(String error);

    public void onConnectionModeChange(boolean localServer);

    void onGCMRegistered();

    void onGCMUnregistered();

}
