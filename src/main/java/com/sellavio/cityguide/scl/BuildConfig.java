package com.sellavio.cityguide.scl;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
