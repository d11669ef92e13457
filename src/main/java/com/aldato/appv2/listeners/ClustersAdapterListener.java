/*
 * Callback reporting a cluster chosen by its name.
 */
package com.aldato.appv2.listeners;

public interface ClustersAdapterListener {
    void onClusterSelected(String clusterName);
}
