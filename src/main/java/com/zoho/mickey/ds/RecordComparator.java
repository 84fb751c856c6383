/*
 * Defines how records are ordered. Static builders turn a key function into a comparator, and the
 * default `thenComparing` methods chain comparators into a `CompositeSort`, which the tests show
 * breaking ties of the first comparator with the next.
 */
package com.zoho.mickey.ds;

import com.zoho.mickey.ds.internal.comparators.CompositeSort;

import java.util.Comparator;
import java.util.function.Function;

import lombok.NonNull;

/**
 * Orders {@link Record}s. It is not a {@link Comparator}, whose {@code thenComparing(Function)}
 * would clash with the one here.
 */
@FunctionalInterface
public interface RecordComparator {
    int compare(Record r1, Record r2);

    @SuppressWarnings({"rawtypes", "unchecked"})
    static RecordComparator comparing(@NonNull Function<Record, ? extends Comparable> keyExtractor) {
        // Raw `compareTo` on the two extracted keys. A null key extracted from r1 throws
        // `NullPointerException`.
        return (r1, r2) -> keyExtractor.apply(r1).compareTo(keyExtractor.apply(r2));
    }

    static <T> RecordComparator comparing(@NonNull Function<Record, ? extends T> keyExtractor, @NonNull Comparator<? super T> keyComparator) {
        return (r1, r2) -> keyComparator.compare(keyExtractor.apply(r1), keyExtractor.apply(r2));
    }

    default RecordComparator thenComparing(@NonNull RecordComparator other) {
        // `CompositeSort` receives this comparator first and other second, so other only orders
        // records this one ties.
        return new CompositeSort(new RecordComparator[] {this, other});
    }

    @SuppressWarnings("rawtypes")
    default RecordComparator thenComparing(@NonNull Function<Record, ? extends Comparable> keyExtractor) {
        return thenComparing(comparing(keyExtractor));
    }
}
