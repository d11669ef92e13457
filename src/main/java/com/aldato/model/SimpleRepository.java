/*
 * A concurrent map that saves its entries to a file and loads them back. setFactory must run
 * before write or restore, because the file's directory comes from the factory. write saves a
 * snapshot of the entries. restore merges the saved entries into what is already held rather than
 * replacing it.
 */
package com.aldato.model;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * An in-memory map shared by the app, written to and restored from a private file named after the
 * repository class.
 */
public class SimpleRepository<K, V> extends ConcurrentHashMap<K, V> {

    /**
     * Transient, so it is left out if the repository object itself is serialized. It stays null
     * until setFactory runs.
     */
    protected transient RepositoryFactory factory;

    /**
     * Package-private, so only code in com.aldato.model can attach the factory.
     */
    void setFactory(RepositoryFactory factory) {
        this.factory = factory;
    }

    /**
     * Always throws in this class; entries go in through put with an explicit key.
     */
    public V add(V value) {
        throw new UnsupportedOperationException();
    }

    private File file() {
        // The file is named by the runtime class, so each subclass gets its own file; for example,
        // NetworkRepository uses com.aldato.model.network.NetworkRepository.
        return new File(factory.getStorageDir(), getClass().getName());
    }

    public synchronized void write() throws IOException {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file()))) {
            // Writes a plain HashMap copy of the entries, so only the entries are written. Every
            // key and value must be Serializable, or writeObject throws.
            out.writeObject(new HashMap<>(this));
        }
    }

    /**
     * The cast is unchecked, so a file holding other types fails later, at first use, with
     * ClassCastException.
     */
    @SuppressWarnings("unchecked")
    public synchronized void restore() throws IOException, ClassNotFoundException {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file()))) {
            // Entries from the file overwrite the same keys and leave the other keys in place. A
            // missing file throws FileNotFoundException before anything is added.
            putAll((Map<K, V>) in.readObject());
        }
    }
}
