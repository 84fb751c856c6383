package com.zoho.mickey.ds;

/**
 * Supplies the value of a column read from the database, e.g. converted to another class
 */
@FunctionalInterface
public interface ValueSupplier<T, R> {
    R get(int columnIndex, String columnName, Meta meta, T value);
}
