package com.welnoro.app;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.welnoro.app";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "normal";
    public static final int VERSION_CODE = 63;
    public static final String VERSION_NAME = "1.0.63";
    public static final String flavor_name = "normal";
}
