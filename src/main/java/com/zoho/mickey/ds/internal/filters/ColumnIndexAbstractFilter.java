/*
 * Base for filters that read their operand from a column by position: getObject returns the raw
 * value and getObjectAs asks the record for it as tClass, feeding the ComparableFilter logic.
 */
package com.zoho.mickey.ds.internal.filters;

import com.zoho.mickey.ds.Record;

import lombok.EqualsAndHashCode;

@EqualsAndHashCode
public abstract class ColumnIndexAbstractFilter<T> extends ComparableFilter<T> {

  protected final int columnIndex;

  protected ColumnIndexAbstractFilter(Class<T> tClass, int columnIndex) {
    super(tClass);
    this.columnIndex = columnIndex;
  }

  @Override
  protected Object getObject(Record record) {
    return record.getObject(this.columnIndex);
  }

  @Override
  protected T getObjectAs(Record record) {
    return record.getObject(this.columnIndex, tClass);
  }

  @Override
  abstract public ColumnIndexAbstractFilter<T> asNewFilter();

  public int columnIndex() {
    return this.columnIndex;
  }

}
