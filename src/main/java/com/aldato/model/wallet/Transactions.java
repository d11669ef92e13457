/*
 * Wraps the wallet's transaction list so fetchTransactions can read it from one JSON object.
 */
package com.aldato.model.wallet;

import com.aldato.model.DynaObject;

import java.util.List;

/**
 * The wallet's transactions.
 */
public class Transactions extends DynaObject {

    /**
     * Null until set; the setter keeps the caller's list itself.
     */
    private List<Transaction> transactions;

    public List<Transaction> getTransactions() {
        return transactions;
    }

    public void setTransactions(List<Transaction> transactions) {
        this.transactions = transactions;
    }
}
