/*
 * Callbacks for starting to add a siren or squawk item and for receiving the items then chosen for
 * that type.
 */
package com.aldato.appv2.listeners;

import java.util.List;

public interface AddNewSirenSquawkListener {
    void onAddNewSirenSquawk(String itemType);

    void onSireSquawkAdded(String itemType,List<String> newSelectedItem);
}
