package com.zoho.mickey.ds;

import com.adventnet.ds.query.Query;

/**
 * Supplies the value of a column read by a {@link Query}, e.g. converted to another class
 */
@FunctionalInterface
public interface QueryValueSupplier<T, R> {
    R get(Query query, int columnIndex, String columnName, Meta meta, T value);
}
