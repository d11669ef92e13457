/*
 * Empty subclass of BaseObject that adds no fields or methods of its own.
 */
package com.aldato.model.brand;

import com.aldato.model.BaseObject;

public class Availability extends BaseObject {
}
