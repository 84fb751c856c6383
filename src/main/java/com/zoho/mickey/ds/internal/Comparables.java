/*
 * Tests whether a `Comparable` lies between two bounds, each of which may be inclusive or
 * exclusive.
 */
package com.zoho.mickey.ds.internal;

public final class Comparables {
	/**
	 * Both bounds are inclusive, as in SQL's BETWEEN.
	 */
	public static <T extends Comparable<T>> boolean between(T value, T min, T max) {
		return between(value, min, true, max, true);
	}

	public static <T extends Comparable<T>> boolean between(T value, T min, boolean minInclusive, T max, boolean maxInclusive) {
		// Both comparisons run before either flag is checked. For example, value 5, min 5, max 9
		// with `minInclusive` false gives `fromMin` 0, which fails `fromMin > 0`.
		int fromMin = value.compareTo(min);
		int toMax = value.compareTo(max);
		return (minInclusive ? fromMin >= 0 : fromMin > 0) && (maxInclusive ? toMax <= 0 : toMax < 0);
	}

	private Comparables() {
		throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
	}
}
