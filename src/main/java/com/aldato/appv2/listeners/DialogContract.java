/*
 * Callback handing back the string item that was selected.
 */
package com.aldato.appv2.listeners;

public interface DialogContract {
    void onSelection(String item);
}
