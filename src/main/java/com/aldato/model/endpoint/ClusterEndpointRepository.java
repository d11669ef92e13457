/*
 * Cluster endpoints by uuid; NetworkRepository fills this from the network tree.
 */
package com.aldato.model.endpoint;

import com.aldato.model.UUIDObjectRepository;

public class ClusterEndpointRepository extends UUIDObjectRepository<ClusterEndpoint> {
}
