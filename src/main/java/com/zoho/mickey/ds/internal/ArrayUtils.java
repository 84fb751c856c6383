package com.zoho.mickey.ds.internal;

import java.util.function.Predicate;

public final class ArrayUtils {
    /**
     * Stops at the first failing element; an empty array yields true.
     */
    public static <T> boolean allMatch(T[] array, Predicate<? super T> predicate) {
        for (T ele : array) {
            if (!predicate.test(ele)) return false;
        }
        return true;
    }

    private ArrayUtils() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }
}
