/*
 * loadTree fetches the networks, spreads their tree into the device, endpoint, cluster endpoint
 * and attribute repositories, then saves the networks to file. restoreTree reads that file back
 * and spreads it the same way. fillTree walks every network in the map, not only new ones, so each
 * run puts every child again.
 */
package com.aldato.model.network;

import com.aldato.model.UUIDObjectRepository;
import com.aldato.model.attribute.Attribute;
import com.aldato.model.attribute.AttributeRepository;
import com.aldato.model.device.Device;
import com.aldato.model.device.DeviceRepository;
import com.aldato.model.endpoint.ClusterEndpoint;
import com.aldato.model.endpoint.ClusterEndpointRepository;
import com.aldato.model.endpoint.Endpoint;
import com.aldato.model.endpoint.EndpointRepository;

import java.io.IOException;

/**
 * The networks with their whole tree (devices, endpoints, cluster endpoints, attributes). Loading
 * it fills the repositories of each level and keeps the tree on the device.
 */
public class NetworkRepository extends UUIDObjectRepository<Network> {

    /**
     * If saving fails this throws, but only after the in-memory repositories have already been
     * filled.
     */
    public void loadTree() throws IOException {
        for (Network network : factory.getRestTemplate().getRemoteOnlyCopy()
                .getForObject("v2/networks/trees", Network[].class)) {
            put(network.getUuid(), network);
        }
        fillTree();
        // Only the networks are written; fillTree rebuilds the child repositories from them on
        // restore.
        write();
    }

    public void restoreTree() throws IOException, ClassNotFoundException {
        // Restoring merges into the map, so networks already loaded stay and are walked too. A
        // missing file throws before fillTree runs.
        restore();
        fillTree();
    }

    private void fillTree() {
        for (Network network : values()) {
            // A null child array is walked as empty, so a device with no endpoints adds only
            // itself.
            for (Device device : network.getDevices() == null ? new Device[0] : network.getDevices()) {
                // Each object is put under its own uuid. If the same uuid turns up twice, the last
                // one put stays, and parents are not set here.
                factory.getRepository(DeviceRepository.class).put(device.getUuid(), device);
                for (Endpoint endpoint : device.getEndpoints() == null ? new Endpoint[0] : device.getEndpoints()) {
                    factory.getRepository(EndpointRepository.class).put(endpoint.getUuid(), endpoint);
                    for (ClusterEndpoint cluster : endpoint.getClusterEndpoints() == null
                            ? new ClusterEndpoint[0] : endpoint.getClusterEndpoints()) {
                        factory.getRepository(ClusterEndpointRepository.class).put(cluster.getUuid(), cluster);
                        for (Attribute attribute : cluster.getAttributes() == null
                                ? new Attribute[0] : cluster.getAttributes()) {
                            factory.getRepository(AttributeRepository.class).put(attribute.getUuid(), attribute);
                        }
                    }
                }
            }
        }
    }
}
