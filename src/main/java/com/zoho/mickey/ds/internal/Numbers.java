/*
 * Converts each `Number` to `BigDecimal` and compares those. `between` delegates to `Comparables`,
 * so the bound rules live in one place.
 */
package com.zoho.mickey.ds.internal;

import java.math.BigDecimal;

/**
 * Compares numbers by their numeric value whatever their classes: Integer 5 lies between Long 1
 * and Double 9.5.
 */
public final class Numbers {
	public static boolean between(Number value, Number min, Number max) {
		return between(value, min, true, max, true);
	}

	public static boolean between(Number value, Number min, boolean minInclusive, Number max, boolean maxInclusive) {
		return Comparables.between(toBigDecimal(value), toBigDecimal(min), minInclusive, toBigDecimal(max), maxInclusive);
	}

	/**
	 * `BigDecimal.compareTo` ignores scale, so `Integer` 2 and `Double` 2.0 compare as 0.
	 */
	public static int compare(Number n1, Number n2) {
		return toBigDecimal(n1).compareTo(toBigDecimal(n2));
	}

	private static BigDecimal toBigDecimal(Number number) {
		// Going through `toString` keeps the decimal text a `Double` prints, so 9.5 becomes
		// exactly 9.5; an existing `BigDecimal` is used as is.
		return number instanceof BigDecimal ? (BigDecimal) number : new BigDecimal(number.toString());
	}

	private Numbers() {
		throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
	}
}
