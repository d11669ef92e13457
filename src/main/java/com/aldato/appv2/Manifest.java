/*
 * Exposes the Android reboot permission name as a string constant.
 */
package com.aldato.appv2;

public final class Manifest {
    public final static class permission {
        public static final String REBOOT = "android.permission.REBOOT";
    }
}
