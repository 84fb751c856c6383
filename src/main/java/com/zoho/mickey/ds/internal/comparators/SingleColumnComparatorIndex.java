/*
 * Orders records by one column chosen by position, comparing what Utils.getValueAsComparable
 * extracts from each record, and keeps the index for the columnIndex accessor.
 */
package com.zoho.mickey.ds.internal.comparators;

import com.zoho.mickey.ds.RecordComparator;
import com.zoho.mickey.ds.internal.Utils;

public class SingleColumnComparatorIndex extends AbstractComparator {

  private final int columnIndex;

  public SingleColumnComparatorIndex(int columnIndex) {
    super(RecordComparator.comparing(record -> Utils.getValueAsComparable(record, columnIndex)));
    this.columnIndex = columnIndex;
  }

  public int columnIndex() {
    return this.columnIndex;
  }

}
