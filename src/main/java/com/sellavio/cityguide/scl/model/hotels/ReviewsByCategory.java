/*
 * Holds one Number per review category, such as trip purpose, traveller group, style and
 * facilities, together with the yes and no counts. It is a plain bean with a getter and setter for
 * every field and no logic, totals or checks of its own.
 */
package com.sellavio.cityguide.scl.model.hotels;

public class ReviewsByCategory {

	/**
	 * Every field stays null until its setter runs, and no default is filled in, so a category
	 * missing from the input reads as null rather than zero.
	 */
	private Number businessTrip;
	private Number classical;
	private Number comfortable;	
	private Number couple;
	private Number family;
	private Number familyGrownChilds;
	private Number friends;
	private Number gym;
	private Number internet;
	private Number modern;
	/**
	 * The no and yes counts are kept as separate fields under those plain names. Nothing here ties
	 * them to each other or to the other categories.
	 */
	private Number no;
	private Number oldCouple;
	private Number parking;
	private Number pool;
	private Number restaurant;
	private Number singles;
	private Number spa;
	private Number yes;
	/**
	 * boutique, lovers, luxury and jewel are declared after yes but behave like the rest, each
	 * with its own getter and setter.
	 */
	private Number boutique;
	private Number lovers;
	private Number luxury;
	private Number jewel;
	
	/**
	 * Each accessor pair only reads or replaces one field. Nothing is validated, so negative or
	 * fractional values are stored exactly as given.
	 */
	public Number getBusinessTrip() {
		return businessTrip;
	}
	public void setBusinessTrip(Number businessTrip) {
		this.businessTrip = businessTrip;
	}
	public Number getClassical() {
		return classical;
	}
	public void setClassical(Number classical) {
		this.classical = classical;
	}
	public Number getComfortable() {
		return comfortable;
	}
	public void setComfortable(Number comfortable) {
		this.comfortable = comfortable;
	}
	public Number getCouple() {
		return couple;
	}
	public void setCouple(Number couple) {
		this.couple = couple;
	}
	public Number getFamily() {
		return family;
	}
	public void setFamily(Number family) {
		this.family = family;
	}
	public Number getFamilyGrownChilds() {
		return familyGrownChilds;
	}
	public void setFamilyGrownChilds(Number familyGrownChilds) {
		this.familyGrownChilds = familyGrownChilds;
	}
	public Number getFriends() {
		return friends;
	}
	public void setFriends(Number friends) {
		this.friends = friends;
	}
	public Number getGym() {
		return gym;
	}
	public void setGym(Number gym) {
		this.gym = gym;
	}
	public Number getInternet() {
		return internet;
	}
	public void setInternet(Number internet) {
		this.internet = internet;
	}
	public Number getModern() {
		return modern;
	}
	public void setModern(Number modern) {
		this.modern = modern;
	}
	public Number getNo() {
		return no;
	}
	public void setNo(Number no) {
		this.no = no;
	}
	public Number getOldCouple() {
		return oldCouple;
	}
	public void setOldCouple(Number oldCouple) {
		this.oldCouple = oldCouple;
	}
	public Number getParking() {
		return parking;
	}
	public void setParking(Number parking) {
		this.parking = parking;
	}
	public Number getPool() {
		return pool;
	}
	public void setPool(Number pool) {
		this.pool = pool;
	}
	public Number getRestaurant() {
		return restaurant;
	}
	public void setRestaurant(Number restaurant) {
		this.restaurant = restaurant;
	}
	public Number getSingles() {
		return singles;
	}
	public void setSingles(Number singles) {
		this.singles = singles;
	}
	public Number getSpa() {
		return spa;
	}
	public void setSpa(Number spa) {
		this.spa = spa;
	}
	public Number getYes() {
		return yes;
	}
	public void setYes(Number yes) {
		this.yes = yes;
	}
	public Number getBoutique() {
		return boutique;
	}
	public void setBoutique(Number boutique) {
		this.boutique = boutique;
	}
	public Number getLovers() {
		return lovers;
	}
	public void setLovers(Number lovers) {
		this.lovers = lovers;
	}
	public Number getLuxury() {
		return luxury;
	}
	public void setLuxury(Number luxury) {
		this.luxury = luxury;
	}
	public Number getJewel() {
		return jewel;
	}
	public void setJewel(Number jewel) {
		this.jewel = jewel;
	}

}
