/*
 * Builds `Filter`s for cell-level conditions. Most factories wrap a `Predicate` on the cell value
 * with one of the two private `cell` helpers, which read the cell by 1-based index or by name and
 * reject a null cell before the predicate runs. The contains, containsIgnoreCase and between forms
 * instead return their own filter classes. Every negative form calls its positive factory and
 * wraps the result with `Filter.not`, so for the `cell`-based forms a null cell fails the positive
 * filter and passes its negation. Ordering comparisons go through `compare`, which compares
 * `Number`s of different classes by numeric value.
 */
package com.zoho.mickey.ds;

import com.zoho.mickey.ds.internal.Numbers;
import com.zoho.mickey.ds.internal.filters.BetweenIndex;
import com.zoho.mickey.ds.internal.filters.BetweenName;
import com.zoho.mickey.ds.internal.filters.ContainsIgnoreCaseIndex;
import com.zoho.mickey.ds.internal.filters.ContainsIgnoreCaseName;
import com.zoho.mickey.ds.internal.filters.ContainsIndex;
import com.zoho.mickey.ds.internal.filters.ContainsName;

import java.util.Arrays;
import java.util.function.Predicate;
import java.util.regex.Pattern;

import lombok.NonNull;

import org.apache.commons.lang3.StringUtils;

/**
 * Contains the builtin {@link Filter}s on a cell, given by column index (from 1) or by column
 * name. A null cell matches no positive filter, and every {@code not} form is the positive one's
 * {@link Filter#not()}.
 */
public final class Filters {

    /**
     * @return {@link Filter} that matches the records equal to {@code record}
     */
    public static Filter equal(@NonNull Record record) {
        // Matches by `Record.equals`, which Lombok generates over the column names, metas and
        // values. A record therefore matches only when all three lists are equal.
        return record::equals;
    }

    /**
     * A null value matches nothing: the `cell` helper drops null cells, and a non-null cell's
     * `equals(null)` is false. Equality follows the cell's class, so an `Integer` 5 cell does not
     * equal a `Long` 5 value.
     */
    public static Filter equal(int columnIndex, Object value) {
        return cell(columnIndex, isEqual(value));
    }

    public static Filter equal(String columnName, Object value) {
        return cell(columnName, isEqual(value));
    }

    public static Filter notEqual(int columnIndex, Object value) {
        // Because this negates `equal`, a null cell passes. For example, `notEqual(2, "a")`
        // accepts a row whose NAME is null, and `notEqual(x, null)` accepts every row.
        return equal(columnIndex, value).not();
    }

    public static Filter notEqual(String columnName, Object value) {
        return equal(columnName, value).not();
    }

    /**
     * Compares the cell's `toString` with `equalsIgnoreCase`, so a non-String cell such as
     * `Integer` 7 matches "7". A null value matches nothing.
     */
    public static Filter equalIgnoreCase(int columnIndex, String value) {
        return cell(columnIndex, isEqualIgnoreCase(value));
    }

    public static Filter equalIgnoreCase(String columnName, String value) {
        return cell(columnName, isEqualIgnoreCase(value));
    }

    public static Filter notEqualIgnoreCase(int columnIndex, String value) {
        return equalIgnoreCase(columnIndex, value).not();
    }

    public static Filter notEqualIgnoreCase(String columnName, String value) {
        return equalIgnoreCase(columnName, value).not();
    }

    /**
     * A single pattern is just the one-element case of `likeAny`.
     */
    public static Filter like(int columnIndex, @NonNull Pattern pattern) {
        return likeAny(columnIndex, pattern);
    }

    public static Filter like(String columnName, @NonNull Pattern pattern) {
        return likeAny(columnName, pattern);
    }

    public static Filter notLike(int columnIndex, @NonNull Pattern pattern) {
        return like(columnIndex, pattern).not();
    }

    public static Filter notLike(String columnName, @NonNull Pattern pattern) {
        return like(columnName, pattern).not();
    }

    /**
     * Each pattern must match the cell's whole `toString` (`Matcher.matches`, not `find`), so
     * pattern "ab" rejects "abc". An empty pattern array matches no cell.
     */
    public static Filter likeAny(int columnIndex, @NonNull Pattern... patterns) {
        return cell(columnIndex, matchesAny(patterns));
    }

    public static Filter likeAny(String columnName, @NonNull Pattern... patterns) {
        return cell(columnName, matchesAny(patterns));
    }

    public static Filter notLikeAny(int columnIndex, @NonNull Pattern... patterns) {
        return likeAny(columnIndex, patterns).not();
    }

    public static Filter notLikeAny(String columnName, @NonNull Pattern... patterns) {
        return likeAny(columnName, patterns).not();
    }

    /**
     * Uses `compare` below, so a `Long` 5000 cell is greater than an `Integer` 3000 value by
     * numeric value. For other cells, the cell's own `compareTo` is called with the value.
     */
    public static Filter greaterThan(int columnIndex, @NonNull Comparable<?> value) {
        return cell(columnIndex, cell -> compare(cell, value) > 0);
    }

    public static Filter greaterThan(String columnName, @NonNull Comparable<?> value) {
        return cell(columnName, cell -> compare(cell, value) > 0);
    }

    public static Filter greaterThanEqual(int columnIndex, @NonNull Comparable<?> value) {
        return cell(columnIndex, cell -> compare(cell, value) >= 0);
    }

    public static Filter greaterThanEqual(String columnName, @NonNull Comparable<?> value) {
        return cell(columnName, cell -> compare(cell, value) >= 0);
    }

    public static Filter lessThan(int columnIndex, @NonNull Comparable<?> value) {
        return cell(columnIndex, cell -> compare(cell, value) < 0);
    }

    public static Filter lessThan(String columnName, @NonNull Comparable<?> value) {
        return cell(columnName, cell -> compare(cell, value) < 0);
    }

    public static Filter lessThanEqual(int columnIndex, @NonNull Comparable<?> value) {
        return cell(columnIndex, cell -> compare(cell, value) <= 0);
    }

    public static Filter lessThanEqual(String columnName, @NonNull Comparable<?> value) {
        return cell(columnName, cell -> compare(cell, value) <= 0);
    }

    /**
     * Membership is `equals`-based through `List.contains`, so `Integer` 1 is not in `{1L}`. A
     * null cell never matches, even when values contains null.
     */
    public static Filter in(int columnIndex, @NonNull Object... values) {
        return cell(columnIndex, isIn(values));
    }

    public static Filter in(String columnName, @NonNull Object... values) {
        return cell(columnName, isIn(values));
    }

    public static Filter notIn(int columnIndex, @NonNull Object... values) {
        return in(columnIndex, values).not();
    }

    public static Filter notIn(String columnName, @NonNull Object... values) {
        return in(columnName, values).not();
    }

    /**
     * Matches when the cell's `toString` equals any of the values ignoring case. An empty array
     * matches nothing.
     */
    public static Filter inIgnoreCase(int columnIndex, @NonNull String... values) {
        return cell(columnIndex, isInIgnoreCase(values));
    }

    public static Filter inIgnoreCase(String columnName, @NonNull String... values) {
        return cell(columnName, isInIgnoreCase(values));
    }

    public static Filter notInIgnoreCase(int columnIndex, @NonNull String... values) {
        return inIgnoreCase(columnIndex, values).not();
    }

    public static Filter notInIgnoreCase(String columnName, @NonNull String... values) {
        return inIgnoreCase(columnName, values).not();
    }

    /**
     * The cell is turned into text with `toString` before the prefix test, so `Integer` 123 starts
     * with "12".
     */
    public static Filter startsWith(int columnIndex, @NonNull String prefix) {
        return cell(columnIndex, cell -> cell.toString().startsWith(prefix));
    }

    public static Filter startsWith(String columnName, @NonNull String prefix) {
        return cell(columnName, cell -> cell.toString().startsWith(prefix));
    }

    /**
     * Uses commons-lang3 `StringUtils.startsWithIgnoreCase`, so "ABC" starts with "ab".
     */
    public static Filter startsWithIgnoreCase(int columnIndex, @NonNull String prefix) {
        return cell(columnIndex, cell -> StringUtils.startsWithIgnoreCase(cell.toString(), prefix));
    }

    public static Filter startsWithIgnoreCase(String columnName, @NonNull String prefix) {
        return cell(columnName, cell -> StringUtils.startsWithIgnoreCase(cell.toString(), prefix));
    }

    public static Filter endsWith(int columnIndex, @NonNull String suffix) {
        return cell(columnIndex, cell -> cell.toString().endsWith(suffix));
    }

    public static Filter endsWith(String columnName, @NonNull String suffix) {
        return cell(columnName, cell -> cell.toString().endsWith(suffix));
    }

    public static Filter endsWithIgnoreCase(int columnIndex, @NonNull String suffix) {
        return cell(columnIndex, cell -> StringUtils.endsWithIgnoreCase(cell.toString(), suffix));
    }

    public static Filter endsWithIgnoreCase(String columnName, @NonNull String suffix) {
        return cell(columnName, cell -> StringUtils.endsWithIgnoreCase(cell.toString(), suffix));
    }

    /**
     * Unlike the forms above, contains and containsIgnoreCase return dedicated filter classes
     * instead of a lambda built by `cell`.
     */
    public static Filter contains(int columnIndex, @NonNull String contains) {
        return new ContainsIndex(columnIndex, contains);
    }

    public static Filter contains(String columnName, @NonNull String contains) {
        return new ContainsName(columnName, contains);
    }

    public static Filter notContains(int columnIndex, @NonNull String contains) {
        return contains(columnIndex, contains).not();
    }

    public static Filter notContains(String columnName, @NonNull String contains) {
        return contains(columnName, contains).not();
    }

    public static Filter containsIgnoreCase(int columnIndex, @NonNull String contains) {
        return new ContainsIgnoreCaseIndex(columnIndex, contains);
    }

    public static Filter containsIgnoreCase(String columnName, @NonNull String contains) {
        return new ContainsIgnoreCaseName(columnName, contains);
    }

    public static Filter notContainsIgnoreCase(int columnIndex, @NonNull String contains) {
        return containsIgnoreCase(columnIndex, contains).not();
    }

    public static Filter notContainsIgnoreCase(String columnName, @NonNull String contains) {
        return containsIgnoreCase(columnName, contains).not();
    }

    /**
     * @return {@link Filter} that matches the cells from {@code min} to {@code max}, both inclusive, as SQL's BETWEEN
     */
    public static <T extends Comparable<T>> Filter between(int columnIndex, T min, T max) {
        return new BetweenIndex<>(columnIndex, min, max);
    }

    public static <T extends Comparable<T>> Filter between(String columnName, T min, T max) {
        return new BetweenName<>(columnName, min, max);
    }

    /**
     * As a negation of `between`, this accepts every record that `between` rejects.
     */
    public static <T extends Comparable<T>> Filter notBetween(int columnIndex, T min, T max) {
        return between(columnIndex, min, max).not();
    }

    public static <T extends Comparable<T>> Filter notBetween(String columnName, T min, T max) {
        return between(columnName, min, max).not();
    }

    /**
     * Reads the cell by 1-based index, so `columnIndex` 1 is the first value and an index outside
     * the record throws from `Record.getObject`. The null check comes first so the predicates can
     * call `toString` or `equals` on the cell without their own guard.
     */
    private static Filter cell(int columnIndex, Predicate<Object> predicate) {
        return record -> {
            Object cell = record.getObject(columnIndex);
            return cell != null && predicate.test(cell);
        };
    }

    /**
     * The name lookup throws `IllegalArgumentException` when the record has no such column, so the
     * filter fails rather than returning false.
     */
    private static Filter cell(String columnName, Predicate<Object> predicate) {
        return record -> {
            Object cell = record.getObject(columnName);
            return cell != null && predicate.test(cell);
        };
    }

    /**
     * The cell's `equals` decides, so the comparison follows the cell's runtime class.
     */
    private static Predicate<Object> isEqual(Object value) {
        return cell -> cell.equals(value);
    }

    private static Predicate<Object> isEqualIgnoreCase(String value) {
        return cell -> cell.toString().equalsIgnoreCase(value);
    }

    /**
     * Stops at the first pattern that fully matches. The cell's `toString` is recomputed for each
     * pattern tried.
     */
    private static Predicate<Object> matchesAny(Pattern[] patterns) {
        return cell -> Arrays.stream(patterns).anyMatch(pattern -> pattern.matcher(cell.toString()).matches());
    }

    /**
     * Wraps the array as a list on each test. `contains` then checks `cell.equals` against each
     * element.
     */
    private static Predicate<Object> isIn(Object[] values) {
        return cell -> Arrays.asList(values).contains(cell);
    }

    /**
     * The bound method reference evaluates `cell.toString()` once as its receiver, then compares
     * it with each value ignoring case. A null entry in values never matches.
     */
    private static Predicate<Object> isInIgnoreCase(String[] values) {
        return cell -> Arrays.stream(values).anyMatch(cell.toString()::equalsIgnoreCase);
    }

    /**
     * Two {@link Number}s compare by their numeric value whatever their classes, other values by compareTo
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static int compare(Object cell, Comparable value) {
        // `Number`s of different classes go through `BigDecimal`, so `5000L` against `3000` gives
        // a positive result instead of a class-specific `compareTo`.
        if (cell instanceof Number && value instanceof Number) {
            return Numbers.compare((Number) cell, (Number) value);
        }
        // For non-numbers the cell's `compareTo` decides; for example, a `String` cell against a
        // `String` value compares lexicographically.
        return ((Comparable) cell).compareTo(value);
    }

    /**
     * Throwing here stops instantiation even through reflection.
     */
    private Filters() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }
}
