package com.zoho.mickey.ds;

import com.zoho.mickey.ds.internal.Utils;

import java.util.Optional;
import java.util.stream.Stream;

import lombok.NonNull;

/**
 * interface for collection of Records that can be indexed
 * on the attributes of the individual records (or a subset of them),
 * given by position or by name
 */
public interface Index extends Iterable<Record> {
    
    boolean canAdd(@NonNull Record record);
    boolean checkAndAdd(@NonNull Record record);
    void add(@NonNull Record record);
    void remove(@NonNull Filter filter);
    boolean canFilter(@NonNull Filter filter);
    Optional<Record> findFirst(@NonNull Filter filter);
    Optional<Record> findLast(@NonNull Filter filter);
    Stream<Record> findAll(@NonNull Filter filter);
    
    /**
     * Defaults to false, so an index supports sorting only when it overrides this; callers should
     * check it before calling sorted.
     */
    default boolean canSort(@NonNull RecordComparator recordComparator) {
        return false;
    }
    
    /**
     * The default always throws, matching canSort returning false; overriding only one of the two
     * breaks that pairing.
     */
    default Stream<Record> sorted(@NonNull RecordComparator recordComparator) {
        throw Utils.unsupportedIndexForSort(getClass(), recordComparator);
    }
    
    Stream<Record> stream();
    int size();
    boolean isEmpty();
    boolean isIndexed(@NonNull int... positions);
    boolean isIndexed(@NonNull String... names);
    void compact();
}
