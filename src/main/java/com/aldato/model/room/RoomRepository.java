package com.aldato.model.room;

import com.aldato.model.SimpleRepository;

import java.util.Collections;

/**
 * The rooms, keyed by id.
 */
public class RoomRepository extends SimpleRepository<Integer, Room> {

    public void fetchAll() {
        for (Room room : factory.getRestTemplate().getForObject("v2/rooms", Room[].class)) {
            put(room.getId(), room);
        }
    }

    /**
     * Renames the room on the server; throws when that fails.
     */
    public void updateRoomName(int id, String name) {
        factory.getRestTemplate().put("v2/rooms/{id}", Collections.singletonMap("name", name), id);
    }
}
