/*
 * Mutable holder with public fields pairing an object and an id with a HomeType.
 */
package com.aldato.model.event;

import com.aldato.model.home.HomeType;

public class ObjectHome {

    public Object object;
    public int id;
    public HomeType homeType;
}
