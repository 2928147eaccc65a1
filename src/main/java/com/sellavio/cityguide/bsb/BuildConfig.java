package com.sellavio.cityguide.bsb;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
