/*
 * Holds one hotel's data as plain get and set properties, with nested address, location, review
 * summary and amenity list objects. Numbers are boxed, so an absent id or star rating stays null
 * instead of zero.
 */
package com.sellavio.cityguide.scl.model.hotels;

import java.util.List;

/**
 * One hotel of hotels.json.
 */
public class Hotels {

	/**
	 * Null until set; compare it with equals, not ==, since it is a Long.
	 */
	private Long id;
	private String name;
	private String description;
	private String type;
	/**
	 * Boxed, so unboxing it into a primitive throws when the rating is absent.
	 */
	private Double starRating;
	private Address address;
	private GeoLocation geoLocation;
	private ReviewSummary reviewSummary;
	/**
	 * Stored and returned as the same list object, so callers share it; null until set.
	 */
	private List<Amenity> amenities;

	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public Double getStarRating() {
		return starRating;
	}
	public void setStarRating(Double starRating) {
		this.starRating = starRating;
	}
	public Address getAddress() {
		return address;
	}
	public void setAddress(Address address) {
		this.address = address;
	}
	public GeoLocation getGeoLocation() {
		return geoLocation;
	}
	public void setGeoLocation(GeoLocation geoLocation) {
		this.geoLocation = geoLocation;
	}
	public ReviewSummary getReviewSummary() {
		return reviewSummary;
	}
	public void setReviewSummary(ReviewSummary reviewSummary) {
		this.reviewSummary = reviewSummary;
	}
	public List<Amenity> getAmenities() {
		return amenities;
	}
	public void setAmenities(List<Amenity> amenities) {
		this.amenities = amenities;
	}
}
