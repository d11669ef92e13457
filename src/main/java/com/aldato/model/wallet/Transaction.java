/*
 * Carries one wallet entry as read from server JSON: a description, an amount, a new-credits value
 * and a creation time, with plain accessors and no checks.
 */
package com.aldato.model.wallet;

import com.aldato.model.DynaObject;

import java.util.Date;

/**
 * A credit top-up or spending of the wallet.
 */
public class Transaction extends DynaObject {

    private String description;
    /**
     * Stored as given, with no sign check or rounding.
     */
    private double amount;
    private double newCredits;
    private Date createdDate;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getNewCredits() {
        return newCredits;
    }

    public void setNewCredits(double newCredits) {
        this.newCredits = newCredits;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        // Keeps the caller's Date object itself, so later changes to it show through
        // getCreatedDate.
        this.createdDate = createdDate;
    }
}
