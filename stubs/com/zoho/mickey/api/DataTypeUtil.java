// Stand-in of the host framework's persistence API, written from this library's callers; JDBC does the work.
package com.zoho.mickey.api;

import com.adventnet.db.persistence.metadata.DataTypeDefinition;
import com.adventnet.db.persistence.metadata.DataTypeManager;

import java.sql.Types;

/**
 * Maps a data type name to a java.sql.Types code, resolving extended types recursively through
 * their base type; unlisted names give Types.OTHER.
 */
public final class DataTypeUtil {
    private DataTypeUtil() {
    }

    public static boolean isEDT(String dataType) {
        DataTypeDefinition definition = DataTypeManager.getDataTypeDefinition(dataType);
        return definition != null && definition.getBaseType() != null;
    }

    public static boolean isUDT(String dataType) {
        DataTypeDefinition definition = DataTypeManager.getDataTypeDefinition(dataType);
        return definition != null && definition.getDTResultSetAdapter() != null;
    }

    public static int getJavaSQLType(String dataType) {
        return switch (dataType) {
            case "CHAR", "SCHAR" -> Types.CHAR;
            case "NCHAR" -> Types.NCHAR;
            case "INTEGER" -> Types.INTEGER;
            case "TINYINT" -> Types.TINYINT;
            case "BIGINT" -> Types.BIGINT;
            case "BOOLEAN" -> Types.BOOLEAN;
            case "FLOAT" -> Types.FLOAT;
            case "DOUBLE" -> Types.DOUBLE;
            case "DECIMAL" -> Types.DECIMAL;
            case "DATE" -> Types.DATE;
            case "TIME" -> Types.TIME;
            case "DATETIME", "TIMESTAMP" -> Types.TIMESTAMP;
            case "BLOB", "SBLOB" -> Types.BLOB;
            default -> isEDT(dataType) ? getJavaSQLType(DataTypeManager.getDataTypeDefinition(dataType).getBaseType()) : Types.OTHER;
        };
    }
}
