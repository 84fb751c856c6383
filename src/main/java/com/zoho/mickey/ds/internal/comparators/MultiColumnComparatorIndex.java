/*
 * Sorts records by several columns given by position, handing the chained comparator to the parent
 * constructor and keeping the index array for the columnIndexes accessor.
 */
package com.zoho.mickey.ds.internal.comparators;

import com.zoho.mickey.ds.RecordComparator;
import com.zoho.mickey.ds.internal.Utils;

public class MultiColumnComparatorIndex extends AbstractComparator {

  private final int[] columnIndexes;

  public MultiColumnComparatorIndex(int[] columnIndexes) {
    super(constructComparator(columnIndexes));
    this.columnIndexes = columnIndexes;
  }

  /**
   * Builds on the first index and adds one thenComparing step per later index, so {2, 0} chains
   * column 0 after column 2; finalI gives each lambda its own fixed copy of i.
   */
  public static RecordComparator constructComparator(int[] columnIndexes) {
    RecordComparator comparator = RecordComparator.comparing(record -> Utils.getValueAsComparable(record, columnIndexes[0]));
    for (int i = 1; i < columnIndexes.length; i++) {
      int finalI = i;
      comparator = comparator.thenComparing(record ->
              Utils.getValueAsComparable(record, columnIndexes[finalI]));
    }
    return comparator;
  }

  public int[] columnIndexes() {
    return this.columnIndexes;
  }

}
