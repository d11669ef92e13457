/*
 * Callbacks for requesting a drag of a ViewController and for reporting a deletion by position.
 */
package com.aldato.appv2.ui.adapters.controllers;

import com.aldato.appv2.ui.fragments.controller.viewcontrollers.ViewController;

public interface GenericAdapterEvent {
    void onDragRequest(ViewController vc);

    void onDelete(int adapterPosition);
}
