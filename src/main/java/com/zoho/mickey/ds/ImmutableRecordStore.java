/*
 * Declares read-only access to a collection of Records, which callers can iterate, search with a
 * Filter, sort with a RecordComparator, test and count, but cannot change through this type.
 */
package com.zoho.mickey.ds;

import java.util.Collection;
import java.util.Optional;
import java.util.stream.Stream;

import lombok.NonNull;

/**
 * interface for stores that provide only read-only operations
 * over the comprising Records
 */
public interface ImmutableRecordStore extends Iterable<Record> {
    
    Record first();
    Record last();
    /**
     * Reports a missing match as an empty Optional, since the result type is Optional.
     */
    Optional<Record> findFirst(@NonNull Filter filter);
    Optional<Record> findLast(@NonNull Filter filter);
    Stream<Record> findAll(@NonNull Filter filter);
    Stream<Record> sorted(@NonNull RecordComparator comparator);
    boolean contains(@NonNull Record record);
    boolean anyMatch(@NonNull Filter filter);
    boolean allMatch(@NonNull Filter filter);
    boolean noneMatch(@NonNull Filter filter);
    int size();
    boolean isEmpty();
    Collection<Record> records();
    Stream<Record> stream();
    
}
