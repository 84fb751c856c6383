/*
 * Checks how MUtils reads rows, reads metadata and converts values, using data types and a TYPES
 * table registered once in the static block. TYPES mixes built-in types with AMOUNT, which is
 * declared on BIGINT, POINT, which is given a result-set reader and an untransformer, and GEO,
 * which has no definition at all. Rows come from an in-memory H2 database through a processed
 * query, and the query's metas decide how getValues reads each cell and which registers apply.
 */
package com.zoho.mickey.ds.internal;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.adventnet.db.adapter.ResultSetAdapter;
import com.adventnet.db.persistence.metadata.ColumnDefinition;
import com.adventnet.db.persistence.metadata.DataTypeDefinition;
import com.adventnet.db.persistence.metadata.DataTypeManager;
import com.adventnet.db.persistence.metadata.MetaDataException;
import com.adventnet.db.persistence.metadata.TableDefinition;
import com.adventnet.db.persistence.metadata.util.MetaDataUtil;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Query;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.zoho.mickey.ds.Meta;
import com.zoho.mickey.ds.TestData;
import com.zoho.mickey.exception.UncheckedMetaDataException;
import com.zoho.mickey.exception.UncheckedSQLException;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.Date;
import java.sql.Statement;
import java.sql.Types;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

class MUtilsTest {

    /**
     * Equal to the meta MUtils gives an INTEGER column, so INTEGER::equals picks out such columns
     * in the registers.
     */
    private static final Meta INTEGER = Meta.of("INTEGER", Types.INTEGER);

    static {
        // AMOUNT has only a base type, BIGINT, so it reads and converts like BIGINT.
        DataTypeManager.addDataTypeDefinition(new DataTypeDefinition("AMOUNT", "BIGINT", null, null));
        // POINT reads cells with getString, and its untransformer renders
        // table.column:value@database, which shows which arguments MUtils passes to it.
        DataTypeManager.addDataTypeDefinition(new DataTypeDefinition("POINT", null, (rs, columnIndex, dataType) -> rs.getString(columnIndex),
                (tableName, columnName, value, database) -> tableName + "." + columnName + ":" + value + "@" + database));
        MetaDataUtil.addTableDefinition(new TableDefinition("TYPES", List.of(new ColumnDefinition("TYPES", "C", "CHAR"),
                new ColumnDefinition("TYPES", "I", "INTEGER"), new ColumnDefinition("TYPES", "B", "BOOLEAN"),
                new ColumnDefinition("TYPES", "AMT", "AMOUNT"), new ColumnDefinition("TYPES", "P", "POINT"),
                new ColumnDefinition("TYPES", "BL", "BLOB"), new ColumnDefinition("TYPES", "G", "GEO"))));
    }

    /**
     * Selects under the alias T; processing resolves the columns against TYPES and fails for a
     * column TYPES lacks.
     */
    private static Query typesQuery(String... columnNames) {
        SelectQuery query = new SelectQueryImpl(new Table("TYPES", "T"));
        Arrays.stream(columnNames).forEach(name -> query.addSelectColumn(new Column("T", name)));
        return MUtils.processedQuery(query);
    }

    @Test
    void readsAQuerysRowsByDataType() throws Exception {
        try (Connection connection = TestData.database(); Statement stmt = connection.createStatement()) {
            stmt.execute("CREATE TABLE TYPES (C VARCHAR(10), I INTEGER, B BOOLEAN, AMT BIGINT, P VARCHAR(10), BL BLOB, G VARCHAR(10))");
            // The second row is all NULL, to show how each type reads a null.
            stmt.execute("INSERT INTO TYPES VALUES ('x', 7, TRUE, 100, 'p1', X'0102', 'g'), (NULL, NULL, NULL, NULL, NULL, NULL, NULL)");
            // G is left out here because its type has no definition; it is read on its own below.
            Query query = typesQuery("C", "I", "B", "AMT", "P", "BL");
            List<String> names = MUtils.getColumnNames(query.getSelectColumns());
            List<Meta> metas = MUtils.getMetas(query);
            // Both registers match INTEGER and are applied in insertion order, which the
            // LinkedHashSet keeps, so 7 becomes (7 + 1) * 10 = 80.
            Set<QueryRegister> registers = new LinkedHashSet<>(List.of(
                    new QueryRegister(INTEGER::equals, (q, columnIndex, columnName, meta, value) -> (Integer) value + 1),
                    new QueryRegister(INTEGER::equals, (q, columnIndex, columnName, meta, value) -> (Integer) value * 10)));
            try (ResultSetAdapter rs = MUtils.executeQuery(stmt, query)) {
                assertTrue(rs.next());
                List<Object> values = MUtils.getValues(6, query, rs, names, metas, registers);
                // AMOUNT comes back as the Long 100. POINT goes through its untransformer with the
                // real table name TYPES, the column P and the database type H2.
                assertEquals(Arrays.asList("x", 80, true, 100L, "TYPES.P:p1@H2"), values.subList(0, 5));
                // A BLOB cell comes back as an InputStream.
                assertArrayEquals(new byte[] {1, 2}, ((InputStream) values.get(5)).readAllBytes());
                assertTrue(rs.next());
                // Nulls stay null for every type except POINT, whose untransformer also runs on
                // null.
                assertEquals(Arrays.asList(null, null, null, null, "TYPES.P:null@H2", null), MUtils.getValues(6, query, rs, names, metas));
            }
            Query unknownType = typesQuery("G");
            try (ResultSetAdapter rs = MUtils.executeQuery(stmt, unknownType)) {
                rs.next();
                // Reading a column whose type has no definition fails with UncheckedSQLException.
                assertThrows(UncheckedSQLException.class, () -> MUtils.getValues(1, unknownType, rs, List.of("G"), MUtils.getMetas(unknownType)));
            }
        }
        // Only a register whose predicate accepts the meta applies. The CHAR one does not match
        // INTEGER, so the result is "I" + 2 + 7 = "I27".
        Set<SqlRegister> registers = new LinkedHashSet<>(List.of(
                new SqlRegister(meta -> meta.sqlType() == Types.CHAR, (columnIndex, columnName, meta, value) -> "not applied"),
                new SqlRegister(INTEGER::equals, (columnIndex, columnName, meta, value) -> columnName + columnIndex + value)));
        assertEquals("I27", MUtils.getValueAs(7, INTEGER, 2, "I", registers));
    }

    @Test
    void readsTableAndQueryMetadata() throws Exception {
        Meta name = Meta.of("CHAR", Types.CHAR);
        // One Meta per column in declaration order, each built from the type name and its
        // java.sql.Types code.
        assertEquals(List.of(INTEGER, name, Meta.of("BIGINT", Types.BIGINT)), MUtils.getMetas("EMP"));
        // Column positions are 1-based: 2 is NAME, and 4 is past the last of the three columns.
        assertEquals(name, MUtils.getMeta(TestData.EMP, 2));
        assertEquals(name, MUtils.getMeta(TestData.EMP, "NAME"));
        assertEquals(name, MUtils.getMeta(new ColumnDefinition("EMP", "NAME", "CHAR")));
        assertThrows(IllegalArgumentException.class, () -> MUtils.getMeta(TestData.EMP, 4));
        assertThrows(IllegalArgumentException.class, () -> MUtils.getMeta(TestData.EMP, "AGE"));
        // A table that was never registered fails with NullPointerException.
        assertThrows(NullPointerException.class, () -> MUtils.getMetas("DEPT"));
        assertThrows(IllegalStateException.class, () -> typesQuery("NOPE"));

        Query query = typesQuery("I", "AMT", "P");
        assertEquals(INTEGER, MUtils.getMeta(query.getSelectColumn(0)));
        // The map keeps select order and is keyed by column name.
        assertEquals(List.of("I", "AMT", "P"), List.copyOf(MUtils.getColumnVsMeta(query).keySet()));
        assertEquals(Meta.of("AMOUNT", Types.BIGINT), MUtils.getColumnVsMeta(query).get("AMT"));
        // Even though the query names the table by the alias T, the table name is TYPES.
        assertEquals("TYPES", MUtils.tableName(query, 3));
        try (Connection connection = TestData.database(); Statement stmt = connection.createStatement();
                ResultSetAdapter rs = MUtils.executeQuery(stmt, MUtils.processedQuery(TestData.empQuery()))) {
            // getDBType reports the database of the result set, here H2.
            assertEquals("H2", MUtils.getDBType(rs));
        }
    }

    @Test
    void convertsAndValidatesValuesByDataType() throws IOException {
        // convert turns the value into the Java class of the type: Integer 5 becomes Long 5 for
        // BIGINT, and "500" becomes 500L for AMOUNT through its base type.
        assertEquals(5L, MUtils.convert(5, "BIGINT"));
        assertEquals(500L, MUtils.convert("500", "AMOUNT"));
        assertEquals(null, MUtils.convert(null, "INTEGER"));
        // Text that cannot be parsed as the type fails with UncheckedMetaDataException.
        assertThrows(UncheckedMetaDataException.class, () -> MUtils.convert("five", "INTEGER"));
        // DATE text parses to java.sql.Date, an empty type name leaves the text unchanged, and
        // BLOB text is Base64-decoded into an InputStream, with null staying null.
        assertEquals(Date.valueOf("2026-12-17"), MUtils.valueFromMickeyDateType("DATE", "2026-12-17"));
        assertEquals("text", MUtils.valueFromMickeyDateType("", "text"));
        assertEquals(null, MUtils.valueFromMickeyDateType("BLOB", null));
        assertArrayEquals(new byte[] {1, 2}, ((InputStream) MUtils.valueFromMickeyDateType("BLOB", Base64.getEncoder().encodeToString(new byte[] {1, 2}))).readAllBytes());
        // validateValue returns an Integer for the INTEGER column ID unchanged, but refuses the
        // String "7" instead of converting it.
        assertEquals(7, MUtils.validateValue(7, "ID", TestData.EMP));
        assertThrows(UncheckedMetaDataException.class, () -> MUtils.validateValue("7", "ID", TestData.EMP));
        // A MetaDataException becomes an UncheckedMetaDataException, while another checked
        // exception is wrapped in a RuntimeException that keeps it as the cause.
        assertThrows(UncheckedMetaDataException.class, () -> MUtils.createRuntimeException(new MetaDataException("bad")));
        RuntimeException wrapped = assertThrows(RuntimeException.class, () -> MUtils.createRuntimeException(new IOException("io")));
        assertEquals(IOException.class, wrapped.getCause().getClass());
    }
}
