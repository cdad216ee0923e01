package com.solveren.tise;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");

  public static final String APPLICATION_ID = "com.solveren.tise";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "gplay";

  public static final int VERSION_CODE = 544001;

  public static final String VERSION_NAME = "5.44.0";
}
