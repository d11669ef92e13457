package com.aldato.model.home;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.UUID;

/**
 * The place of a type report item on a home page, and what the tile points at (a room id, a
 * uuid, or an app's ApplicationInfo, which is not kept when the item is written).
 */
public class Home implements Serializable {

    /** One device may stand in several places, so each place has an id of its own. */
    private final UUID uuid = UUID.randomUUID();
    private int page;
    private int order;
    private transient Object object;

    public UUID getUuid() {
        return uuid;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(object instanceof Serializable ? object : null);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        object = in.readObject();
    }
}
