/*
 * Passes a record only when every wrapped filter passes it; and returns a new Ands with the extra
 * filter appended to a copied array, and asNewFilter rebuilds each member through its own
 * asNewFilter.
 */
package com.zoho.mickey.ds.internal.filters;

import com.zoho.mickey.ds.Filter;
import com.zoho.mickey.ds.Record;
import com.zoho.mickey.ds.internal.ArrayUtils;

import java.util.Arrays;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NonNull;
import lombok.experimental.Accessors;

@AllArgsConstructor
@EqualsAndHashCode
@Accessors(fluent = true)
@Getter
public final class Ands implements Filter {

  private final Filter[] filters;

  @Override
  public boolean test(Record record) {
    return ArrayUtils.allMatch(filters, filterFn -> filterFn.test(record));
  }

  @Override
  public Filter and(@NonNull Filter filter) {
    // Fully qualified because the imported ArrayUtils is the internal one, not the commons-lang3
    // class that provides add.
    return new Ands(org.apache.commons.lang3.ArrayUtils.add(filters, filter));
  }

  @Override
  public Ands asNewFilter() {
    var newFilters = Arrays.stream(filters).map(Filter::asNewFilter).toArray(Filter[]::new);
    return new Ands(newFilters);
  }

}
