/*
 * Keeps one static Properties set shared by the whole process, filled by loadProperties and read
 * through typed getters.
 */
package com.sellavio.cityguide.scl.app;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Application settings read from a class-path resource, the way the APK serves its assets.
 */
public class PropertiesUtils {

	private static final Properties properties = new Properties();

	/**
	 * Reads the resource through the thread's context class loader; a missing resource leaves the
	 * settings as they were.
	 */
	public static void loadProperties(String name) {
		InputStream is = Thread.currentThread().getContextClassLoader().getResourceAsStream(name);
		if (is == null) {
			System.err.println("settings not found: " + name);
			return;
		}
		try {
			// Loading again adds keys and overwrites those already present, so the later resource
			// wins.
			properties.load(is);
			is.close();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public static boolean getBooleanProperty(String key, boolean defaultValue) {
		// Only a case-insensitive true counts; a missing key yields the default, and any other
		// text, such as yes, yields false.
		return Boolean.parseBoolean(properties.getProperty(key, String.valueOf(defaultValue)));
	}
}
