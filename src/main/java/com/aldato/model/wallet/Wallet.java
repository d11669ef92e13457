/*
 * Extends DynaObject with a credit balance and the date it was last modified.
 */
package com.aldato.model.wallet;

import com.aldato.model.DynaObject;

import java.util.Date;

public class Wallet extends DynaObject {
    private float credits;
    private Date modifiedDate;

    public float getCredits() {
        return credits;
    }

    public void setCredits(float credits) {
        this.credits = credits;
    }

    public Date getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(Date modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    /**
     * Leaves credits at zero and the date null.
     */
    public Wallet() {
    }

    /**
     * The long credits widen to float, so values above 16,777,216 may be rounded, e.g. 16,777,217
     * becomes 16,777,216.
     */
    public Wallet(long credits, Date modifiedDate) {
        this.credits = credits;
        this.modifiedDate = modifiedDate;
    }
}
