/*
 * Holds one place's fields as plain get and set properties, with its category and coordinates as
 * nested objects and its address as plain text.
 */
package com.sellavio.cityguide.scl.model.places;

/**
 * One place of places.json.
 */
public class Data {

	private String id;
	private String name;
	/**
	 * Category equality is by id, so places can be grouped by category even when their Category
	 * objects differ.
	 */
	private Category category;
	private String description;
	private String address;
	private Geo geo;
	/**
	 * Primitive, so a place with no review count reads as 0, never null.
	 */
	private int reviewscount;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public Category getCategory() {
		return category;
	}
	public void setCategory(Category category) {
		this.category = category;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public Geo getGeo() {
		return geo;
	}
	public void setGeo(Geo geo) {
		this.geo = geo;
	}
	public int getReviewscount() {
		return reviewscount;
	}
	public void setReviewscount(int reviewscount) {
		this.reviewscount = reviewscount;
	}
}
