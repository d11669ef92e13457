/*
 * Callback carrying one full static IP setup: address, netmask, gateway, two DNS servers, domain
 * and host name.
 */
package com.aldato.appv2.listeners;

public interface ControllerSettingsStaticIpUpdateListener {
    void onStaticIpUpdate(String address, String netMask, String gateway, String primaryDns,String secondaryDns,String domainName,String hostName);
}
