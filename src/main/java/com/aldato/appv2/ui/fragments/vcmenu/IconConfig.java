/*
 * Declares read-only accessors for an icon setting: validity, entity type, UUID and user icon.
 */
package com.aldato.appv2.ui.fragments.vcmenu;

import com.aldato.model.typereport.EntityType;
import com.aldato.model.types.UserIcons;

import java.util.UUID;

public interface IconConfig {

	boolean isNotValid ();

	EntityType getEntityType ();

	UUID getUUID ();

	UserIcons getUserIcon ();
}
