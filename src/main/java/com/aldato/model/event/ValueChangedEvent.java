/*
 * Event class with no fields or methods, so its instances carry no data.
 */
package com.aldato.model.event;

public class ValueChangedEvent {
}
