/*
 * Bridges the relational query layer and the Mickey filter and value API through stateless static
 * helpers. Result-set values are read by data-type name in getValue, optionally passed through
 * registered value suppliers, and collected per row by getValues, which pairs each 1-based result
 * column with the 0-based column name and Meta at the same list position. Meta lists and maps are
 * built from table, column and select-column definitions. Criteria trees are turned into Filter
 * trees, and wildcard LIKE patterns are compiled into java.util.regex patterns.
 */
package com.zoho.mickey.ds.internal;

import com.adventnet.db.adapter.DBAdapter;
import com.adventnet.db.adapter.DTTransformationUtil;
import com.adventnet.db.adapter.ResultSetAdapter;
import com.adventnet.db.api.RelationalAPI;
import com.adventnet.db.persistence.metadata.ColumnDefinition;
import com.adventnet.db.persistence.metadata.DataTypeManager;
import com.adventnet.db.persistence.metadata.MetaDataException;
import com.adventnet.db.persistence.metadata.TableDefinition;
import com.adventnet.db.persistence.metadata.util.MetaDataUtil;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Query;
import com.adventnet.ds.query.QueryConstructionException;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.Table;
import com.adventnet.ds.query.util.QueryUtil;
import com.zoho.mickey.api.DataTypeUtil;
import com.zoho.mickey.ds.Filter;
import com.zoho.mickey.ds.Filters;
import com.zoho.mickey.ds.Meta;
import com.zoho.mickey.ds.QueryValueSupplier;
import com.zoho.mickey.ds.ValueSupplier;
import com.zoho.mickey.exception.UncheckedMetaDataException;
import com.zoho.mickey.exception.UncheckedSQLException;

import java.io.ByteArrayInputStream;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public final class MUtils {
	/**
	 * Builds the SELECT SQL with the current DB adapter's SQL generator and runs it on the
	 * caller's statement, so the caller owns both the statement and the returned adapter; it needs
	 * a non-null RelationalAPI instance.
	 */
	public static ResultSetAdapter executeQuery(Statement stmt, Query query) throws QueryConstructionException, SQLException {
		RelationalAPI relApi = RelationalAPI.getInstance();
		DBAdapter dbAdapter = relApi.getDBAdapter();
		String selectSQL = dbAdapter.getSQLGenerator().getSQLForSelect(query);
		return dbAdapter.executeQuery(stmt, selectSQL);
	}
	
	/**
	 * Returns the query in the form the relational API would execute it, with data types set, so
	 * that select-column positions and types match the result set later read by getValue.
	 */
	public static Query processedQuery(Query query) {
		try {
			RelationalAPI relApi = RelationalAPI.getInstance();
			// Types are set on the caller's query before modification, and getModifiedQuery
			// receives a clone rather than the caller's own query.
			relApi.setDataType(query);
			query = relApi.getModifiedQuery((Query) query.clone());
			// Types are set again on the returned query so that its columns also carry data types.
			relApi.setDataType(query);
			return query;
		}
		catch (QueryConstructionException e) {
			// The checked construction exception is wrapped so that callers need no throws clause.
			throw new IllegalStateException(e);
		}
	}
	
	/**
	 * Reads the 1-based column by data-type name; a null type falls back to getObject, and every
	 * SQLException, including those raised for unknown types, leaves as UncheckedSQLException.
	 */
	public static Object getValue(Query query, ResultSetAdapter rs, int columnIndex, String columnName, String dataType) {
		try {
			if (dataType == null) {
				return rs.getObject(columnIndex);
	        }
			switch(dataType) {
				case "CHAR" :
				case "NCHAR" :
				case "SCHAR" :
					return rs.getString(columnIndex);

				case "BOOLEAN" :
					// Primitive getters give 0 or false for SQL NULL, so wasNull must be checked
					// right after the read to return null instead; the same holds for the int,
					// long, float and double branches.
					boolean booleanValue = rs.getBoolean(columnIndex);
					return rs.wasNull() ? null : Boolean.valueOf(booleanValue);

				case "INTEGER" :
				case "TINYINT" :
					int intValue = rs.getInt(columnIndex);
					return rs.wasNull() ? null : Integer.valueOf(intValue);

				case "BIGINT" :
					long longValue = rs.getLong(columnIndex);
					return rs.wasNull() ? null : Long.valueOf(longValue);
					
				case "FLOAT" :
					float floatValue = rs.getFloat(columnIndex);
					return rs.wasNull() ? null : Float.valueOf(floatValue);

				case "DOUBLE" :
					double doubleValue = rs.getDouble(columnIndex);
					return rs.wasNull() ? null : Double.valueOf(doubleValue);

				case "DECIMAL" :
					return rs.getBigDecimal(columnIndex); // getBigDecimal() return null if the value is {@code SQL NULL}

				case "DATE" :
					return rs.getDate(columnIndex); // getDate() return null if the value is {@code SQL NULL}

				case "TIME" :
					return rs.getTime(columnIndex); // getTime() return null if the value is {@code SQL NULL}
					
				case "DATETIME" :
				case "TIMESTAMP" :
					return rs.getTimestamp(columnIndex); // getTimestamp returns null if the value is {@code SQL NULL}

				case "BLOB" :
				case "SBLOB" :
					return rs.getBlobAsInputStream(columnIndex);

				default :
					// The isEDTSupported check comes first so DataTypeUtil.isEDT is never called
					// when Hacks found no such method at class load; the && short-circuits before
					// the call.
					if (Hacks.isEDTSupported() && DataTypeUtil.isEDT(dataType)) {
						// An extended type is replaced by its base type and dispatched again; for
						// example, an EDT whose base type is INTEGER ends in the INTEGER branch
						// and yields an Integer or null.
						dataType = DataTypeManager.getDataTypeDefinition(dataType).getBaseType();
						return getValue(query, rs, columnIndex, columnName, dataType);
					}
					else if (DataTypeUtil.isUDT(dataType)) {
						// A user-defined type is read by its type-specific adapter and then
						// untransformed, which needs the owning table found through the query's
						// select columns.
						Object value = rs.getDTResultSetAdapter(dataType).getValue(rs, columnIndex, dataType);
						try {
							// tableName indexes the query's select columns, so the query must list
							// columns in the same order as the result set.
							String tableName = tableName(query, columnIndex);
							String database = rs.getDBType();
							return DTTransformationUtil.unTransform(tableName, columnName, value, dataType, database);
						}
						catch (Exception e) {
							// Any transform failure is rewrapped as SQLException so the outer
							// catch turns it into UncheckedSQLException like the other read
							// errors.
							throw new SQLException("Exception during transforming data.", e);
						}
					}
					throw new SQLException("Unknown type [" + dataType + " - " + DataTypeUtil.getJavaSQLType(dataType) + "] received for column [" + rs.getColumnName(columnIndex) + "] columnIndex [index " + columnIndex + "]");
			}
		}
		catch (SQLException e) {
			throw new UncheckedSQLException(e);
		}
	}
	
	/**
	 * Converts the 1-based result index to the 0-based select-column position and returns null
	 * when the column has no definition, as for computed columns.
	 */
	public static String tableName(Query query, int columnIndex) {
		Column selectCol = query.getSelectColumn(columnIndex - 1);
		ColumnDefinition cd = selectCol.getDefinition();
		return cd == null ? null : cd.getTableName();
	}
	
	public static String getDBType(ResultSetAdapter rs) {
		// Gives an empty string instead of null when the adapter reports no database type.
		return Objects.toString(rs.getDBType(), "");
	}
	
	public static Object getValueAs(Object value, Meta meta, int columnIndex,
			String columnName, Set<SqlRegister> valueSuppliers) {
		// Every register whose matcher accepts the Meta is applied in the set's iteration order,
		// and each supplier receives the previous supplier's output, so several matches compose;
		// with no match the value is returned unchanged.
		for (SqlRegister register : valueSuppliers) {
			if (register.matcher().test(meta)) {
				@SuppressWarnings("unchecked")
				ValueSupplier<Object, Object> valueSupplier = (ValueSupplier<Object, Object>) register.valueSupplier();
				value = valueSupplier.get(columnIndex, columnName, meta, value);
			}
		}
		return value;
	}
	
	public static List<Object> getValues(int count, Query query, ResultSetAdapter rs, List<String> columnNames, List<Meta> metas) {
		List<Object> values =  new ArrayList<>(count);
		// The index is advanced inside the getValue call: name and Meta are read at 0-based i,
		// then ++i passes the 1-based result index; for i = 0 it reads list entry 0 and result
		// column 1. count must not exceed the size of either list.
		for (int i = 0; i < count;) {
			String columnName = columnNames.get(i);
			String dataType = metas.get(i).dataType();
			values.add(getValue(query, rs, ++i, columnName, dataType));	
		}
		return Collections.unmodifiableList(values);
	}
	public static List<Object> getValues(int count, Query query, ResultSetAdapter rs, List<String> columnNames, List<Meta> metas, 
			Set<QueryRegister> valueSuppliers) {
		List<Object> values =  new ArrayList<>(count);
		for (int i = 0; i < count;) {
			String columnName = columnNames.get(i);
			Meta meta = metas.get(i);
			String dataType = meta.dataType();
			// After the increment, i is the 1-based index, and that index is what the query
			// suppliers receive.
			Object value = getValue(query, rs, ++i, columnName, dataType);
			value = getValueAs(query, value, meta, i, columnName, valueSuppliers);
			values.add(value);
		}
		return Collections.unmodifiableList(values);
	}
	
	public static Object getValueAs(Query query, Object value, Meta meta, int columnIndex,
			String columnName, Set<QueryRegister> valueSuppliers) {
		// Same chaining rule as the SqlRegister variant, but each supplier also receives the
		// query.
		for (QueryRegister register : valueSuppliers) {
			if (register.matcher().test(meta)) {
				@SuppressWarnings("unchecked")
				QueryValueSupplier<Object, Object> valueSupplier = (QueryValueSupplier<Object, Object>) register.valueSupplier();
				value = valueSupplier.get(query, columnIndex, columnName, meta, value);
			}
		}
		return value;
	}
	
	public static List<String> getColumnNames(List<Column> selectColumns) {
		// Aliases are collected in select order so list position i matches result column i + 1.
		List<String> columnNames = new ArrayList<>(selectColumns.size());
		for (Column column : selectColumns) {
			columnNames.add(column.getColumnAlias());
		}
		return Collections.unmodifiableList(columnNames);
	}

	public static List<Meta> getMetas(String tableName) {
		// Fails through getTableDefinitionByName when the table is not in MetaData.
		return getMetasFromColumnDefinition(getTableDefinitionByName(tableName).getColumnList());
	}
	
	public static Meta getMeta(TableDefinition td, int columnIndex) {
		// The 1-based index is turned into a list position, and an index past the column count
		// raises IllegalArgumentException; for example, index 5 on a four-column table gives
		// position 4, which is rejected.
		columnIndex--;
		if (columnIndex >= td.getColumnList().size()) {
			throw new IllegalArgumentException("Number of columns in the table [" + td.getTableName() + "] is less than the number of columns in record");
		}
		ColumnDefinition cd = (ColumnDefinition) td.getColumnList().get(columnIndex);
		return Meta.of(cd.getDataType(), cd.getSQLType());
	}
	
	public static Meta getMeta(TableDefinition td, String columnName) {
		// An unknown column name raises IllegalArgumentException rather than returning null.
		ColumnDefinition cd = td.getColumnDefinitionByName(columnName);
		if (cd == null) {
			throw providedColumnNotExistsInTable(columnName, td.getTableName());
		}
		return getMeta(cd);
	}
	
	/**
	 * Returns the exception instead of throwing it so callers can write throw at the call site.
	 */
	public static IllegalArgumentException providedColumnNotExistsInTable(String columnName, String tableName) {
		return new IllegalArgumentException("Provided column [" + columnName + "] is not present in provided table [" + tableName + "]");
	}
	
	public static Meta getMeta(ColumnDefinition cd) {
		return Meta.of(cd.getDataType(), cd.getSQLType());
	}

	public static List<Meta> getMetasFromColumnDefinition(List<ColumnDefinition> columnDefinitions) {
		// One Meta per column definition, in definition order, returned as an unmodifiable list.
		List<Meta> metas = new ArrayList<>(columnDefinitions.size());
		for (ColumnDefinition cd : columnDefinitions) {
			metas.add(Meta.of(cd.getDataType(), cd.getSQLType()));
		}
		return Collections.unmodifiableList(metas);
	}

	public static List<Meta> getMetas(Query query) {
		return getMetas(query.getSelectColumns());
	}
	
	public static List<Meta> getMetas(List<Column> selectColumns) {
		// Metas follow select-column order so they line up with getColumnNames and getValues.
		List<Meta> metas = new ArrayList<>(selectColumns.size());
		selectColumns.forEach(column -> metas.add(getMeta(column)));
		return Collections.unmodifiableList(metas);
	}

	public static Meta getMeta(Column column) {
		return Meta.of(column.getDataType(), column.getType());
	}
		
	/**
	 * This function converts the string value into the given data-type.
	 * BLOB values are Base64-decoded into a stream.
	 * @param dataType
	 *            target data-type; if empty the value is returned as it is
	 * @param value
	 *            string value to convert
	 * @return converted value
	 */
	public static Object valueFromMickeyDateType(String dataType, String value) {
		try {
			// An empty or null data type returns the string untouched, with no conversion.
			if (StringUtils.isEmpty(dataType)) {
				return value;
			}
			else if (dataType.equals("BLOB") || dataType.equals("SBLOB")) { // we only take the byte value of blob columns
				// BLOB text is Base64-decoded into an in-memory stream; a null value stays null,
				// and text that is not valid Base64 makes the decoder throw
				// IllegalArgumentException.
				return value == null ? null : new ByteArrayInputStream(Base64.getDecoder().decode(value));
			}
			// Every other type is parsed by MetaDataUtil, and its checked failure is rethrown
			// unchecked.
			return MetaDataUtil.convert(value, dataType);
		}
		catch (MetaDataException e) {
			throw new UncheckedMetaDataException(e);
		}
	}

	/**
	 * Function to validate the value with the data-type of the given column
	 */
	public static Object validateValue(Object value, String columnName, TableDefinition td) {
		try {
			// The value is returned unchanged after validation so the call can be used inline.
			ColumnDefinition cd = td.getColumnDefinitionByName(columnName);
			MetaDataUtil.validate(value, cd.getDataType());
			return value;
		}
		catch (MetaDataException e) {
			throw new UncheckedMetaDataException(e);
		}
	}

	/**
	 * Returns the table definition of the given table, failing if it is not present in MetaData
	 */
	public static TableDefinition getTableDefinitionByName(String tableName) {
		try {
			// The supplier builds the message only on failure; an absent table yields
			// NullPointerException, while a metadata lookup error yields
			// UncheckedMetaDataException.
			return Objects.requireNonNull(MetaDataUtil.getTableDefinitionByName(tableName), () -> "Specified table [" + tableName + "] should be present in MetaData");
		}
		catch (MetaDataException e) {
			throw new UncheckedMetaDataException(e);
		}
	}
	
	/**
	 * Function to check the instance of MetaDataException and throw UncheckedMetaDataException if it is,
	 * otherwise a RuntimeException wrapping the given exception is thrown
	 * @param e
	 *            exception to wrap
	 * @return never returns normally
	 */
	public static RuntimeException createRuntimeException(Exception e) {
		// Throws in every case; the RuntimeException return type lets callers write throw
		// createRuntimeException(e) so the compiler sees that the path ends.
		if (e instanceof MetaDataException) {
			throw new UncheckedMetaDataException((MetaDataException) e);
		}
		throw new RuntimeException(e);
	}

	/**
	 * Returns a map of <b>Select Column Alias</b> of the given <b>Query</b> and {@link Meta} of
	 * that Column
	 * 
	 * @param query
	 *            instance of {@code Query}
	 * @return Map of Select Column Alias of the given Query and its {@code Meta}
	 */
	public static Map<String, Meta> getColumnVsMeta(Query query) {
		// LinkedHashMap keeps select-column order; with a duplicate alias the later Meta replaces
		// the earlier one while the key keeps its first position.
		Map<String, Meta> columnVsMeta = new LinkedHashMap<>();
		query.getSelectColumns().forEach(column -> columnVsMeta.put(column.getColumnAlias(), MUtils.getMeta(column)));
		return Collections.unmodifiableMap(columnVsMeta);
	}
	
	/**
	 * Converts the data (value) of current data-type into required data-type
	 */
	public static Object convert(Object value, String toDataType) {
		try {
			// Conversion goes through the value's string form, and a null value is passed on as a
			// null string.
			String strValue = Objects.toString(value, null);
			return MetaDataUtil.convert(strValue, toDataType);
		} catch (MetaDataException e) {
			throw new UncheckedMetaDataException(e);
		}
	}

	/**
	 * Returns an instance of {@code Filter} for a given {@code Criteria}.
	 * <p>
	 * The instance of Filter is constructed based on below rules.
	 * <ul>
	 * <li>If Criteria is composite:
	 * <ul>
	 * <li>{@code a) Left Criteria AND Right Criteria} -- {@code Filter.and()}</li>
	 * <li>{@code b) Left Criteria OR Right Criteria} -- {@code Filter.or()}</li>
	 * </ul>
	 * </li>
	 * <li>If Criteria is NOT composite (i.e., only contains Input Column and Value):</li>
	 * <li>
	 * Same can be inferred from documentation of {@link #filterFromSimpleCriteria(Criteria, List)
	 * filterFromSimpleCriteria(Criteria, List&lt;Column&gt;)}
	 * </p>
	 * 
	 * @param criteria
	 *            instance of {@code Criteria}
	 * @param selectColumns
	 *            list of select columns if the passed table is going to be executed with select
	 *            query i.e., it is useful for filter construction with {@code Column Index}
	 * @return Filter specific to Filter API of Mickey
	 */
	public static Filter fromCriteria(Criteria criteria, List<Column> selectColumns) {
		// A criteria is composite when either side is set; the left side is converted first and
		// the right side is joined with and when the operator contains " AND ", otherwise with or.
		// For example, (A AND B) OR C becomes A.and(B).or(C).
		if (criteria.getLeftCriteria() != null || criteria.getRightCriteria() != null) {
			Filter filter = fromCriteria(criteria.getLeftCriteria(), selectColumns);
			if (criteria.getRightCriteria() != null) {
				Filter right = fromCriteria(criteria.getRightCriteria(), selectColumns);
				filter = criteria.getOperator().contains(" AND ") ? filter.and(right) : filter.or(right);  // NO I18N
			}
			return filter;
		}
		return filterFromSimpleCriteria(criteria, selectColumns);		
	}
	
	public static Filter fromCriteriaWithValidate(Criteria criteria, List<Table> tableList, SelectQuery query) {
		// Types are resolved from the table list before validateInput so validation sees typed
		// columns.
		QueryUtil.setTypeForCriteria(criteria, tableList);
		criteria.validateInput();
		if (query != null) {
			// The query is processed so that the select-column positions used for index-based
			// filters match the executed form; without a query, filters fall back to column names.
			query = (SelectQuery) processedQuery(query);
		}
		return fromCriteria(criteria, query == null ? null : query.getSelectColumns());
	}
	
	public static Filter filterFromSimpleCriteria(Criteria criteria, List<Column> selectColumns) {
		// Builds a single-column filter, preferring the column alias over the name; a negated
		// criteria is wrapped with not() after construction.
		Column column = criteria.getColumn();
		String columnName = getGivenColumnName(column);	// We allow column alias as well, so process it this way
		Object value = criteria.getValue();
		boolean caseSensitive = criteria.isCaseSensitive();
		boolean negate = criteria.isNegate();
		int comparator = criteria.getComparator();
		
		if (columnName == null) { // TODO: Criteria on a column index is not yet supported
			throw new UnsupportedOperationException("ColumnIndex is not yet supported for Criteria");
		}
		Filter filter;
		if (selectColumns == null) {
			filter = constructFilter(columnName, value, caseSensitive, comparator);
		}
		else {
			// A select column matches only when both its table alias and its given name equal the
			// criteria's; a negative result means no match was found.
			int columnIndex = Iterables.indexOf(selectColumns, sc -> sc.getTableAlias().equals(column.getTableAlias()) && 
					getGivenColumnName(sc).equals(columnName));
			if (columnIndex < 0) {
				throw new IllegalArgumentException("Provided column [" + columnName + "] for table [" + column.getTableAlias() + "]" +
						"is not present in provided query");
			}
			// The found position is 0-based, so 1 is added to address the 1-based filter index.
			filter = constructFilter(columnIndex + 1, value, caseSensitive, comparator);
		}
		return negate ? filter.not() : filter;
	}
	
	private static String getGivenColumnName(Column column) {
		return Objects.toString(column.getColumnAlias(), column.getColumnName());
	}
	
	/**
	 * Maps each query comparator code to the Filters method named in its branch; codes 10 to 13
	 * share branches with 20 to 23, and any other code throws UnsupportedOperationException.
	 */
	public static Filter constructFilter(int columnIndex, Object value, boolean caseSensitive, int comparator) {
		// @formatter:off
		switch(comparator) {
			case 0 :
				// The ignore-case variant applies only when the value is a String; other values
				// always compare exactly.
				return value instanceof String && !caseSensitive ? Filters.equalIgnoreCase(columnIndex, (String) value) : Filters.equal(columnIndex, value);
			case 1 :
				return value instanceof String && !caseSensitive ? Filters.notEqualIgnoreCase(columnIndex, (String) value) : Filters.notEqual(columnIndex, value);
			case 2 :
				// A String[] becomes a match-any list of patterns; any other value uses its
				// toString as the wildcard pattern.
				return value instanceof String[] ? Filters.likeAny(columnIndex, constructPatterns((String[]) value, caseSensitive)) : Filters.like(columnIndex, constructPattern(value.toString(), caseSensitive));
			case 3 :
				return value instanceof String[] ? Filters.notLikeAny(columnIndex, constructPatterns((String[]) value, caseSensitive)) : Filters.notLike(columnIndex, constructPattern(value.toString(), caseSensitive)); 
			case 4 :
				return Filters.greaterThanEqual(columnIndex, (Comparable) value);
			case 5 :
				return Filters.greaterThan(columnIndex, (Comparable) value);
			case 6 :
				return Filters.lessThanEqual(columnIndex, (Comparable) value);
			case 7 :
				return Filters.lessThan(columnIndex, (Comparable) value);
			case 8 :
				// Only a String[] gets the ignore-case form, and any other value must be an
				// Object[] for the cast.
				return value instanceof String[] && !caseSensitive ? Filters.inIgnoreCase(columnIndex, (String[]) value) : Filters.in(columnIndex, (Object[]) value);
			case 9 :
				return value instanceof String[] && !caseSensitive ? Filters.notInIgnoreCase(columnIndex, (String[]) value) : Filters.notIn(columnIndex, (Object[]) value);
			
			// String functions
			case 10 :
			case 20 :
				return caseSensitive ? Filters.startsWith(columnIndex, value.toString()) : Filters.startsWithIgnoreCase(columnIndex, value.toString());
			case 11 :
			case 21 :
				return caseSensitive ? Filters.endsWith(columnIndex, value.toString()) : Filters.endsWithIgnoreCase(columnIndex, value.toString());
			case 12 :
			case 22 :
				return caseSensitive ? Filters.contains(columnIndex, value.toString()) : Filters.containsIgnoreCase(columnIndex, value.toString());
			case 13 :
			case 23 :
				return caseSensitive ? Filters.notContains(columnIndex, value.toString()) : Filters.notContainsIgnoreCase(columnIndex, value.toString());
			case 14 :
				Object[] values = (Object[]) value;
				// Between expects an array whose first two elements are the lower and upper
				// bounds.
				return Filters.between(columnIndex, (Comparable) values[0], (Comparable) values[1]); 
			case 15 :
				values = (Object[]) value;
				return Filters.notBetween(columnIndex, (Comparable) values[0], (Comparable) values[1]);
			default :
				throw new UnsupportedOperationException("Not yet Implemented for Query Constant :: " + comparator);
		}
		// @formatter:on
	}
	
	/**
	 * Mirrors the index-based mapping code for code, addressing columns by name; the two switches
	 * must be kept in step.
	 */
	public static Filter constructFilter(String columnName, Object value, boolean caseSensitive, int comparator) {
		// @formatter:off
		switch(comparator) {
			case 0 :
				return value instanceof String && !caseSensitive ? Filters.equalIgnoreCase(columnName, (String) value) : Filters.equal(columnName, value);
			case 1 :
				return value instanceof String && !caseSensitive ? Filters.notEqualIgnoreCase(columnName, (String) value) : Filters.notEqual(columnName, value);
			case 2 :
				return value instanceof String[] ? Filters.likeAny (columnName, constructPatterns((String[]) value, caseSensitive)) : Filters.like(columnName, constructPattern(value.toString(), caseSensitive));
			case 3 :
				return value instanceof String[] ? Filters.notLikeAny(columnName, constructPatterns((String[]) value, caseSensitive)) : Filters.notLike(columnName, constructPattern(value.toString(), caseSensitive)); 
			case 4 :
				return Filters.greaterThanEqual(columnName, (Comparable) value);
			case 5 :
				return Filters.greaterThan(columnName, (Comparable) value);
			case 6 :
				return Filters.lessThanEqual(columnName, (Comparable) value);
			case 7 :
				return Filters.lessThan(columnName, (Comparable) value);
			case 8 :
				return value instanceof String[] && !caseSensitive ? Filters.inIgnoreCase(columnName, (String[]) value) : Filters.in(columnName, (Object[]) value);
			case 9 :
				return value instanceof String[] && !caseSensitive ? Filters.notInIgnoreCase(columnName, (String[]) value) : Filters.notIn(columnName, (Object[]) value);
			
			// String functions
			case 10 :
			case 20 :
				return caseSensitive ? Filters.startsWith(columnName, value.toString()) : Filters.startsWithIgnoreCase(columnName, value.toString());
			case 11 :
			case 21 :
				return caseSensitive ? Filters.endsWith(columnName, value.toString()) : Filters.endsWithIgnoreCase(columnName, value.toString());
			case 12 :
			case 22 :
				return caseSensitive ? Filters.contains(columnName, value.toString()) : Filters.containsIgnoreCase(columnName, value.toString());
			case 13 :
			case 23 :
				return caseSensitive ? Filters.notContains(columnName, value.toString()) : Filters.notContainsIgnoreCase(columnName, value.toString());
			case 14 :
				Object[] values = (Object[]) value;
				return Filters.between(columnName, (Comparable) values[0], (Comparable) values[1]); 
			case 15 :
				values = (Object[]) value;
				return Filters.notBetween(columnName, (Comparable) values[0], (Comparable) values[1]);
			default :
				throw new UnsupportedOperationException("Not yet Implemented for Query Constant :: " + comparator);
		}
		// @formatter:on
	}

	private static Pattern[] constructPatterns(String[] patterns, boolean caseSensitive) {
		// Each wildcard string is compiled separately with the same case rule, keeping the input
		// order.
		return Arrays.stream(patterns).map(pattern -> constructPattern(pattern, caseSensitive)).toArray(Pattern[]::new);
	}

	private static Pattern constructPattern(String value, boolean caseSensitive) {
		String regEx = constructRegEx(value);
		// DOTALL lets '.' and '.*' cross line breaks in the text, and case-insensitive matching
		// adds CASE_INSENSITIVE with UNICODE_CASE so it covers non-ASCII letters.
		int flag = caseSensitive ? (Pattern.DOTALL | Pattern.MULTILINE | Pattern.UNICODE_CASE) : (Pattern.DOTALL | Pattern.MULTILINE | Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
		return Pattern.compile(regEx, flag);
	}
		
	/**
	 * Walks the text once, tracking whether the previous character was an unconsumed backslash,
	 * and for example turns "a*b\?" into "a.*b\?" and "50%" into "50\%".
	 */
	private static String constructRegEx(String value) {
		// Converts the wildcard pattern ('*' and '?', with '\' as escape) into a regular expression
		int strLen = value.length();
		StringBuilder sb = new StringBuilder(strLen);
		char currentChar;
		boolean escaping = false;
		char[] carray = value.toCharArray();
		for (int i = 0; i < strLen; i++) {
			currentChar = carray[i];
			switch (currentChar) {
				case '?' :
					// An unescaped '?' matches exactly one character; an escaped one matches a
					// literal question mark.
					sb.append(escaping ? "\\?" : "."); // NO I18N
					escaping = false;
					break;
				case '*' :
					sb.append(escaping ? "\\*" : ".*"); // NO I18N
					escaping = false;
					break;
				case '\\' :
					// Two backslashes in a row give one literal backslash in the regex and clear
					// the escape state.
					if (escaping) {
						sb.append("\\\\");
					}
					escaping = !escaping;
					break;
				case '%' :
				case '+' :
				case '@' :
				case '$' :
				case '(' :
				case ')' :
				case '{' :
				case '}' :
				case '|' :
				case '^' :
				case '[' :
				case ']' :
				case '.' :
					// Appending the escape character for the escaping mechanism available
					// in RegEx
					sb.append('\\');
					sb.append(currentChar);
					escaping = false;
					break;
				default :
					// A backslash before an ordinary character is kept as a literal backslash; for
					// example, "x\y" becomes the regex x\\y, which matches the text x\y.
					if (escaping) {
						sb.append("\\\\");
					}
					sb.append(currentChar);
					escaping = false;
					break;
			}
		}
		// A trailing lone backslash is kept as a literal backslash instead of being dropped.
		if (escaping) {
			sb.append("\\\\");
		}
		return sb.toString();
	}

	/**
	 * Throwing here also stops instantiation through reflection.
	 */
	private MUtils() {
		throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
	}
}
