/*
 * Sorts records by several columns given by name, handing the chained comparator to the parent
 * constructor and keeping the name array for the columnNames accessor.
 */
package com.zoho.mickey.ds.internal.comparators;

import com.zoho.mickey.ds.RecordComparator;
import com.zoho.mickey.ds.internal.Utils;

public class MultiColumnComparatorName extends AbstractComparator {

  private final String[] columnNames;

  public MultiColumnComparatorName(String[] columnNames) {
    super(constructComparator(columnNames));
    this.columnNames = columnNames;
  }

  /**
   * Builds on the first name and adds one thenComparing step per later name, so {"b", "a"} chains
   * column "a" after "b"; finalI gives each lambda its own fixed copy of i.
   */
  public static RecordComparator constructComparator(String[] columnNames) {
    RecordComparator comparator = RecordComparator.comparing(record -> Utils.getValueAsComparable(record, columnNames[0]));
    for (int i = 1; i < columnNames.length; i++) {
      int finalI = i;
      comparator = comparator.thenComparing(record -> Utils.getValueAsComparable(record, columnNames[finalI]));
    }
    return comparator;
  }

  public String[] columnNames() {
    return this.columnNames;
  }

}
