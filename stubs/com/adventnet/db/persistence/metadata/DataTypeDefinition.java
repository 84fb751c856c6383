// Stand-in of the host framework's persistence API, written from this library's callers; JDBC does the work.
package com.adventnet.db.persistence.metadata;

import com.adventnet.db.adapter.DTResultSetAdapter;
import com.adventnet.db.adapter.DTTransformer;

public class DataTypeDefinition {
    private final String dataType;
    private final String baseType;
    private final DTResultSetAdapter adapter;
    private final DTTransformer transformer;

    public DataTypeDefinition(String dataType, String baseType, DTResultSetAdapter adapter, DTTransformer transformer) {
        this.dataType = dataType;
        this.baseType = baseType;
        this.adapter = adapter;
        this.transformer = transformer;
    }

    public String getDataType() {
        return dataType;
    }

    public String getBaseType() {
        return baseType;
    }

    public DTResultSetAdapter getDTResultSetAdapter() {
        return adapter;
    }

    public DTTransformer getDTTransformer() {
        return transformer;
    }
}
