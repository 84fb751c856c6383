/*
 * Checks the optional-dependency flags of Hacks as this test classpath sets them, and the match
 * and index helpers of Iterables on a list holding 2 twice.
 */
package com.zoho.mickey.ds.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class HacksAndIterablesTest {

    @Test
    void flagsTheOptionalDependencies() {
        assertTrue(Hacks.relationalAPIInPath());
        assertTrue(Hacks.isEDTSupported());
        assertFalse(Hacks.isProtobufPresent());
        assertFalse(Hacks.plainExecutionFallBack());
    }

    @Test
    void matchesAndFindsElements() {
        List<Integer> numbers = List.of(1, 2, 3, 2);
        assertTrue(Iterables.anyMatch(numbers, n -> n > 2));
        assertFalse(Iterables.allMatch(numbers, n -> n > 1));
        // allMatch over an empty list is true.
        assertTrue(Iterables.allMatch(List.<Integer>of(), n -> n > 1));
        assertFalse(Iterables.noneMatch(numbers, n -> n == 3));
        assertTrue(Iterables.noneMatch(numbers, n -> n > 3));
        // indexOf gives the position of the first match, 1 for the first 2, or -1 when nothing
        // matches.
        assertEquals(1, Iterables.indexOf(numbers, n -> n == 2));
        assertEquals(-1, Iterables.indexOf(numbers, n -> n == 4));
    }
}
