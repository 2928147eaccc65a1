/*
 * Holds a hotel's address as one free-form text field.
 */
package com.sellavio.cityguide.scl.model.hotels;

public class Address {

	private String fullAddress;

	public String getFullAddress() {
		return fullAddress;
	}
	public void setFullAddress(String fullAddress) {
		this.fullAddress = fullAddress;
	}
}
