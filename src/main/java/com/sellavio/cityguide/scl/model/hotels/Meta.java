/*
 * Declares an empty class with no fields or behavior.
 */
package com.sellavio.cityguide.scl.model.hotels;

public class Meta {
}
