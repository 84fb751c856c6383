// Stand-in of the host framework's persistence API, written from this library's callers; JDBC does the work.
package com.adventnet.db.persistence.metadata.util;

import com.adventnet.db.persistence.metadata.MetaDataException;
import com.adventnet.db.persistence.metadata.TableDefinition;
import com.zoho.mickey.api.DataTypeUtil;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public final class MetaDataUtil {
    private static final Map<String, TableDefinition> TABLES = new ConcurrentHashMap<>();

    private static final Map<Class<?>, Function<String, Object>> PARSERS = Map.of(String.class, s -> s,
            Integer.class, Integer::valueOf, Long.class, Long::valueOf, Boolean.class, MetaDataUtil::parseBoolean,
            Float.class, Float::valueOf, Double.class, Double::valueOf, BigDecimal.class, BigDecimal::new,
            Date.class, Date::valueOf, Time.class, Time::valueOf, Timestamp.class, Timestamp::valueOf);

    private MetaDataUtil() {
    }

    public static void addTableDefinition(TableDefinition td) {
        TABLES.put(td.getTableName(), td);
    }

    public static TableDefinition getTableDefinitionByName(String tableName) throws MetaDataException {
        return TABLES.get(tableName);
    }

    public static Object convert(String value, String dataType) throws MetaDataException {
        Function<String, Object> parser = PARSERS.get(javaClass(dataType));
        try {
            return value == null ? null : parser.apply(value);
        }
        catch (IllegalArgumentException e) {
            throw new MetaDataException("[" + value + "] is not a valid " + dataType, e);
        }
    }

    public static void validate(Object value, String dataType) throws MetaDataException {
        if (value != null && !javaClass(dataType).isInstance(value)) {
            throw new MetaDataException("[" + value + "] is not a valid " + dataType);
        }
    }

    private static Class<?> javaClass(String dataType) throws MetaDataException {
        return switch (DataTypeUtil.getJavaSQLType(dataType)) {
            case Types.CHAR, Types.NCHAR -> String.class;
            case Types.INTEGER, Types.TINYINT -> Integer.class;
            case Types.BIGINT -> Long.class;
            case Types.BOOLEAN -> Boolean.class;
            case Types.FLOAT -> Float.class;
            case Types.DOUBLE -> Double.class;
            case Types.DECIMAL -> BigDecimal.class;
            case Types.DATE -> Date.class;
            case Types.TIME -> Time.class;
            case Types.TIMESTAMP -> Timestamp.class;
            default -> throw new MetaDataException("Unsupported data type [" + dataType + "]");
        };
    }

    private static Boolean parseBoolean(String value) {
        if (!value.equalsIgnoreCase("true") && !value.equalsIgnoreCase("false")) {
            throw new IllegalArgumentException(value);
        }
        return Boolean.valueOf(value);
    }
}
