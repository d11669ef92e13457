/*
 * Fetches all endpoints from the server and keeps each one by uuid.
 */
package com.aldato.model.endpoint;

import com.aldato.model.UUIDObjectRepository;

public class EndpointRepository extends UUIDObjectRepository<Endpoint> {

    public Endpoint[] fetchEndpoints() {
        Endpoint[] endpoints = factory.getRestTemplate().getForObject("v2/endpoints", Endpoint[].class);
        for (Endpoint endpoint : endpoints) {
            put(endpoint.getUuid(), endpoint);
        }
        // Also returns the array in the order it was answered. Entries from earlier fetches that
        // are not in this answer stay in the map.
        return endpoints;
    }
}
