// Stand-in of the host framework's persistence API, written from this library's callers; JDBC does the work.
package com.adventnet.db.persistence.metadata;

import com.zoho.mickey.api.DataTypeUtil;

public class ColumnDefinition {
    private final String tableName;
    private final String columnName;
    private final String dataType;

    public ColumnDefinition(String tableName, String columnName, String dataType) {
        this.tableName = tableName;
        this.columnName = columnName;
        this.dataType = dataType;
    }

    public String getTableName() {
        return tableName;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getDataType() {
        return dataType;
    }

    public int getSQLType() {
        return DataTypeUtil.getJavaSQLType(dataType);
    }
}
