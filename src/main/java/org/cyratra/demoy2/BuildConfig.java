package org.cyratra.demoy2;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "org.cyratra.demoy2";
  public static final String BUILD_TYPE = "debug";
}
