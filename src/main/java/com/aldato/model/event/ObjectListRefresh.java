package com.aldato.model.event;

/**
 * Asks the list of one screen (fromTo) to refresh.
 */
public class ObjectListRefresh {

    public int fromTo;

    public ObjectListRefresh(int fromTo) {
        this.fromTo = fromTo;
    }
}
