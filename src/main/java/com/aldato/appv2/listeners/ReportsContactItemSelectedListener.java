/*
 * Callback reporting a contact ID together with its new selected state.
 */
package com.aldato.appv2.listeners;

public interface ReportsContactItemSelectedListener {
    public void onContactSelected(boolean isSelected, int contactId);
}
