/*
 * Orders records by one column chosen by name, comparing what Utils.getValueAsComparable extracts
 * from each record, and keeps the name for the columnName accessor.
 */
package com.zoho.mickey.ds.internal.comparators;

import com.zoho.mickey.ds.RecordComparator;
import com.zoho.mickey.ds.internal.Utils;

public class SingleColumnComparatorName extends AbstractComparator {

  private final String columnName;

  public SingleColumnComparatorName(String columnName) {
    super(RecordComparator.comparing(record -> Utils.getValueAsComparable(record, columnName)));
    this.columnName = columnName;
  }

  public String columnName() {
    return this.columnName;
  }

}
