// Stand-in of the host framework's persistence API, written from this library's callers; JDBC does the work.
package com.adventnet.db.adapter;

import java.sql.SQLException;

public interface DTResultSetAdapter {
    Object getValue(ResultSetAdapter rs, int columnIndex, String dataType) throws SQLException;
}
