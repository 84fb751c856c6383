/*
 * Keeps records whose value in a named column lies between min and max, using Numbers.between for
 * numeric values and Comparables.between otherwise.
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
public final class BetweenName<T extends Comparable<T>> extends ColumnNameAbstractFilter<T> {
  private final T min;
  private final T max;

  public BetweenName(String columnName, T min, T max) {
    // min and max pass through validateBetween before any field is set, and the Class it returns
    // becomes the parent's tClass.
    super(Utils.validateBetween(min, max), columnName);
    this.min = min;
    this.max = max;
  }

  @Override
  protected <R extends Number & Comparable<R>> boolean compareNumber(R result) {
    // Both bounds are cast to Number, so on this path they must be numeric or the cast throws
    // ClassCastException.
    return Numbers.between(result, (Number) min, (Number) max);
  }

  @Override
  protected boolean compareObject(T result) {
    return Comparables.between(result, min, max);
  }

  @Override
  public BetweenName<T> asNewFilter() {
    return new BetweenName<>(columnName, min, max);
  }

}
