/*
 * Names five entity kinds, from endpoint up to network, as constants.
 */
package com.aldato.model.typereport;

public enum EntityType {
	ENDPOINT, CLUSTER_ENDPOINT, ATTRIBUTE, DEVICE, NETWORK
}
