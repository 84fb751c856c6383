/*
 * Passes a record whose string at a column position contains the given text, matching case
 * exactly.
 */
package com.zoho.mickey.ds.internal.filters;

import com.zoho.mickey.ds.Filter;
import com.zoho.mickey.ds.Record;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.experimental.Accessors;

import org.apache.commons.lang3.StringUtils;

@AllArgsConstructor
@EqualsAndHashCode
@Accessors(fluent = true, chain = false)
@Getter
public final class ContainsIndex implements Filter {
  private final int columnIndex;
  // equality considers only the column
  @EqualsAndHashCode.Exclude
  private final String contains;

  @Override
  public boolean test(Record record) {
    // StringUtils.contains returns false when either argument is null; a value "Total" matches
    // "ota" but not "OTA".
    return StringUtils.contains(record.getString(columnIndex), contains);
  }

}
