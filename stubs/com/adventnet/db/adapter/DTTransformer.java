// Stand-in of the host framework's persistence API, written from this library's callers; JDBC does the work.
package com.adventnet.db.adapter;

public interface DTTransformer {
    Object unTransform(String tableName, String columnName, Object value, String database);
}
