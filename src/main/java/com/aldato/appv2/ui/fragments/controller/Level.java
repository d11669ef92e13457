/*
 * Declares one method that supplies an integer target attribute ID.
 */
package com.aldato.appv2.ui.fragments.controller;

public interface Level {

    int getTargetAttrID();
}
