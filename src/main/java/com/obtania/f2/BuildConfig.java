package com.obtania.f2;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.obtania.f2";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "tencent";
  public static final int VERSION_CODE = 17;
  public static final String VERSION_NAME = "3.0.4";
  public static final String BASE_URL = "https://api.app.example/";
  public static final boolean LOG_DEBUG = false;
}
