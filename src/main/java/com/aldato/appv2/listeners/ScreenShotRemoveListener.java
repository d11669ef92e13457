/*
 * Callbacks for requesting removal of a controller's screenshot and for that removal being
 * finished.
 */
package com.aldato.appv2.listeners;

public interface ScreenShotRemoveListener {
    void onScreenShotRemoved();

    void onRemoveScreenShot(int controllerId, String screenShotUUID);
}
