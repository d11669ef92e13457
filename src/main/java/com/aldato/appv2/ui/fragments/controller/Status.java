/*
 * Declares a custom-unit flag and a per-attribute lookup of the unit string.
 */
package com.aldato.appv2.ui.fragments.controller;

import com.aldato.model.attribute.Attribute;

public interface Status {

    boolean isCustomUnit();

    String getCustomUnit(Attribute item);
}
