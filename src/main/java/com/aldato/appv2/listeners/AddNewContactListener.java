/*
 * Callback that hands over a new contact's details as a string-keyed map.
 */
package com.aldato.appv2.listeners;

import java.util.Map;

public interface AddNewContactListener {
    void onAddNewContact(Map<String,String> contactInfo);
}
