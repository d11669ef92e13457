package com.aldato.model.attribute;

import com.aldato.model.UUIDObjectRepository;

import java.util.UUID;

/**
 * The attributes with their definitions and configs, keyed by uuid.
 */
public class AttributeRepository extends UUIDObjectRepository<Attribute> {

    static final String VALUE = "v2/attributes/{uuid}/value";

    public void fetchAll() {
        for (Attribute attribute : factory.getRestTemplate().getForObject("v2/attributes", Attribute[].class)) {
            put(attribute.getUuid(), attribute);
        }
    }

    /**
     * Sends a new value of the attribute; throws when the server does not take it.
     */
    public void putValue(UUID attribute, String value) {
        factory.getRestTemplate().put(VALUE, value, attribute);
    }
}
