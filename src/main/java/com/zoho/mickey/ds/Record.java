/*
 * Holds one row as three parallel lists (names, metas, values) whose equal sizes the constructor
 * enforces. Cells are read by 1-based index or by name. Name lookups resolve to an index with
 * `columnIndexOf` and then share the index path, and both `forEachColumn*` methods are adapters
 * over the single `forEach` loop. Equality and hashing come from Lombok over all three lists.
 */
package com.zoho.mickey.ds;

import java.util.List;
import java.util.Objects;
import java.util.function.BiConsumer;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NonNull;
import lombok.ToString;

/**
 * One row: the column names, the {@link Meta}s and the values of its cells, as
 * {@code MUtils.getColumnNames}, {@code getMetas} and {@code getValues} produce them. Columns are
 * counted from 1, as in JDBC.
 */
@EqualsAndHashCode
@ToString
public final class Record {

    /** receives one cell of a record */
    @FunctionalInterface
    public interface CellConsumer {
        /**
         * `columnIndex` is 1-based, the same numbering `getObject` uses.
         */
        void accept(int columnIndex, String columnName, Meta meta, Object value);
    }

    @Getter
    private final List<String> columnNames;
    @Getter
    private final List<Meta> metas;
    private final List<Object> values;

    /**
     * The lists are stored as given, not copied. A mismatch such as 3 names, 3 metas and 2 values
     * is rejected, with all three counts in the message.
     */
    public Record(@NonNull List<String> columnNames, @NonNull List<Meta> metas, @NonNull List<Object> values) {
        if (columnNames.size() != metas.size() || columnNames.size() != values.size()) {
            throw new IllegalArgumentException("Column names [" + columnNames.size() + "], metas [" + metas.size() + "] and values [" + values.size() + "] differ in count");
        }
        this.columnNames = columnNames;
        this.metas = metas;
        this.values = values;
    }

    public int getColumnCount() {
        return columnNames.size();
    }

    public Object getObject(int columnIndex) {
        // Subtracts 1 to map the JDBC-style index onto the list, so index 0, or one past the
        // column count, throws `IndexOutOfBoundsException` from `List.get`.
        return values.get(columnIndex - 1);
    }

    public Object getObject(String columnName) {
        return getObject(columnIndexOf(columnName));
    }

    public <T> T getObject(int columnIndex, Class<T> tClass) {
        // `Class.cast` lets null through and throws `ClassCastException` for a value of another
        // class.
        return tClass.cast(getObject(columnIndex));
    }

    public <T> T getObject(String columnName, Class<T> tClass) {
        return tClass.cast(getObject(columnName));
    }

    public String getString(int columnIndex) {
        // A null cell gives null, not the text "null".
        return Objects.toString(getObject(columnIndex), null);
    }

    public String getString(String columnName) {
        return Objects.toString(getObject(columnName), null);
    }

    public void forEach(@NonNull CellConsumer consumer) {
        for (int i = 0; i < values.size(); i++) {
            consumer.accept(i + 1, columnNames.get(i), metas.get(i), values.get(i));
        }
    }

    public void forEachColumnIndex(@NonNull BiConsumer<Integer, Object> consumer) {
        forEach((columnIndex, columnName, meta, value) -> consumer.accept(columnIndex, value));
    }

    public void forEachColumnName(@NonNull BiConsumer<String, Object> consumer) {
        forEach((columnIndex, columnName, meta, value) -> consumer.accept(columnName, value));
    }

    private int columnIndexOf(String columnName) {
        // `indexOf` returns the first match, so with duplicate names the earlier column wins.
        // Names are matched case-sensitively.
        int index = columnNames.indexOf(columnName);
        if (index < 0) {
            throw new IllegalArgumentException("Column [" + columnName + "] is not present in the record");
        }
        return index + 1;
    }
}
