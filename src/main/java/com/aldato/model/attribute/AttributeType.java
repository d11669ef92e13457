/*
 * Five attribute value types, with NUMBER declared alongside INTEGER and DOUBLE.
 */
package com.aldato.model.attribute;

public enum AttributeType {
    BOOLEAN,
    INTEGER,
    DOUBLE,
    STRING,
    NUMBER;
}
