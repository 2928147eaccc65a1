package com.sellavio.cityguide.mdz;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
