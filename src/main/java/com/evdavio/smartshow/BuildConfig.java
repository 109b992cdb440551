package com.evdavio.smartshow;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.evdavio.smartshow";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "lolliplusSncr";
  public static final int VERSION_CODE = 8;
  public static final String VERSION_NAME = "2.2.1-blue_robin";
  public static final String FLAVOR_api = "lolliplus";
  public static final String FLAVOR_cust = "sncr";
  public static final String WHITELABEL_CUSTOMER = "blue_robin";
}
