/*
 * Holds one availability offer for a hotel. It has average prices before tax with and without
 * discount, a discount text, the offering provider, a regime code and description, the allowed
 * installments and the accepted payment types. It is a plain bean with a getter and setter per
 * field and no logic of its own.
 */
package com.sellavio.cityguide.scl.model.hotels;

import java.util.List;

public class Availability {

    /**
     * Each Number field stays null until set, so a caller that calls doubleValue or intValue must
     * check for null first.
     */
    private Number avgDiscountPriceWithoutTax;
    private Number avgPriceWithoutTax;
    private String discountText;
    private Hotel hotel;
    private Number id;
    private Number installmentsPermitted;
    /**
     * As a primitive boolean this is false when never set. Its accessors are named getIsAvailable
     * and setIsAvailable.
     */
    private boolean isAvailable;
    /**
     * A raw List with no element type, so callers must cast each element they read.
     */
    private List paymentTypes;
    private Provider provider;
    private String regimeCode;
    private String regimeDescription;
    
	public Number getAvgDiscountPriceWithoutTax() {
		return avgDiscountPriceWithoutTax;
	}
	public void setAvgDiscountPriceWithoutTax(Number avgDiscountPriceWithoutTax) {
		this.avgDiscountPriceWithoutTax = avgDiscountPriceWithoutTax;
	}
	public Number getAvgPriceWithoutTax() {
		return avgPriceWithoutTax;
	}
	public void setAvgPriceWithoutTax(Number avgPriceWithoutTax) {
		this.avgPriceWithoutTax = avgPriceWithoutTax;
	}
	public String getDiscountText() {
		return discountText;
	}
	public void setDiscountText(String discountText) {
		this.discountText = discountText;
	}
	public Hotel getHotel() {
		return hotel;
	}
	public void setHotel(Hotel hotel) {
		this.hotel = hotel;
	}
	public Number getId() {
		return id;
	}
	public void setId(Number id) {
		this.id = id;
	}
	public Number getInstallmentsPermitted() {
		return installmentsPermitted;
	}
	public void setInstallmentsPermitted(Number installmentsPermitted) {
		this.installmentsPermitted = installmentsPermitted;
	}
	public boolean getIsAvailable() {
		return isAvailable;
	}
	public void setIsAvailable(boolean isAvailable) {
		this.isAvailable = isAvailable;
	}
	public List getPaymentTypes() {
		return paymentTypes;
	}
	public void setPaymentTypes(List paymentTypes) {
		this.paymentTypes = paymentTypes;
	}
	public Provider getProvider() {
		return provider;
	}
	public void setProvider(Provider provider) {
		this.provider = provider;
	}
	public String getRegimeCode() {
		return regimeCode;
	}
	public void setRegimeCode(String regimeCode) {
		this.regimeCode = regimeCode;
	}
	public String getRegimeDescription() {
		return regimeDescription;
	}
	public void setRegimeDescription(String regimeDescription) {
		this.regimeDescription = regimeDescription;
	}
    
}
