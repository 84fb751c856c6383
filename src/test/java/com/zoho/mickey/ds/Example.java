/*
 * Registers a BOOK table definition with MetaDataUtil before anything asks MUtils for its metas,
 * then creates a matching three-column table in an in-memory H2 database. Rows go in through a
 * RecordConsumer that writes into a BulkLoad by column name. They come back through a processed
 * SelectQuery, whose own column names and metas build each Record. The filter and comparator then
 * act only on those in-memory records; the database is not queried again.
 */
package com.zoho.mickey.ds;

import com.adventnet.db.adapter.ResultSetAdapter;
import com.adventnet.db.persistence.metadata.ColumnDefinition;
import com.adventnet.db.persistence.metadata.TableDefinition;
import com.adventnet.db.persistence.metadata.util.MetaDataUtil;
import com.adventnet.ds.query.BulkLoad;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Query;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.zoho.mickey.ds.internal.MUtils;
import com.zoho.mickey.ds.internal.comparators.SingleColumnComparatorName;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes books into an in-memory H2 table, reads them back as records, keeps those of more than
 * 300 pages, sorts them by title and prints them as a text table.
 */
public final class Example {

    public static void main(String[] args) throws Exception {
        List<ColumnDefinition> columns = List.of(new ColumnDefinition("BOOK", "TITLE", "CHAR"),
                new ColumnDefinition("BOOK", "AUTHOR", "CHAR"), new ColumnDefinition("BOOK", "PAGES", "INTEGER"));
        // Must run before MUtils.getMetas("BOOK") below, which reads the metas from this
        // registered definition.
        MetaDataUtil.addTableDefinition(new TableDefinition("BOOK", columns));

        try (Connection connection = DriverManager.getConnection("jdbc:h2:mem:example");
                Statement stmt = connection.createStatement()) {
            stmt.execute("CREATE TABLE BOOK (TITLE VARCHAR(100), AUTHOR VARCHAR(100), PAGES INTEGER)");

            List<String> names = List.of("TITLE", "AUTHOR", "PAGES");
            // The written records take their metas from the table definition, while the read
            // records take theirs from the query; here both follow the order TITLE, AUTHOR, PAGES.
            List<Meta> metas = MUtils.getMetas("BOOK");
            RecordConsumer bulkLoad = Consumers.writeUsingColumnName(new BulkLoad(connection, "BOOK"));
            // A Record pairs names, metas and values by position, so each value list must follow
            // TITLE, AUTHOR, PAGES.
            bulkLoad.accept(new Record(names, metas, List.of("War and Peace", "Tolstoy", 1225)));
            bulkLoad.accept(new Record(names, metas, List.of("Candide", "Voltaire", 144)));
            bulkLoad.accept(new Record(names, metas, List.of("Middlemarch", "Eliot", 880)));
            bulkLoad.accept(new Record(names, metas, List.of("Emma", "Austen", 474)));

            SelectQuery select = new SelectQueryImpl(new Table("BOOK"));
            names.forEach(name -> select.addSelectColumn(new Column("BOOK", name)));
            // Column names, metas and the executed SQL all come from the processed query, not from
            // select, so they describe the same row layout.
            Query query = MUtils.processedQuery(select);
            List<String> columnNames = MUtils.getColumnNames(query.getSelectColumns());
            List<Meta> queryMetas = MUtils.getMetas(query);
            List<Record> records = new ArrayList<>();
            try (ResultSetAdapter rs = MUtils.executeQuery(stmt, query)) {
                while (rs.next()) {
                    // getValues reads columnNames.size() cells from the current row, each
                    // converted according to the query's meta for that column.
                    records.add(new Record(columnNames, queryMetas, MUtils.getValues(columnNames.size(), query, rs, columnNames, queryMetas)));
                }
            }

            // Because the select columns are given, fromCriteria refuses any column outside them
            // with IllegalArgumentException, as CriteriaFilterTest asserts for AGE.
            Filter longBooks = MUtils.fromCriteria(new Criteria(new Column("BOOK", "PAGES"), 300, 5), query.getSelectColumns());
            RecordComparator byTitle = new SingleColumnComparatorName("TITLE");
            PrintWriter out = new PrintWriter(System.out, true);
            RecordConsumer table = Consumers.writeAsTextTable(out, "Books of more than 300 pages", 16);
            // Filtering runs before sorting, so only the kept records are compared, and they reach
            // the table consumer in title order.
            records.stream().filter(longBooks::test).sorted(byTitle::compare).forEach(table::accept);
            // Flushing rather than closing the writer leaves System.out open.
            out.flush();
        }
    }

    private Example() {
    }
}
