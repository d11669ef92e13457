/*
 * Describes an attribute through its type and the cluster class it belongs to. Both are null until
 * set.
 */
package com.aldato.model.attribute;

import com.aldato.model.DynaObject;

public class AttributeDefinition extends DynaObject {

    private AttributeType attributeType;
    private String cluster;

    public AttributeType getAttributeType() {
        return attributeType;
    }

    public void setAttributeType(AttributeType attributeType) {
        this.attributeType = attributeType;
    }

    /**
     * The cluster's class name, e.g. "com.aldato.cluster.OnOff".
     */
    public String getCluster() {
        return cluster;
    }

    public void setCluster(String cluster) {
        this.cluster = cluster;
    }
}
