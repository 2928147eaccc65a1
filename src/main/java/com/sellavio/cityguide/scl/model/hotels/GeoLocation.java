/*
 * Holds a latitude and longitude pair as boxed doubles, so an absent value stays null rather than
 * zero.
 */
package com.sellavio.cityguide.scl.model.hotels;

/**
 * Decimal degrees; either may be missing.
 */
public class GeoLocation {

	private Double latitude;
	private Double longitude;

	public Double getLatitude() {
		return latitude;
	}
	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}
	public Double getLongitude() {
		return longitude;
	}
	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}
}
