package com.aldato.model.device;

import com.aldato.model.UUIDObjectRepository;

public class DeviceStateRepository extends UUIDObjectRepository<DeviceState> {
}
