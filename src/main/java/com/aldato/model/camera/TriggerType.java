/*
 * Four trigger sources: alarm, scheduler, user, and UNKNOWN_FTP.
 */
package com.aldato.model.camera;

public enum TriggerType {
    ALARM,
    SCHEDULER,
    USER,
    UNKNOWN_FTP;
}
