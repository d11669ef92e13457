/*
 * Devices by uuid; NetworkRepository fills this while walking the network tree.
 */
package com.aldato.model.device;

import com.aldato.model.UUIDObjectRepository;

public class DeviceRepository extends UUIDObjectRepository<Device> {
}
