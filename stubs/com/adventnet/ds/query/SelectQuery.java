// Stand-in of the host framework's persistence API, written from this library's callers; JDBC does the work.
package com.adventnet.ds.query;

import java.util.List;

public interface SelectQuery extends Query {
    List<Table> getTableList();

    void addSelectColumn(Column column);
}
