package com.zoho.mickey.ds;

/**
 * Turns the value of one cell of a record into another value
 */
@FunctionalInterface
public interface ValueTransformer<T, R> {
    R transform(Record record, int columnIndex, String columnName, Meta meta, T value);

    static <T> ValueTransformer<T, T> identity() {
        return (record, columnIndex, columnName, meta, value) -> value;
    }
}
