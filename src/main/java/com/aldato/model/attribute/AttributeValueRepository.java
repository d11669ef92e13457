package com.aldato.model.attribute;

import com.aldato.model.UUIDObjectRepository;
import com.aldato.model.typereport.TypeReportItem;
import com.aldato.model.typereport.TypeReportRepository;
import com.aldato.v2.client.APIV2;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

import java.util.UUID;

/**
 * The last known value of each attribute, keyed by the attribute's uuid. The full list is read
 * conditionally: the server's ETag is sent back, and an answer 304 keeps what is here.
 */
public class AttributeValueRepository extends UUIDObjectRepository<AttributeValue> {

    private transient String eTag;

    public void fetchAll() {
        HttpHeaders headers = new HttpHeaders();
        if (eTag != null) {
            headers.setIfNoneMatch(eTag);
        }
        ResponseEntity<AttributeValueEvent[]> response = factory.getRestTemplate().exchange(
                APIV2.GET_ATTRIBUTE_VALUE(), HttpMethod.GET, new HttpEntity<Object>(headers),
                AttributeValueEvent[].class);
        if (response.getStatusCode() == HttpStatus.NOT_MODIFIED) {
            return;
        }
        for (AttributeValueEvent event : response.getBody()) {
            put(event.getUuid(), event.value);
        }
        eTag = response.getHeaders().getETag();
    }

    /**
     * The next fetchAll reads the whole list again.
     */
    public void clearETag() {
        eTag = null;
    }

    /**
     * Reads again the values of the weather items' attributes.
     */
    public void fetchMeteoAttr() {
        for (TypeReportItem item : factory.getRepository(TypeReportRepository.class).values()) {
            if ("VIRTUAL_WEATHER".equals(item.getTemplateId()) && item.getAttributes() != null) {
                for (Attribute attribute : item.getAttributes()) {
                    fetchOne(attribute.getUuid().toString());
                }
            }
        }
    }

    public AttributeValue fetchOne(String uuid) {
        UUID attribute = UUID.fromString(uuid);
        AttributeValue value = factory.getRestTemplate().getForObject(APIV2.GET_ATTRIBUTE_VALUE(attribute),
                AttributeValue.class);
        put(attribute, value);
        return value;
    }

    /**
     * Sends a new value, then keeps the value the server keeps (a date in its own form); throws
     * when the server does not take it.
     */
    public void putAttributesValue(UUID attribute, String value) {
        factory.getRepository(AttributeRepository.class).putValue(attribute, value);
        fetchOne(attribute.toString());
    }
}
