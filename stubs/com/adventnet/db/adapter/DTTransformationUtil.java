// Stand-in of the host framework's persistence API, written from this library's callers; JDBC does the work.
package com.adventnet.db.adapter;

import com.adventnet.db.persistence.metadata.DataTypeDefinition;
import com.adventnet.db.persistence.metadata.DataTypeManager;

public final class DTTransformationUtil {
    private DTTransformationUtil() {
    }

    public static Object unTransform(String tableName, String columnName, Object value, String dataType, String database) {
        DataTypeDefinition definition = DataTypeManager.getDataTypeDefinition(dataType);
        DTTransformer transformer = definition == null ? null : definition.getDTTransformer();
        return transformer == null ? value : transformer.unTransform(tableName, columnName, value, database);
    }
}
