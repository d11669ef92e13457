/*
 * Callback reporting which app entry was clicked, by its index.
 */
package com.aldato.appv2.listeners;

public interface AppClickListener {
    void onAppClick(int index);
}
