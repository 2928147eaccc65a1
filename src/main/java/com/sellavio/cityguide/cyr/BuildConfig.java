package com.sellavio.cityguide.cyr;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
