/*
 * Describes one hotel amenity by id and description, compared and hashed by id alone.
 */
package com.sellavio.cityguide.scl.model.hotels;

import java.io.Serializable;

/**
 * A hotel service. Filters compare amenities built with only an id, so equality is by id; they
 * travel in Bundles, so it is Serializable.
 */
public class Amenity implements Serializable {

	private static final long serialVersionUID = 1L;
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
	@Override
	public boolean equals(Object o) {
		// Reads only id, which must be set: a null id throws NullPointerException here and in
		// hashCode, and two amenities with the same id but different descriptions are equal.
		return o instanceof Amenity && id.equals(((Amenity) o).id);
	}
	@Override
	public int hashCode() {
		return id.hashCode();
	}
}
