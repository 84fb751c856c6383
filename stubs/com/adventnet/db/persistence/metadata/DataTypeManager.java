// Stand-in of the host framework's persistence API, written from this library's callers; JDBC does the work.
package com.adventnet.db.persistence.metadata;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DataTypeManager {
    private static final Map<String, DataTypeDefinition> DEFINITIONS = new ConcurrentHashMap<>();

    private DataTypeManager() {
    }

    public static void addDataTypeDefinition(DataTypeDefinition definition) {
        DEFINITIONS.put(definition.getDataType(), definition);
    }

    public static DataTypeDefinition getDataTypeDefinition(String dataType) {
        return DEFINITIONS.get(dataType);
    }
}
