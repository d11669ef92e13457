package com.aldato.appv2;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.triplus.android.client.v2.aldato";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "aldato";
    public static final int VERSION_CODE = 1804101201;
    public static final String VERSION_NAME = "4.3.2";
}
