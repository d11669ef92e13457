/*
 * Four camera file kinds: video, snapshot, thumbnail, and UNKNOWN.
 */
package com.aldato.model.camera;

public enum FileType {
    VIDEO,
    SNAPSHOT,
    THUMBNAIL,
    UNKNOWN;
}
