/*
 * Holds one room as plain fields read and written through getters and setters; the int id is the
 * key RoomRepository files the room under and the id it sends when renaming.
 */
package com.aldato.model.room;

import com.aldato.model.DynaObject;

/**
 * A room of the home; stringUri is its picture, if any.
 */
public class Room extends DynaObject {

    private int id;
    private String name;
    private String stringUri;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStringUri() {
        return stringUri;
    }

    public void setStringUri(String stringUri) {
        this.stringUri = stringUri;
    }
}
