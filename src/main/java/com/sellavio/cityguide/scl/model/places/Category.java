/*
 * Names a place category, compared and hashed by id alone.
 */
package com.sellavio.cityguide.scl.model.places;

/**
 * A place category. PlacesMeta keeps the categories in a Set, so equality is by id.
 */
public class Category {

	private String id;
	private String name;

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
	@Override
	public boolean equals(Object o) {
		// A null id throws NullPointerException here and in hashCode, so id must be set before
		// comparing or before storing in a hash set.
		return o instanceof Category && id.equals(((Category) o).id);
	}
	@Override
	public int hashCode() {
		return id.hashCode();
	}
}
