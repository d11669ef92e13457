/*
 * Callback reporting a time zone click by its section index.
 */
package com.aldato.appv2.listeners;

public interface TimeZoneClickListener {
    void onTimeZoneClick(int sectionIndex);
}
