/*
 * Holds the hotel filter option lists for amenities, types and star ratings, each a list of id and
 * description pairs.
 */
package com.sellavio.cityguide.scl.model.hotels;

import java.util.List;

/**
 * Lists of filter options; HotelsService loads one instance lazily and keeps it in a static field.
 */
public class HotelsMeta {
	/**
	 * Package-private, so classes in this package can set the lists directly as well as through
	 * the setters.
	 */
	List<Values> amenities;
	List<Values> types;
	List<Values> stars;
	
	public List<Values> getAmenities() {
		return amenities;
	}
	public void setAmenities(List<Values> amenities) {
		this.amenities = amenities;
	}
	public List<Values> getTypes() {
		return types;
	}
	public void setTypes(List<Values> types) {
		this.types = types;
	}
	public List<Values> getStars() {
		return stars;
	}
	public void setStars(List<Values> stars) {
		this.stars = stars;
	}
}
