/*
 * Callback reporting a true/false add-to-home-screen choice for a named definition.
 */
package com.aldato.appv2.listeners;

public interface AlarmHomeScreenListener {
    void onAddToHomeScreen(boolean status, String definitionName);
}
