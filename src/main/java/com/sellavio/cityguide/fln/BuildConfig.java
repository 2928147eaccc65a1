package com.sellavio.cityguide.fln;

public final class BuildConfig {
	
	public static final boolean DEBUG = false;
}
