package com.aldato.model.alarm;

import com.aldato.model.UUIDObjectRepository;

/**
 * The alarm partitions, keyed by uuid.
 */
public class PartitionRepository extends UUIDObjectRepository<Partition> {

    public void fetchAll() {
        factory.getRepository(AlarmRepository.class).fetchAll();
    }
}
