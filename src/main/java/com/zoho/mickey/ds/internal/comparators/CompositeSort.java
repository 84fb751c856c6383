/*
 * Compares two records by trying each comparator in order and returning the first nonzero result,
 * or 0 when all tie or the array is empty; thenComparing appends to a copied array and returns a
 * new instance.
 */
package com.zoho.mickey.ds.internal.comparators;

import com.zoho.mickey.ds.Record;
import com.zoho.mickey.ds.RecordComparator;

import lombok.AllArgsConstructor;
import lombok.NonNull;

import org.apache.commons.lang3.ArrayUtils;

@AllArgsConstructor
public class CompositeSort implements RecordComparator {

  private final RecordComparator[] comparators;

  @Override
  public int compare(Record r1, Record r2) {
    for (RecordComparator comparator : comparators) {
      var result = comparator.compare(r1, r2);
      if (result != 0) return result;
    }
    return 0;
  }

  @Override
  public CompositeSort thenComparing(@NonNull RecordComparator other) {
    return new CompositeSort(ArrayUtils.add(comparators, other));
  }

}
