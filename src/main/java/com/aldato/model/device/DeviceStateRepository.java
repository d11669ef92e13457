/*
 * Refreshes device health from the server and keeps each state under its device's uuid.
 */
package com.aldato.model.device;

import com.aldato.model.UUIDObjectRepository;

/**
 * The devices' health states, keyed by device uuid.
 */
public class DeviceStateRepository extends UUIDObjectRepository<DeviceState> {

    public void fetchAll() {
        // Fetched through getRemoteOnlyCopy. States for devices missing from the answer stay in
        // the map.
        for (DeviceStateEvent event : factory.getRestTemplate().getRemoteOnlyCopy()
                .getForObject("v2/devices/statuses", DeviceStateEvent[].class)) {
            put(event.getUuid(), event.getState());
        }
    }
}
