package com.melvatro.ceglobalmarketing;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.melvatro.ceglobalmarketing";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 139;
    public static final String VERSION_NAME = "1.3.4";
    public static final String OAK = "YOUR_OAK";
    public static final String UTSVersion = "34443030463336";
}
