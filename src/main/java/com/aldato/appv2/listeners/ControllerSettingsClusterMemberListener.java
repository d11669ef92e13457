/*
 * Callbacks for toggling cluster membership and for selecting a member by index with its active
 * flag.
 */
package com.aldato.appv2.listeners;

public interface ControllerSettingsClusterMemberListener {
    void onClusterMemberActivityChanged(boolean isMember);
    void onClusterMemberSelected(int memberIndex, boolean isActive);
}
