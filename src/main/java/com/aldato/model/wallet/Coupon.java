/*
 * Extends DynaObject with a success flag that has no setter.
 */
package com.aldato.model.wallet;

import com.aldato.model.DynaObject;

public class Coupon extends DynaObject {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
