/*
 * Callback reporting an attempt to delete the contact at a given index.
 */
package com.aldato.appv2.listeners;

public interface DeleteContactListener {
    void onTryToDeleteContact(int contactIndex);
}
