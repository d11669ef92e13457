/*
 * Callbacks passing current, new and confirmation values for a password change or a PIN change.
 */
package com.aldato.appv2.listeners;

public interface ChangePinAndPasswordListener {
    void changePassword(String currentPassword, String newPassword, String confirmPassword);
    void changePin(String currentPin,String newPin, String confirmNewPin);
}
