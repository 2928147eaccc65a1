/*
 * Stores latitude and longitude as strings; the getLong and setLong pair reads and writes lon.
 */
package com.sellavio.cityguide.scl.model.places;

/**
 * Coordinates as decimal degree texts; either may be missing.
 */
public class Geo {

	private String lat;
	private String lon;

	public String getLat() {
		return lat;
	}
	public void setLat(String lat) {
		this.lat = lat;
	}
	public String getLong() {
		return lon;
	}
	public void setLong(String lon) {
		this.lon = lon;
	}
}
