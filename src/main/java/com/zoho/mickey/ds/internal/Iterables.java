/*
 * Static predicate checks over any Iterable, each walking elements in iteration order and stopping
 * at the first element that settles the answer.
 */
package com.zoho.mickey.ds.internal;

import java.util.function.Predicate;

public final class Iterables {
    public static <T> boolean anyMatch(Iterable<T> iterable, Predicate<? super T> predicate) {
        for (T ele : iterable) {
            if (predicate.test(ele)) return true;
        }
        return false;
    }
    /**
     * Empty input yields true here and in noneMatch, but false in anyMatch.
     */
    public static <T> boolean allMatch(Iterable<T> iterable, Predicate<? super T> predicate) {
        for (T ele : iterable) {
            if (!predicate.test(ele)) return false;
        }
        return true;
    }
    public static <T> boolean noneMatch(Iterable<T> iterable, Predicate<? super T> predicate) {
        for (T ele : iterable) {
            if (predicate.test(ele)) return false;
        }
        return true;
    }

    /**
     * Positions count from zero, so for a, b, c where only c matches this returns 2, and -1 if
     * nothing matches.
     */
    public static <T> int indexOf(Iterable<T> iterable, Predicate<? super T> predicate) {
        int i = 0;
        for (T ele : iterable) {
            if (predicate.test(ele)) return i;
            i++;
        }
        return -1;
    }

    /**
     * Throwing stops even reflective construction from producing an instance.
     */
    private Iterables() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }
}
