/*
 * Fetches the full alarm from the REST endpoint and puts each of its partitions into the
 * PartitionRepository, keyed by the partition's UUID.
 */
package com.aldato.model.alarm;

import com.aldato.model.UUIDObjectRepository;

public class AlarmRepository extends UUIDObjectRepository<Alarm> {

    public void fetchAll() {
        Alarm alarm = factory.getRestTemplate().getForObject("v2/alarm/full", Alarm.class);
        // If the response has no partitions, the partition repository is left untouched.
        if (alarm.getPartitions() != null) {
            for (Partition partition : alarm.getPartitions()) {
                PartitionRepository partitionRepository = factory.getRepository(PartitionRepository.class);
                partitionRepository.put(partition.getUuid(), partition);
            }
        }
    }
}
