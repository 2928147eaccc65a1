/*
 * Holds the list of place categories, built by copying a set.
 */
package com.sellavio.cityguide.scl.model.places;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class PlacesMeta {

	List<Category> categories;

	/**
	 * Returns the stored list itself, so callers that change it change this object; null before
	 * setCategories.
	 */
	public List<Category> getCategories() {
		return categories;
	}

	/**
	 * Copies the Set into a new ArrayList in the Set's iteration order. Later changes to the Set
	 * don't show, and a null Set throws NullPointerException.
	 */
	public void setCategories(Set<Category> categorySet) {
		this.categories = new ArrayList<Category>();
		this.categories.addAll(categorySet);
	}

}
