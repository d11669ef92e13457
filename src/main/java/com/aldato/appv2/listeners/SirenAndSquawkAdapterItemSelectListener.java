/*
 * Callback reporting a siren or squawk item ID with its checked state.
 */
package com.aldato.appv2.listeners;

public interface SirenAndSquawkAdapterItemSelectListener {
    void onSirenSquawkItemSelected(boolean isChecked,String itemId);
}
