package com.zoho.mickey.ds;

import com.adventnet.db.persistence.metadata.ColumnDefinition;
import com.adventnet.db.persistence.metadata.TableDefinition;
import com.adventnet.db.persistence.metadata.util.MetaDataUtil;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.zoho.mickey.ds.internal.MUtils;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

/**
 * The EMP table (ID INTEGER, NAME CHAR, SALARY BIGINT), declared in MetaDataUtil, its records with
 * the metas that MUtils reads from that declaration, and a new in-memory H2 database holding it.
 */
public final class TestData {
    public static final TableDefinition EMP = new TableDefinition("EMP", List.of(
            new ColumnDefinition("EMP", "ID", "INTEGER"),
            new ColumnDefinition("EMP", "NAME", "CHAR"),
            new ColumnDefinition("EMP", "SALARY", "BIGINT")));
    static {
        MetaDataUtil.addTableDefinition(EMP);
    }
    public static final List<String> COLUMN_NAMES = List.of("ID", "NAME", "SALARY");
    public static final List<Meta> METAS = MUtils.getMetas("EMP");

    public static Record emp(Integer id, String name, Long salary) {
        return new Record(COLUMN_NAMES, METAS, Arrays.asList(id, name, salary));
    }

    /** the IDs of the records, in their order */
    public static List<Object> ids(List<Record> records) {
        return records.stream().map(record -> record.getObject("ID")).collect(Collectors.toList());
    }

    /** a new in-memory H2 database with an empty EMP table */
    public static Connection database() throws SQLException {
        Connection connection = DriverManager.getConnection("jdbc:h2:mem:" + UUID.randomUUID());
        try (Statement stmt = connection.createStatement()) {
            stmt.execute("CREATE TABLE EMP (ID INTEGER, NAME VARCHAR(50), SALARY BIGINT)");
        }
        return connection;
    }

    /** SELECT ID, NAME, SALARY FROM EMP */
    public static SelectQuery empQuery() {
        SelectQuery query = new SelectQueryImpl(new Table("EMP"));
        COLUMN_NAMES.forEach(name -> query.addSelectColumn(new Column("EMP", name)));
        return query;
    }

    private TestData() {
    }
}
