/*
 * Keeps records whose value at a column position lies between min and max, each bound's
 * inclusiveness set on its own, using Numbers.between for numeric values and Comparables.between
 * otherwise.
 */
package com.zoho.mickey.ds.internal.filters;

import com.zoho.mickey.ds.internal.Comparables;
import com.zoho.mickey.ds.internal.Numbers;
import com.zoho.mickey.ds.internal.Utils;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.experimental.Accessors;

// equality considers only the column
@EqualsAndHashCode(callSuper = true, onlyExplicitlyIncluded = true)
@Accessors(fluent = true)
@Getter
public final class BetweenIncIndex<T extends Comparable<T>> extends ColumnIndexAbstractFilter<T> {
  private final T min;
  private final T max;
  private final boolean minInclusive;
  private final boolean maxInclusive;

  public BetweenIncIndex(int columnIndex, T min, boolean minInclusive, T max, boolean maxInclusive) {
    // min and max pass through validateBetween before any field is set, and the Class it returns
    // becomes the parent's tClass.
    super(Utils.validateBetween(min, max), columnIndex);
    this.min = min;
    this.max = max;
    this.minInclusive = minInclusive;
    this.maxInclusive = maxInclusive;
  }

  @Override
  protected <R extends Number & Comparable<R>> boolean compareNumber(R result) {
    // Both bounds are cast to Number, so on this path min and max must be numeric or the cast
    // throws ClassCastException.
    return Numbers.between(result, (Number) min, minInclusive, (Number) max, maxInclusive);
  }

  @Override
  protected boolean compareObject(T result) {
    return Comparables.between(result, min, minInclusive, max, maxInclusive);
  }

  @Override
  public BetweenIncIndex<T> asNewFilter() {
    // Rebuilds from the same column, bounds and flags, so validateBetween runs again for the copy.
    return new BetweenIncIndex<>(columnIndex, min, minInclusive, max, maxInclusive);
  }

}
