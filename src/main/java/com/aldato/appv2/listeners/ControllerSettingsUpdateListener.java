/*
 * Callbacks for a name change, which carries a second string, and for a cluster choice.
 */
package com.aldato.appv2.listeners;

public interface ControllerSettingsUpdateListener {
    void onNameChanged(String name,String string);

    void onClusterSelected(String clusterName);
}
