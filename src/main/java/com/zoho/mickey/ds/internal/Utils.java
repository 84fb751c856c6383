/*
 * Gathers helpers shared across the package: checks that a record's column names and metas match a
 * reference, a printable text form for cell values, an exception builder and casts used for
 * sorting, and the bounds check for between ranges.
 */
package com.zoho.mickey.ds.internal;

import com.zoho.mickey.ds.Meta;
import com.zoho.mickey.ds.Record;
import com.zoho.mickey.ds.RecordComparator;

import java.util.Base64;
import java.util.List;
import java.util.Objects;

public final class Utils {
	public static void validateStructure(Record reference, Record record) {
		// Uses the reference record's own metas and names, so any record can act as the template
		// for later ones.
		validateStructure(reference.getMetas(), reference.getColumnNames(), record);
	}

	/**
	 * Fails with IllegalArgumentException naming the first difference in the column count, a
	 * column name or a meta.
	 */
	public static void validateStructure(List<Meta> metas, List<String> columnNames, Record record) {
		// The count is checked first so the loop can index the record's lists for every reference
		// column without going past their end.
		if (record.getColumnCount() != columnNames.size()) {
			throw new IllegalArgumentException("Column count [" + record.getColumnCount() + "] of the record differs from [" + columnNames.size() + "]");
		}
		for (int i = 0; i < columnNames.size(); i++) {
			// At each index the name is checked before the meta, so a column that is both renamed
			// and retyped reports the name.
			if (!Objects.equals(columnNames.get(i), record.getColumnNames().get(i))) {
				throw new IllegalArgumentException("Column name [" + record.getColumnNames().get(i) + "] at index [" + (i + 1) + "] differs from [" + columnNames.get(i) + "]");
			}
			if (!Objects.equals(metas.get(i), record.getMetas().get(i))) {
				throw new IllegalArgumentException("Meta " + record.getMetas().get(i) + " of column [" + columnNames.get(i) + "] differs from " + metas.get(i));
			}
		}
	}

	/**
	 * A byte[] is shown as Base64 text, the form MUtils.valueFromMickeyDateType reads back.
	 */
	public static String toPrintableString(Object value, String nullValue) {
		if (value == null) {
			return nullValue;
		}
		return value instanceof byte[] ? Base64.getEncoder().encodeToString((byte[]) value) : String.valueOf(value);
	}

	public static UnsupportedOperationException unsupportedIndexForSort(Class<?> indexClass, RecordComparator comparator) {
		// Only builds the exception; the caller decides whether to throw it.
		return new UnsupportedOperationException("Index [" + indexClass.getName() + "] does not support sorting with [" + comparator + "]");
	}

	public static Comparable<?> getValueAsComparable(Record record, int columnIndex) {
		// A plain cast: a non-`Comparable` cell throws `ClassCastException`, and a null cell
		// returns null.
		return (Comparable<?>) record.getObject(columnIndex);
	}

	public static Comparable<?> getValueAsComparable(Record record, String columnName) {
		return (Comparable<?>) record.getObject(columnName);
	}

	/**
	 * @return the class of {@code min}, after rejecting a null bound or a {@code min} greater than {@code max}
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Comparable<T>> Class<T> validateBetween(T min, T max) {
		if (min == null || max == null) {
			throw new IllegalArgumentException("Bounds of between must not be null: [" + min + ", " + max + "]");
		}
		// Equal bounds pass, so a range from 3 to 3 holds one value.
		if (min.compareTo(max) > 0) {
			throw new IllegalArgumentException("Minimum [" + min + "] of between is greater than its maximum [" + max + "]");
		}
		// The result is the runtime class of min, not of max.
		return (Class<T>) min.getClass();
	}

	private Utils() {
		throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
	}
}
