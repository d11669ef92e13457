package com.aldato.appv2.listeners;

/**
 * Callback passing a selected first item together with a security code.
 */
public interface DiscoveryDialogListener  {
    void onBoxNameSelected(String firstItem, String securityCode);
}
