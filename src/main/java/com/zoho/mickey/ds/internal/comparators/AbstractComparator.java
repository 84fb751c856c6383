/*
 * A subclass passes its finished `RecordComparator` to the protected constructor, and every
 * `compare` call then forwards to it unchanged.
 */
package com.zoho.mickey.ds.internal.comparators;

import com.zoho.mickey.ds.Record;
import com.zoho.mickey.ds.RecordComparator;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;

/**
 * Compares with the comparator that its subclass builds.
 */
@AllArgsConstructor(access = AccessLevel.PROTECTED)
public abstract class AbstractComparator implements RecordComparator {

  private final RecordComparator comparator;

  @Override
  public int compare(Record r1, Record r2) {
    return comparator.compare(r1, r2);
  }

}
