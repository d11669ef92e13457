/*
 * No-argument callbacks for choosing the 5, 25 or 100 credit option, or redeem.
 */
package com.aldato.appv2.listeners;

public interface WalletCreditListener {
    void on5CreditSelected();
    void on25CreditSelected();
    void on100CreditSelected();
    void onRedeemSelected();
}
