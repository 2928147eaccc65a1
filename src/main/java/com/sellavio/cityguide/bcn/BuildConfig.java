package com.sellavio.cityguide.bcn;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
