/*
 * Callback passing a coupon code string to apply.
 */
package com.aldato.appv2.listeners;

public interface RedeemCouponListener {
    void onApplyCouponCode(String couponCode);
}
