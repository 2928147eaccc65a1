package com.sellavio.cityguide.ctg;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
