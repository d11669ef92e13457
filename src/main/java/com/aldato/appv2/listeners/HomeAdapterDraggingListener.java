/*
 * Callback with no arguments, signalling that dragging has finished.
 */
package com.aldato.appv2.listeners;

public interface HomeAdapterDraggingListener {
    void onDraggingFinished();
}
