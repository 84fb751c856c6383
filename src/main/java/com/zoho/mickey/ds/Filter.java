package com.zoho.mickey.ds;

import com.zoho.mickey.ds.internal.filters.Ands;

import lombok.NonNull;

/**
 * A condition on a {@link Record}
 */
@FunctionalInterface
public interface Filter {
    boolean test(Record record);

    default Filter and(@NonNull Filter filter) {
        return new Ands(new Filter[] {this, filter});
    }

    default Filter or(@NonNull Filter filter) {
        return record -> test(record) || filter.test(record);
    }

    default Filter not() {
        return record -> !test(record);
    }

    /**
     * @return a filter that can be used independently of this one; stateless filters return themselves
     */
    default Filter asNewFilter() {
        return this;
    }
}
