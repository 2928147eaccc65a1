package com.sellavio.cityguide.lax;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
