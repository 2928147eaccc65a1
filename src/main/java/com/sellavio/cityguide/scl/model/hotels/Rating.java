/*
 * Holds per-aspect scores for a hotel: building, cleaning, location, personal, quality_price and
 * service. Each score is a Number that stays null until its setter runs, so readers must check
 * before unboxing.
 */
package com.sellavio.cityguide.scl.model.hotels;

public class Rating {
    private Number building;
    private Number cleaning;
    private Number location;
    private Number personal;
    /**
     * The underscore carries into the accessor names getQuality_price and setQuality_price.
     */
    private Number quality_price;
    private Number service;
    
	public Number getBuilding() {
		return building;
	}
	public void setBuilding(Number building) {
		this.building = building;
	}
	public Number getCleaning() {
		return cleaning;
	}
	public void setCleaning(Number cleaning) {
		this.cleaning = cleaning;
	}
	public Number getLocation() {
		return location;
	}
	public void setLocation(Number location) {
		this.location = location;
	}
	public Number getPersonal() {
		return personal;
	}
	public void setPersonal(Number personal) {
		this.personal = personal;
	}
	public Number getQuality_price() {
		return quality_price;
	}
	public void setQuality_price(Number quality_price) {
		this.quality_price = quality_price;
	}
	public Number getService() {
		return service;
	}
	public void setService(Number service) {
		this.service = service;
	}
    
}
