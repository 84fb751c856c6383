package com.zoho.mickey.ds;

import com.adventnet.ds.query.BulkLoad;
import com.zoho.mickey.ds.internal.TextTable;
import com.zoho.mickey.ds.internal.Utils;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import lombok.NonNull;

/**
 * Contains the commonly used builtin {@link RecordConsumer}s
 *
 */
public final class Consumers {

    /**
     * @return {@link RecordConsumer} to validate the records based on their {@link Meta records} for every record forwarded to this consumer. The consumer will record the meta of the first record and make sure that other records conformes to the first record
     */
    public static RecordConsumer validateStructure() {
        // Keeps the first record as the reference. Every later record is checked against that
        // first record, not the one just before it.
        class StreamStructureValidator implements RecordConsumer {

            private Record firstRecord;

            @Override
            public void accept(Record record) {
                if (firstRecord == null) {
                    // The first record is stored without any check.
                    firstRecord = record;
                } else {
                    try {
                        Utils.validateStructure(firstRecord, record);
                    } catch(IllegalArgumentException e) {
                        // Logs the failure and rethrows the same exception, so the caller still
                        // sees the IllegalArgumentException.
                        Logger.getLogger(Consumers.class.getName()).log(Level.SEVERE, "Records present in meta doesnt match with the previous record present in the stream");
                        throw e;
                    }
                }
            }

        }
        return new StreamStructureValidator();
    }

    /**
     * Validate if the records match the supplied {@code metas} and {@code columnNames}
     * @param metas
     * @param columnNames
     * @return {@link RecordConsumer} to validate the records based on their {@link Meta records} for every record forwarded to this consumer
     */
    public static RecordConsumer validateStructure(@NonNull List<Meta> metas, @NonNull List<String> columnNames) {
        // Holds no state, so each record is checked only against the given metas and column names.
        return record -> Utils.validateStructure(metas, columnNames, record);
    }

    /**
     * @param appendable e.g. instance of {@link StringBuilder} or {@link java.io.PrintWriter}. Note that a {@link StringBuilder} or {@link java.io.StringWriter} never throws {@link IOException}
     * @param header header column for the records
     * @param width maximum width of the rendered text
     * @return {@link RecordConsumer} to write a record out to the specified {@code appendable}. The consumer can either render the records as a multi-line records tables or a table that is truncated using ...
     */
    public static RecordConsumer writeAsTextTable(@NonNull Appendable appendable, @NonNull String header, int width) {
        // Width -1 and a null array mean the single width is used for the whole table.
        return new TableConsumer(appendable, header, null, width, null);
    }

    /**
     * @param appendable e.g. instance of {@link StringBuilder} or {@link java.io.PrintWriter}. Note that a {@link StringBuilder} or {@link java.io.StringWriter} never throws {@link IOException}
     * @param header header column for the records
     * @param width maximum width of the rendered columns in the text
     * @return {@link RecordConsumer} to write a record out to the specified {@code appendable}. The consumer can either render the records as a multi-line records tables or a table that is truncated using ...
     */
    public static RecordConsumer writeAsTextTable(@NonNull Appendable appendable, @NonNull String header, @NonNull int[] width) {
        // The -1 is never read, because a non-null width array selects the per-column overload.
        return new TableConsumer(appendable, header, null, -1, width);
    }

    /**
     * @param <T>
     * @param <R>
     * @param appendable e.g. instance of {@link StringBuilder} or {@link java.io.PrintWriter}. Note that a {@link StringBuilder} or {@link java.io.StringWriter} never throws {@link IOException}
     * @param header header column for the records
     * @param valueTransformer transformed to be called on a record cell
     * @param width maximum width of the rendered columns in the text
     * @return {@link RecordConsumer} to write a record out to the specified {@code appendable}. The consumer can either render the records as a multi-line records tables or a table that is truncated using ...
     */
    public static <T, R> RecordConsumer writeAsTextTable(@NonNull Appendable appendable, @NonNull String header, @NonNull ValueTransformer<T, R> valueTransformer, int width) {
        return new TableConsumer(appendable, header, valueTransformer, width, null);
    }

    /**
     * @param <T>
     * @param <R>
     * @param appendable e.g. instance of {@link StringBuilder} or {@link java.io.PrintWriter}. Note that a {@link StringBuilder} or {@link java.io.StringWriter} never throws {@link IOException}
     * @param header header column for the records
     * @param valueTransformer transformed to be called on a record cell
     * @param width maximum width of the rendered columns in the text
     * @return {@link RecordConsumer} to write a record out to the specified {@code appendable}. The consumer can either render the records as a multi-line records tables or a table that is truncated using ...
     */
    public static <T, R> RecordConsumer writeAsTextTable(@NonNull Appendable appendable, @NonNull String header, @NonNull ValueTransformer<T, R> valueTransformer, @NonNull int[] width) {
        return new TableConsumer(appendable, header, valueTransformer, -1, width);
    }

    /**
     * A {@link RecordConsumer} that writes the records out to a {@linkplain BulkLoad bulkload}
     * @param bulkLoad the recipient of this consumer
     * @return {@link RecordConsumer} that writes the the records out to a {@linkplain BulkLoad bulkload} using column indexes
     */
    public static RecordConsumer writeUsingColumnIndex(@NonNull BulkLoad bulkLoad) {
        return new RecordConsumer() {

            // Synchronized so that cells from two records accepted at the same time do not mix on
            // the shared bulk load.
            @Override
            public synchronized void accept(Record record) {
                record.forEachColumnIndex((columnIndex, value) -> {
                    try {
                        // The lambda cannot throw checked exceptions, so failures come back
                        // wrapped in RuntimeException.
                        bulkLoad.setObject(columnIndex, value);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                });
                try {
                    // Flushes once per record, after all of its cells are set.
                    bulkLoad.flush();
                } catch(Exception e) {
                    throw new RuntimeException(e);
                }
            }
        };
    }

    /**
     * A {@link RecordConsumer} that writes the records out to a {@linkplain BulkLoad bulkload}
     * @param bulkLoad the recipient of this consumer
     * @return {@link RecordConsumer} that writes the the records out to a {@linkplain BulkLoad bulkload} using column name
     */
    public static RecordConsumer writeUsingColumnName(@NonNull BulkLoad bulkLoad) {
        return new RecordConsumer() {

            @Override
            public synchronized void accept(Record record) {
                record.forEachColumnName((columnName, value) -> {
                    try {
                        // Cells are matched to bulk load columns by name, so the order of the
                        // record's columns does not matter.
                        bulkLoad.setObject(columnName, value);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                });
                try {
                    bulkLoad.flush();
                } catch(Exception e) {
                    throw new RuntimeException(e);
                }
            }
        };
    }

    private Consumers() {
        // The throw also blocks creating an instance through reflection.
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    /**
     * The transformer is cast unchecked to Object types, because cell values reach it only as
     * Object.
     */
    @SuppressWarnings("unchecked")
    private static class TableConsumer implements RecordConsumer {

        private final Appendable appendable;
        private final String header;
        private final ValueTransformer<Object, Object> valueTransformer;
        private final int singleWidth;
        private final int[] width;
        private TextTable textTable;
        private List<String> values;

        private TableConsumer(Appendable appendable, String header, ValueTransformer<?, ?> valueTransformer, int singleWidth, int[] width) {
            this.appendable = appendable;
            // A null transformer becomes identity, so accept always has one to call.
            this.valueTransformer = valueTransformer == null ? ValueTransformer.identity() : (ValueTransformer<Object, Object>) valueTransformer;
            this.header = header;
            this.singleWidth = singleWidth;
            this.width = width;
        }

        @Override
        public synchronized void accept(Record record) {
            try {
                // The table is built lazily from the first record. Its column names become the
                // header for every later record.
                if (textTable == null) {
                    // The single width is used only when no per-column array was given.
                    if (width == null) {
                        textTable = TextTable.from(appendable, header, record.getColumnNames(), singleWidth);
                    } else {
                        textTable = TextTable.from(appendable, header, record.getColumnNames(), width);
                    }
                    // The list is sized to the first record's column count and reused for every
                    // record.
                    values = new ArrayList<>(record.getColumnCount());
                }
                record.forEach((columnIndex, columnName, meta, value) -> {
                    // The transformer sees the whole record along with the cell, so it can base
                    // its result on other columns.
                    Object newValue = valueTransformer.transform(record, columnIndex, columnName, meta, value);
                    values.add(Utils.toPrintableString(newValue, null));
                });
                // One record is written per line, then the list is cleared so the next record
                // starts empty.
                textTable.push(values).newLine();
                values.clear();
            } catch (IOException e) {
                // IOException from the appendable is wrapped, since accept cannot throw checked
                // exceptions.
                throw new UncheckedIOException(e);
            }

        }

    }

}
