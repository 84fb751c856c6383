// Stand-in of the host framework's persistence API, written from this library's callers; JDBC does the work.
package com.adventnet.db.adapter;

import com.adventnet.ds.query.Query;
import com.adventnet.ds.query.SelectQuery;

import java.util.stream.Collectors;

public class SQLGenerator {
    SQLGenerator() {
    }

    /** SELECT tableAlias.column AS columnAlias, ... FROM table tableAlias, ... */
    public String getSQLForSelect(Query query) {
        SelectQuery selectQuery = (SelectQuery) query;
        return "SELECT " + selectQuery.getSelectColumns().stream()
                .map(c -> c.getTableAlias() + "." + c.getColumnName() + " AS " + c.getColumnAlias())
                .collect(Collectors.joining(", "))
                + " FROM " + selectQuery.getTableList().stream()
                .map(t -> t.getTableName() + " " + t.getTableAlias())
                .collect(Collectors.joining(", "));
    }
}
