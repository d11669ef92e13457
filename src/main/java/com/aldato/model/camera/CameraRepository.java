/*
 * Cameras kept by uuid, with the shared file save and restore.
 */
package com.aldato.model.camera;

import com.aldato.model.UUIDObjectRepository;

public class CameraRepository extends UUIDObjectRepository<Camera> {
}
