/*
 * Only addAll with a Stream and remove with a Filter are backed by the list. Every default method
 * runs through InvocationHandler.invokeDefault, and any other abstract method throws
 * UnsupportedOperationException, so a check passes only if the defaults it uses come down to those
 * two calls.
 */
package com.zoho.mickey.ds;

import static com.zoho.mickey.ds.TestData.emp;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zoho.mickey.ds.internal.comparators.SingleColumnComparatorIndex;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

/**
 * The defaults of RecordStore and Index, run on proxies whose abstract methods keep the records in
 * a list.
 */
class RecordStoreTest {

    /**
     * The handler dispatches by method name alone, so any abstract addAll or remove that reaches
     * it must take a Stream or a Filter as its first argument.
     */
    private static <T> T backedBy(Class<T> type, List<Record> records) {
        InvocationHandler handler = (proxy, method, args) -> {
            if (method.isDefault()) {
                // The interface's own default body runs on this proxy, so the calls it makes come
                // back through this handler.
                return InvocationHandler.invokeDefault(proxy, method, args);
            }
            switch (method.getName()) {
                case "addAll":
                    ((Stream<?>) args[0]).forEach(record -> records.add((Record) record));
                    return null;
                case "remove":
                    records.removeIf(((Filter) args[0])::test);
                    return null;
                default:
                    throw new UnsupportedOperationException(method.getName());
            }
        };
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler));
    }

    @Test
    void removesEqualRecordsAndClosesTheAddedStream() {
        List<Record> records = new ArrayList<>();
        RecordStore store = backedBy(RecordStore.class, records);
        AtomicBoolean closed = new AtomicBoolean();
        // Alice appears twice in the supplied stream; the flag shows that the default addAll
        // closed the stream it obtained.
        store.addAll(() -> Stream.of(emp(1, "Alice", 3000L), emp(2, "bob", 5000L), emp(1, "Alice", 3000L)).onClose(() -> closed.set(true)));
        assertTrue(closed.get());

        // Removing a Record drops every stored record equal to it, here both Alice copies. A
        // record that differs only in salary, 5001 against 5000, removes nothing.
        store.remove(emp(1, "Alice", 3000L));
        assertEquals(List.of(emp(2, "bob", 5000L)), records);
        store.remove(emp(2, "bob", 5001L));
        assertEquals(1, records.size());
    }

    @Test
    void indexRefusesToSortByDefault() {
        Index index = backedBy(Index.class, new ArrayList<>());
        // By default an Index reports that it cannot sort, and sorted fails with
        // UnsupportedOperationException.
        assertFalse(index.canSort(new SingleColumnComparatorIndex(1)));
        assertThrows(UnsupportedOperationException.class, () -> index.sorted(new SingleColumnComparatorIndex(1)).collect(Collectors.toList()));
    }
}
