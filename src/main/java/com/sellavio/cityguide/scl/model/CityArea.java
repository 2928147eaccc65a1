/*
 * Holds a map area as a centre point plus a bounding box. The four box edges are set together
 * through setArea and read back one at a time.
 */
package com.sellavio.cityguide.scl.model;

public class CityArea {

	double centerLat, centerLon;

	double w, s, e, n;

	public double getCenterLat() {
		return centerLat;
	}

	public void setCenterLat(double centerLat) {
		this.centerLat = centerLat;
	}

	public double getCenterLon() {
		return centerLon;
	}

	public void setCenterLon(double centerLon) {
		this.centerLon = centerLon;
	}

	public double getW() {
		return w;
	}

	public double getS() {
		return s;
	}

	public double getE() {
		return e;
	}

	public double getN() {
		return n;
	}

	/**
	 * Takes the edges in the order north, south, west, east, which differs from the w, s, e, n
	 * field order, so callers must pass arguments in this order.
	 */
	public void setArea(double n, double s, double w, double e) {
		this.w = w;
		this.s = s;
		this.e = e;
		this.n = n;
	}

}
