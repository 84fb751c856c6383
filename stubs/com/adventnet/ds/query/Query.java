// Stand-in of the host framework's persistence API, written from this library's callers; JDBC does the work.
package com.adventnet.ds.query;

import java.util.List;

public interface Query extends Cloneable {
    List<Column> getSelectColumns();

    /** index is 0-based. */
    Column getSelectColumn(int index);

    Query clone();
}
