// Stand-in of the host framework's persistence API, written from this library's callers; JDBC does the work.
package com.adventnet.ds.query;

import com.adventnet.db.persistence.metadata.ColumnDefinition;
import com.adventnet.db.persistence.metadata.MetaDataException;
import com.adventnet.db.persistence.metadata.TableDefinition;
import com.adventnet.db.persistence.metadata.util.MetaDataUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.stream.Collectors;

/** Inserts rows one at a time: set the cells of the current row, then flush it. */
public class BulkLoad {
    private final Connection connection;
    private final TableDefinition td;
    private final Object[] row;
    private final String sql;

    public BulkLoad(Connection connection, String tableName) throws MetaDataException {
        this.connection = connection;
        this.td = MetaDataUtil.getTableDefinitionByName(tableName);
        if (td == null) {
            throw new MetaDataException("Unknown table [" + tableName + "]");
        }
        this.row = new Object[td.getColumnList().size()];
        this.sql = "INSERT INTO " + tableName + " ("
                + td.getColumnList().stream().map(ColumnDefinition::getColumnName).collect(Collectors.joining(", "))
                + ") VALUES (" + "?, ".repeat(row.length - 1) + "?)";
    }

    /** columnIndex is 1-based, in the table definition's column order. */
    public void setObject(int columnIndex, Object value) {
        if (columnIndex < 1 || columnIndex > row.length) {
            throw new IllegalArgumentException("Unknown column index [" + columnIndex + "]");
        }
        row[columnIndex - 1] = value;
    }

    public void setObject(String columnName, Object value) {
        ColumnDefinition cd = td.getColumnDefinitionByName(columnName);
        if (cd == null) {
            throw new IllegalArgumentException("Unknown column [" + columnName + "]");
        }
        row[td.getColumnList().indexOf(cd)] = value;
    }

    /** Inserts the current row (unset cells as NULL) and starts a new one. */
    public void flush() throws SQLException {
        try (PreparedStatement ps = connection.prepareStatement(sql)) {
            for (int i = 0; i < row.length; i++) {
                ps.setObject(i + 1, row[i]);
            }
            ps.executeUpdate();
        }
        Arrays.fill(row, null);
    }
}
