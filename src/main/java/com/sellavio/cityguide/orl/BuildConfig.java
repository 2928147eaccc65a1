package com.sellavio.cityguide.orl;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
