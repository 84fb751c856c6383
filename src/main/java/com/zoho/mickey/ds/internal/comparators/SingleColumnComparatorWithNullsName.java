/*
 * Orders records by one column chosen by name, placing null values before or after every other
 * value as nullsFirst selects, and comparing non-null values in their natural order.
 */
package com.zoho.mickey.ds.internal.comparators;

import com.zoho.mickey.ds.RecordComparator;
import com.zoho.mickey.ds.internal.Utils;

import java.util.Comparator;

public class SingleColumnComparatorWithNullsName extends AbstractComparator {

  private final String columnName;

  public SingleColumnComparatorWithNullsName(String columnName, boolean nullsFirst) {
    super(constructComparator(columnName, nullsFirst));
    this.columnName = columnName;
  }

  private static RecordComparator constructComparator(String columnName, boolean nullsFirst) {
    // The raw cast lets naturalOrder be typed for Comparable<?> values, which its own generic
    // bound would not accept.
    Comparator<Comparable<?>> naturalOrder = (Comparator) Comparator.naturalOrder();

    Comparator<Comparable<?>> actualComparator =
            nullsFirst ? Comparator.nullsFirst(naturalOrder) : Comparator.nullsLast(naturalOrder);

    return RecordComparator.comparing(record -> Utils.getValueAsComparable(record, columnName), actualComparator);
  }

  public String columnName() {
    return this.columnName;
  }

}
