/*
 * Lists six field value types, from plain string to phone number.
 */
package com.aldato.model.wizard;

public enum FieldType {
    STRING,
    INT,
    FLOAT,
    EMAIL,
    IP,
    PHONE
}
