package com.aldato.model.event;

/**
 * A message on the app's event bus: what happened (eventType) and its payload.
 */
public class Event {

    public Object eventObject;
    public int eventType;

    public Event(Object eventObject, int eventType) {
        this.eventObject = eventObject;
        this.eventType = eventType;
    }
}
