/*
 * Pairs a raw list of hotels with a Meta object. It is a plain bean with one getter and one setter
 * for each.
 */
package com.sellavio.cityguide.scl.model.hotels;

import java.util.List;

public class Book {
	
	private List hotels;
	
	private Meta meta;

	public List getHotels() {
		return hotels;
	}

	public void setHotels(List hotels) {
		this.hotels = hotels;
	}

	public Meta getMeta() {
		return meta;
	}

	public void setMeta(Meta meta) {
		this.meta = meta;
	}

}
