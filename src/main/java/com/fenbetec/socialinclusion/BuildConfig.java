package com.fenbetec.socialinclusion;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.fenbetec.socialinclusion";
  public static final String BUILD_TYPE = "prod";
  public static final String FLAVOR = "prod";
  public static final String VERSION_NAME = "1.1.1";
  public static final int VERSION_CODE = 6;
  public static final int BUILD_ENV = 3;
}
