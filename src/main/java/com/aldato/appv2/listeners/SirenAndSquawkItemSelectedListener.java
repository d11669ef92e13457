/*
 * Callback passing the definition string of a chosen siren or squawk item.
 */
package com.aldato.appv2.listeners;

public interface SirenAndSquawkItemSelectedListener {
    void onSirenAndSquawkItemSelected(String selectedItemDefinition);
}
