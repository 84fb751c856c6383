// Stand-in of the host framework's persistence API, written from this library's callers; JDBC does the work.
package com.adventnet.db.persistence.metadata;

import java.util.List;

public class TableDefinition {
    private final String tableName;
    private final List<ColumnDefinition> columns;

    public TableDefinition(String tableName, List<ColumnDefinition> columns) {
        this.tableName = tableName;
        this.columns = List.copyOf(columns);
    }

    public String getTableName() {
        return tableName;
    }

    public List<ColumnDefinition> getColumnList() {
        return columns;
    }

    /** Null when the table has no such column. */
    public ColumnDefinition getColumnDefinitionByName(String columnName) {
        for (ColumnDefinition cd : columns) {
            if (cd.getColumnName().equals(columnName)) {
                return cd;
            }
        }
        return null;
    }
}
