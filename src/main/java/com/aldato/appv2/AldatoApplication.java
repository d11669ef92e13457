package com.aldato.appv2;

import android.app.Application;

import dagger.ObjectGraph;

/**
 * Holds the app's object graph. It is made on first use, as a content provider injects itself
 * before the application's onCreate.
 */
public class AldatoApplication extends Application {

    private ObjectGraph objectGraph;

    public synchronized ObjectGraph getObjectGraph() {
        if (objectGraph == null) {
            objectGraph = ObjectGraph.create(new AldatoModule(this));
        }
        return objectGraph;
    }

    public <T> T inject(T target) {
        return getObjectGraph().inject(target);
    }
}
