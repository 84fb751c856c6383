package com.zoho.mickey.ds.internal;

import com.zoho.mickey.ds.Meta;
import com.zoho.mickey.ds.QueryValueSupplier;

import java.util.function.Predicate;

import lombok.Value;
import lombok.experimental.Accessors;

/**
 * A conversion that {@link MUtils#getValueAs(com.adventnet.ds.query.Query, Object, Meta, int, String, java.util.Set)}
 * applies to the values of the columns whose {@link Meta} the matcher accepts
 */
@Value
@Accessors(fluent = true)
public class QueryRegister {
	Predicate<Meta> matcher;
	QueryValueSupplier<?, ?> valueSupplier;
}
