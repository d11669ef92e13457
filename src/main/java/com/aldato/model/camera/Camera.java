package com.aldato.model.camera;

import com.aldato.model.BaseObject;

/**
 * A camera of the account.
 */
public class Camera extends BaseObject {
}
