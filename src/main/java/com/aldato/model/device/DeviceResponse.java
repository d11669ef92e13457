/*
 * A device answer that adds no members of its own to BaseObject.
 */
package com.aldato.model.device;

import com.aldato.model.BaseObject;

public class DeviceResponse extends BaseObject {
}
