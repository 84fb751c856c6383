package com.zoho.mickey.ds.internal.filters;

import com.zoho.mickey.ds.Filter;
import com.zoho.mickey.ds.Record;

/**
 * A filter on the value of one cell: a null cell matches nothing, a {@link Number} cell is
 * compared by numeric value when {@code T} is a number class, any other cell as a {@code T}.
 */
public abstract class ComparableFilter<T> implements Filter {

  protected final Class<T> tClass;

  protected ComparableFilter(Class<T> tClass) {
    this.tClass = tClass;
  }

  protected abstract Object getObject(Record record);

  protected abstract T getObjectAs(Record record);

  protected abstract <R extends Number & Comparable<R>> boolean compareNumber(R result);

  protected abstract boolean compareObject(T result);

  @Override
  public abstract ComparableFilter<T> asNewFilter();

  @Override
  @SuppressWarnings({"rawtypes", "unchecked"})
  public boolean test(Record record) {
    Object value = getObject(record);
    if (value == null) return false;
    if (value instanceof Number && Number.class.isAssignableFrom(tClass)) {
      return compareNumber((Number & Comparable) value);
    }
    return compareObject(getObjectAs(record));
  }

}
