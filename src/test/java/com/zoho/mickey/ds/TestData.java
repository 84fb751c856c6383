package com.zoho.mickey.ds;

import com.adventnet.db.persistence.metadata.ColumnDefinition;
import com.zoho.mickey.ds.internal.MUtils;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Records of an EMP table (ID INTEGER, NAME CHAR, SALARY BIGINT), with their metas as MUtils reads
 * them from the column definitions.
 */
public final class TestData {
    public static final List<String> COLUMN_NAMES = List.of("ID", "NAME", "SALARY");
    public static final List<Meta> METAS = MUtils.getMetasFromColumnDefinition(List.of(
            new ColumnDefinition("EMP", "ID", "INTEGER"),
            new ColumnDefinition("EMP", "NAME", "CHAR"),
            new ColumnDefinition("EMP", "SALARY", "BIGINT")));

    public static Record emp(Integer id, String name, Long salary) {
        return new Record(COLUMN_NAMES, METAS, Arrays.asList(id, name, salary));
    }

    /** the IDs of the records, in their order */
    public static List<Object> ids(List<Record> records) {
        return records.stream().map(record -> record.getObject("ID")).collect(Collectors.toList());
    }

    private TestData() {
    }
}
