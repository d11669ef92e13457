/*
 * Callbacks, each taking a single int, for changes to exit and entry delays, siren time and delay,
 * partition count, home delays, trigger time and low-battery time; no unit or range is enforced
 * here.
 */
package com.aldato.appv2.listeners;

public interface EntryExitSecondsListener {
    void onExitDelayTimeChanged(int value);
    void onEntryDelayTimeChanged(int value);


    void onSirenTimeChanged(int value);
    void onSirenDelayTimeChanged(int value);

    void onPartitionsNumberChanged(int value);

    void onHomeExitDelayTimeChanged(int value);
    void onHomeEntryDelayTimeChanged(int value);

    void onTriggerAlarmTimeChanged(int value);

    void onBatteryLowTimeChanged(int value);
}
