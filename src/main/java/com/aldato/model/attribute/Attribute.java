package com.aldato.model.attribute;

import com.aldato.model.BaseObject;

/**
 * One attribute of a cluster endpoint (a switch state, a level, a temperature...). Its value is
 * kept apart, in the AttributeValueRepository, under the same uuid.
 */
public class Attribute extends BaseObject {

    private int attributeId;
    private AttributeConfig config;
    private AttributeDefinition definition;
    private BaseObject parent;

    public int getAttributeId() {
        return attributeId;
    }

    public void setAttributeId(int attributeId) {
        this.attributeId = attributeId;
    }

    public AttributeConfig getConfig() {
        return config;
    }

    public void setConfig(AttributeConfig config) {
        this.config = config;
    }

    public AttributeDefinition getDefinition() {
        return definition;
    }

    public void setDefinition(AttributeDefinition definition) {
        this.definition = definition;
    }

    /**
     * The cluster endpoint the attribute belongs to.
     */
    public BaseObject getParent() {
        return parent;
    }

    public void setParent(BaseObject parent) {
        this.parent = parent;
    }
}
