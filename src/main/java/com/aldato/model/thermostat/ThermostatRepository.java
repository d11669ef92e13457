/*
 * Loads thermostats from the server into the uuid-keyed store; fetchAll puts each listed one, and
 * fetchOne reloads a single one and returns it.
 */
package com.aldato.model.thermostat;

import com.aldato.model.UUIDObjectRepository;

import java.util.UUID;

/**
 * The thermostats, keyed by uuid.
 */
public class ThermostatRepository extends UUIDObjectRepository<Thermostat> {

    public void fetchAll() {
        for (Thermostat thermostat : factory.getRestTemplate().getForObject("v2/thermostats", Thermostat[].class)) {
            put(thermostat.getUuid(), thermostat);
        }
    }

    public Thermostat fetchOne(UUID uuid) {
        Thermostat thermostat = factory.getRestTemplate().getForObject("v2/thermostats/{uuid}", Thermostat.class, uuid);
        // Keyed by the uuid asked for rather than the uuid in the reply.
        put(uuid, thermostat);
        return thermostat;
    }
}
