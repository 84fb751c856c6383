package com.zoho.mickey.ds;

import lombok.Value;
import lombok.experimental.Accessors;

/**
 * The type of one column: its data type name ("CHAR", "INTEGER", ..., or an extended or user
 * type's name) and its {@link java.sql.Types} code
 */
@Value(staticConstructor = "of")
@Accessors(fluent = true)
public class Meta {
    String dataType;
    int sqlType;
}
