/*
 * Fixes the key type to UUID for objects looked up by their uuid.
 */
package com.aldato.model;

import java.util.UUID;

public class UUIDObjectRepository<T> extends SimpleRepository<UUID, T> {
}
