// Stand-in of the host framework's persistence API, written from this library's callers; JDBC does the work.
package com.adventnet.ds.query;

import com.adventnet.db.persistence.metadata.ColumnDefinition;

public class Column {
    private final String tableAlias;
    private final String columnName;
    private final String columnAlias;
    private String dataType;
    private int type;
    private ColumnDefinition definition;

    public Column(String tableAlias, String columnName) {
        this(tableAlias, columnName, null);
    }

    public Column(String tableAlias, String columnName, String columnAlias) {
        this.tableAlias = tableAlias;
        this.columnName = columnName;
        this.columnAlias = columnAlias;
    }

    public String getTableAlias() {
        return tableAlias;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getColumnAlias() {
        return columnAlias;
    }

    public String getDataType() {
        return dataType;
    }

    /** The java.sql.Types code; 0 until the definition is set. */
    public int getType() {
        return type;
    }

    public ColumnDefinition getDefinition() {
        return definition;
    }

    /** Fills the data type, type and definition from the column's definition. */
    public void setDefinition(ColumnDefinition definition) {
        this.definition = definition;
        this.dataType = definition.getDataType();
        this.type = definition.getSQLType();
    }
}
