/*
 * Base for filters that read their operand from a column by name: getObject returns the raw value
 * and getObjectAs asks the record for it as tClass, feeding the ComparableFilter logic.
 */
package com.zoho.mickey.ds.internal.filters;

import com.zoho.mickey.ds.Record;

import lombok.EqualsAndHashCode;

@EqualsAndHashCode
public abstract class ColumnNameAbstractFilter<T> extends ComparableFilter<T> {

  protected final String columnName;

  protected ColumnNameAbstractFilter(Class<T> tClass, String columnName) {
    super(tClass);
    this.columnName = columnName;
  }

  @Override
  protected Object getObject(Record record) {
    return record.getObject(this.columnName);
  }

  @Override
  protected T getObjectAs(Record record) {
    return record.getObject(this.columnName, tClass);
  }

  @Override
  abstract public ColumnNameAbstractFilter<T> asNewFilter();

  public String columnName() {
    return this.columnName;
  }

}
