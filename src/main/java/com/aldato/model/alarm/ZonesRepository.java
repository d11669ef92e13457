package com.aldato.model.alarm;

import com.aldato.model.UUIDObjectRepository;

/**
 * The zone states last read, keyed by zone uuid.
 */
public class ZonesRepository extends UUIDObjectRepository<ZoneState> {
}
