package com.sellavio.cityguide.chi;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
