/*
 * Pairs a filter option code with its label; with no equals, two instances with the same id stay
 * distinct in sets.
 */
package com.sellavio.cityguide.scl.model.hotels;

/**
 * One filter option of hotels_meta.json: its code and its label.
 */
public class Values {

	private String id;
	private String description;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
}
