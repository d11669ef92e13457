/*
 * Receives a row's position and its new checked state after a click.
 */
package com.aldato.appv2.ui.adapters.scene;

public interface OnCheckedListener {
    void onCheckedChanged(int position, boolean isChecked);
}
