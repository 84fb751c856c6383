// Stand-in of the host framework's persistence API, written from this library's callers; JDBC does the work.
package com.adventnet.ds.query;

import java.util.ArrayList;
import java.util.List;

public class SelectQueryImpl implements SelectQuery {
    private final Table table;
    private final List<Column> columns = new ArrayList<>();

    public SelectQueryImpl(Table table) {
        this.table = table;
    }

    @Override
    public List<Table> getTableList() {
        return List.of(table);
    }

    /** A column without alias is added as a copy whose alias is its column name. */
    @Override
    public void addSelectColumn(Column column) {
        columns.add(column.getColumnAlias() == null ? copy(column, column.getColumnName()) : column);
    }

    @Override
    public List<Column> getSelectColumns() {
        return columns;
    }

    @Override
    public Column getSelectColumn(int index) {
        return columns.get(index);
    }

    /** Copies the select columns, so typing the clone's columns leaves this query alone. */
    @Override
    public SelectQueryImpl clone() {
        SelectQueryImpl clone = new SelectQueryImpl(table);
        columns.forEach(column -> clone.columns.add(copy(column, column.getColumnAlias())));
        return clone;
    }

    private static Column copy(Column column, String columnAlias) {
        Column copy = new Column(column.getTableAlias(), column.getColumnName(), columnAlias);
        if (column.getDefinition() != null) {
            copy.setDefinition(column.getDefinition());
        }
        return copy;
    }
}
