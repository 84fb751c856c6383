// Stand-in of the host framework's persistence API, written from this library's callers; JDBC does the work.
package com.adventnet.db.adapter;

/** Turns a user type's stored value back into its Java value. */
public interface DTTransformer {
    Object unTransform(String tableName, String columnName, Object value, String database);
}
