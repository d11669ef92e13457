/*
 * Answers status questions for a type report item by first walking from the item up to its owning
 * device and then reading that device's DeviceState. getDeviceState does the walk (attribute to
 * cluster endpoint to endpoint to device), starting at whichever level the item's entity type
 * names. The other state queries call it and interpret the result. When any link is missing the
 * state is null, and each query falls back to a fixed default.
 */
package com.aldato.helper;

import com.aldato.model.attribute.Attribute;
import com.aldato.model.attribute.AttributeRepository;
import com.aldato.model.device.DeviceRepository;
import com.aldato.model.device.DeviceState;
import com.aldato.model.device.DeviceStateRepository;
import com.aldato.model.endpoint.ClusterEndpoint;
import com.aldato.model.endpoint.ClusterEndpointRepository;
import com.aldato.model.endpoint.Endpoint;
import com.aldato.model.endpoint.EndpointRepository;
import com.aldato.model.typereport.TypeReportItem;

public class DeviceStatesHelperImp implements DeviceStatesHelper {

    private final AttributeRepository attributeRepository;
    private final DeviceRepository deviceRepository;
    private final EndpointRepository endpointRepository;
    private final ClusterEndpointRepository clusterEndpointRepository;
    private final DeviceStateRepository deviceStateRepository;


    public DeviceStatesHelperImp(AttributeRepository attributeRepository, DeviceRepository deviceRepository, EndpointRepository endpointRepository, ClusterEndpointRepository clusterEndpointRepository, DeviceStateRepository deviceStateRepository) {
        this.attributeRepository = attributeRepository;
        this.deviceRepository = deviceRepository;
        this.endpointRepository = endpointRepository;
        this.clusterEndpointRepository = clusterEndpointRepository;
        this.deviceStateRepository = deviceStateRepository;
    }

    /**
     * A missing state counts as online, so an item that cannot be traced to a device reports
     * online.
     */
    @Override
    public boolean isDeviceOnline(TypeReportItem typeReportItem) {
        DeviceState deviceState = getDeviceState(typeReportItem);
        return deviceState == null || deviceState.isOnline();
    }

    @Override
    public boolean isDeviceTrouble(TypeReportItem typeReportItem) {
        DeviceState deviceState = getDeviceState(typeReportItem);
        return deviceState != null && deviceState.isTrouble();
    }

    /**
     * Only a battery level of exactly -1 is reported as low; a missing state is not low.
     */
    @Override
    public boolean isBatteryLow(TypeReportItem typeReportItem) {
        DeviceState deviceState = getDeviceState(typeReportItem);
        return deviceState != null && deviceState.getBatteryLevel() == -1;
    }

    /**
     * Any positive level means a battery is present; 0, negative levels and a missing state all
     * give false.
     */
    @Override
    public boolean hasBattery(TypeReportItem typeReportItem) {
        DeviceState deviceState = getDeviceState(typeReportItem);
        return deviceState != null && deviceState.getBatteryLevel() > 0;
    }

    /**
     * Each case climbs the parent links one level at a time, re-fetching each parent from its
     * repository by UUID rather than using the parent object directly. A null at any step stops
     * the climb and null is returned. A null item, a null entity type, or an entity type without a
     * case here also give null.
     */
    @Override
    public DeviceState getDeviceState(TypeReportItem typeReportItem) {
        DeviceState deviceState = null;
        if (typeReportItem != null && typeReportItem.getEntityType() != null) {
            switch (typeReportItem.getEntityType()) {
                case DEVICE:
                    deviceState = deviceStateRepository.get(typeReportItem.getUuid());
                    break;
                case ENDPOINT:
                    Endpoint endpoint = endpointRepository.get(typeReportItem.getUuid());
                    if (endpoint != null && endpoint.getParent() != null) {
                        deviceState = deviceStateRepository.get(endpoint.getParent().getUuid());
                    }
                    break;
                // Example: a cluster endpoint item resolves its parent endpoint, then that
                // endpoint's parent device UUID, and the state stored under that UUID is returned.
                case CLUSTER_ENDPOINT:
                    ClusterEndpoint clusterEndpoint = clusterEndpointRepository.get(typeReportItem.getUuid());
                    if (clusterEndpoint != null && clusterEndpoint.getParent() != null) {
                        Endpoint endpoint_ = endpointRepository.get(clusterEndpoint.getParent().getUuid());
                        if (endpoint_ != null && endpoint_.getParent() != null) {
                            deviceState = deviceStateRepository.get(endpoint_.getParent().getUuid());
                        }
                    }
                    break;
                case ATTRIBUTE:
                    Attribute attr = attributeRepository.get(typeReportItem.getUuid());
                    if (attr != null && attr.getParent() != null) {
                        ClusterEndpoint clusterEndpoint_ = clusterEndpointRepository.get(attr.getParent().getUuid());
                        if (clusterEndpoint_ != null && clusterEndpoint_.getParent() != null) {
                            Endpoint parentEndpoint = endpointRepository.get(clusterEndpoint_.getParent().getUuid());
                            if (parentEndpoint != null && parentEndpoint.getParent() != null) {
                                deviceState = deviceStateRepository.get(parentEndpoint.getParent().getUuid());
                            }
                        }
                    }
                    break;
            }
        }
        return deviceState;
    }

    /**
     * Returns 0 when no state is found, which hasBattery also treats as no battery.
     */
    @Override
    public int getBatteryLevel(TypeReportItem typeReportItem) {
        DeviceState deviceState = getDeviceState(typeReportItem);
        return deviceState == null ? 0 : deviceState.getBatteryLevel();
    }

    /**
     * Passes the item's unread count straight through; the item is dereferenced without a null
     * check, so it must not be null.
     */
    @Override
    public int getUnread(TypeReportItem typeReportItem) {
        return typeReportItem.getUnread() != 0 ? typeReportItem.getUnread() : 0;
    }
}
