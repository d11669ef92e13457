/*
 * Callback reporting a selected entry/exit item by its unique ID string.
 */
package com.aldato.appv2.listeners;

public interface EntryExitItemSelectedListener {
    void onEntryExitItemSelected(String itemUniqId);
}
