package com.sellavio.cityguide.bog;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
