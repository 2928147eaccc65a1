package com.sellavio.cityguide.mia;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
