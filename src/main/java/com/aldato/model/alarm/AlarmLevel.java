/*
 * Six severity levels declared from TRACE up to ALARM, so ordinal() and compareTo follow that
 * order.
 */
package com.aldato.model.alarm;

public enum AlarmLevel {
    TRACE,
    DEBUG,
    INFO,
    WARN,
    ERROR,
    ALARM;
}
