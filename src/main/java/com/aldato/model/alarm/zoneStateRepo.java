/*
 * Declares an empty class with no fields, methods or declared supertype.
 */
package com.aldato.model.alarm;

public class zoneStateRepo {
}
