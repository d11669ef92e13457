/*
 * Four arming states: disarmed, away, home and maintenance.
 */
package com.aldato.model.alarm;

public enum ArmMode {
    DISARMED,
    AWAY,
    HOME,
    MAINTENANCE,
}
