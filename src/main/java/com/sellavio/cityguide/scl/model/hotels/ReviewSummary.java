/*
 * Groups review data for a hotel: a comment count, a total count, an overall rating, a Rating with
 * per-aspect scores and a ReviewsByCategory breakdown.
 */
package com.sellavio.cityguide.scl.model.hotels;

public class ReviewSummary {

	private Number commentsCount;
	private Number count;
	/**
	 * HotelsService.sortPopularidad reads this value through doubleValue and places summaries
	 * where it is null after all the others.
	 */
	private Number overallRating;
	private Rating rating;
	private ReviewsByCategory reviewsByCategory;

	public Number getCommentsCount() {
		return commentsCount;
	}
	public void setCommentsCount(Number commentsCount) {
		this.commentsCount = commentsCount;
	}
	public Number getCount() {
		return count;
	}
	public void setCount(Number count) {
		this.count = count;
	}
	public Number getOverallRating() {
		return overallRating;
	}
	public void setOverallRating(Number overallRating) {
		this.overallRating = overallRating;
	}
	public Rating getRating() {
		return rating;
	}
	public void setRating(Rating rating) {
		this.rating = rating;
	}
	public ReviewsByCategory getReviewsByCategory() {
		return reviewsByCategory;
	}
	public void setReviewsByCategory(ReviewsByCategory reviewsByCategory) {
		this.reviewsByCategory = reviewsByCategory;
	}

}
