/*
 * Event payload that carries the int id of a clicked item.
 */
package com.aldato.model.event;

public class ObjectItemsClick {

    public int id;

    public ObjectItemsClick(int id) {
        this.id = id;
    }
}
