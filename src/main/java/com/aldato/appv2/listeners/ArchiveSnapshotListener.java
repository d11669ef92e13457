/*
 * Callbacks for deleting archived snapshots, either by one UUID or by a list of UUIDs.
 */
package com.aldato.appv2.listeners;

import java.util.List;

public interface ArchiveSnapshotListener {
    void onOneItemDeleted(String snapshotUUID);

    void onMultipleItemsDeleted(List<String> snapshotUUIDs);
}
