/*
 * Feeds two employee records, one with a null name, through the `Consumers` factories and checks
 * what each sink produces. The sinks covered are structure validation against the first record or
 * a given layout, text tables with shared or per-column widths and an optional value transformer,
 * and bulk loads into an EMP table by column index or by column name. `TestData` supplies the
 * records, metas, column names and the database connection.
 */
package com.zoho.mickey.ds;

import static com.zoho.mickey.ds.TestData.emp;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.adventnet.ds.query.BulkLoad;

import java.io.PipedWriter;
import java.io.UncheckedIOException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class ConsumersTest {

    /**
     * Record 2 has a null NAME, to show how each consumer treats an empty cell.
     */
    private static final List<Record> RECORDS = List.of(emp(1, "Alice", 3000L), emp(2, null, 5000L));

    private static void writeAll(RecordConsumer consumer) {
        RECORDS.forEach(consumer::accept);
    }

    @Test
    void validatesTheStructureOfARecordStream() {
        // Each of these records differs from the EMP layout in one way only: a column name, the
        // meta of SALARY, or the column count.
        Record renamed = new Record(List.of("ID", "FULL_NAME", "SALARY"), TestData.METAS, Arrays.asList(3, "Carol", 1L));
        Record retyped = new Record(TestData.COLUMN_NAMES, List.of(TestData.METAS.get(0), TestData.METAS.get(1), Meta.of("INTEGER", Types.INTEGER)), Arrays.asList(3, "Carol", 1));
        Record shorter = new Record(List.of("ID"), List.of(TestData.METAS.get(0)), List.of(3));

        // With no arguments, the first record accepted becomes the reference, so after the two EMP
        // rows the retyped record is refused.
        RecordConsumer stream = Consumers.validateStructure();
        writeAll(stream);
        assertThrows(IllegalArgumentException.class, () -> stream.accept(retyped));
        RecordConsumer given = Consumers.validateStructure(TestData.METAS, TestData.COLUMN_NAMES);
        writeAll(given);
        assertThrows(IllegalArgumentException.class, () -> given.accept(renamed));
        assertThrows(IllegalArgumentException.class, () -> given.accept(shorter));
    }

    @Test
    void writesRecordsAsATextTable() {
        StringBuilder out = new StringBuilder();
        writeAll(Consumers.writeAsTextTable(out, "EMP", 5));
        // Width 5 pads "ID" to five characters and cuts "SALARY" to "SA...", since 5 minus the
        // three-character ellipsis leaves 2 letters. The null NAME prints as an empty padded cell.
        assertEquals(String.join(System.lineSeparator(), "EMP", "ID    | NAME  | SA...", "1     | Alice | 3000 ", "2     |       | 5000 ", ""), out.toString());

        StringBuilder perColumn = new StringBuilder();
        writeAll(Consumers.writeAsTextTable(perColumn, "EMP", new int[] {2, 4, -1}));
        // Widths 2, 4 and -1: "NAME" fits 4 exactly, "Alice" becomes "A..." (4 minus 3 leaves one
        // letter), and -1 leaves SALARY neither cut nor padded.
        assertEquals(String.join(System.lineSeparator(), "EMP", "ID | NAME | SALARY", "1  | A... | 3000", "2  |      | 5000", ""), perColumn.toString());

        StringBuilder transformed = new StringBuilder();
        // Replaces a null cell with its column's data type, so record 2 shows CHAR for NAME.
        ValueTransformer<Object, Object> typeForNull = (record, columnIndex, columnName, meta, value) -> value == null ? meta.dataType() : value;
        // Both tables write into the same builder, so the second header follows the first table's
        // last line. With width 4, "SALARY" becomes "S..." and "ID" is padded to four characters.
        writeAll(Consumers.writeAsTextTable(transformed, "EMP", typeForNull, -1));
        writeAll(Consumers.writeAsTextTable(transformed, "EMP", typeForNull, new int[] {4, 4, 4}));
        assertEquals(String.join(System.lineSeparator(), "EMP", "ID | NAME | SALARY", "1 | Alice | 3000", "2 | CHAR | 5000",
                "EMP", "ID   | NAME | S...", "1    | A... | 3000", "2    | CHAR | 5000", ""), transformed.toString());
    }

    @Test
    void textTableRefusesMissingWidthsAndPassesOnWriteFailures() {
        // Two widths for three columns is refused with `IllegalArgumentException`.
        assertThrows(IllegalArgumentException.class, () -> writeAll(Consumers.writeAsTextTable(new StringBuilder(), "EMP", new int[] {5, 5})));
        // An unconnected `PipedWriter` fails on write, and that `IOException` reaches the caller
        // as `UncheckedIOException`.
        assertThrows(UncheckedIOException.class, () -> writeAll(Consumers.writeAsTextTable(new PipedWriter(), "EMP", 5)));
    }

    @Test
    void writesRecordsToABulkLoadByIndexAndByName() throws Exception {
        try (Connection connection = TestData.database(); Statement stmt = connection.createStatement()) {
            writeAll(Consumers.writeUsingColumnIndex(new BulkLoad(connection, "EMP")));
            // The columns are in a different order from the table's; writing by name still puts
            // 7000 under SALARY, as the query row for id 3 shows.
            Record reordered = new Record(List.of("SALARY", "ID", "NAME"), List.of(TestData.METAS.get(2), TestData.METAS.get(0), TestData.METAS.get(1)), List.of(7000L, 3, "Carol"));
            Consumers.writeUsingColumnName(new BulkLoad(connection, "EMP")).accept(reordered);

            List<String> rows = new ArrayList<>();
            try (ResultSet rs = stmt.executeQuery("SELECT ID, NAME, SALARY FROM EMP ORDER BY ID")) {
                while (rs.next()) {
                    rows.add(rs.getInt(1) + " " + rs.getString(2) + " " + rs.getLong(3));
                }
            }
            assertEquals(List.of("1 Alice 3000", "2 null 5000", "3 Carol 7000"), rows);
            // A record whose only column, AGE, is absent from EMP fails with a `RuntimeException`.
            assertThrows(RuntimeException.class, () -> Consumers.writeUsingColumnName(new BulkLoad(connection, "EMP"))
                    .accept(new Record(List.of("AGE"), List.of(TestData.METAS.get(0)), List.of(1))));
        }
    }
}
