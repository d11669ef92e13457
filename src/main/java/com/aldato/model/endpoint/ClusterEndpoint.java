package com.aldato.model.endpoint;

import com.aldato.model.BaseObject;
import com.aldato.model.attribute.Attribute;

/**
 * A cluster of an endpoint with its attributes; its parent is the endpoint.
 */
public class ClusterEndpoint extends BaseObject {

    private BaseObject parent;
    private Attribute[] attributes;

    public BaseObject getParent() {
        return parent;
    }

    public void setParent(BaseObject parent) {
        this.parent = parent;
    }

    public Attribute[] getAttributes() {
        return attributes;
    }

    public void setAttributes(Attribute[] attributes) {
        this.attributes = attributes;
    }
}
