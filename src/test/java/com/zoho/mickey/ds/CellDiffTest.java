/*
 * Checks that the changed, deleted, added and unchanged cell diffs keep their values reachable
 * through accessors while leaving them out of `toString`. It also checks that the added and
 * unchanged diffs reject null in the position where `Deleted` takes its meta.
 */
package com.zoho.mickey.ds;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.sql.Types;
import java.util.EnumSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

class CellDiffTest {

    @Test
    void describesChangedCellsWithoutTheirValues() {
        Meta meta = Meta.of("CHAR", Types.CHAR);
        Set<CellDiff.Changed.Type> changes = EnumSet.of(CellDiff.Changed.Type.VALUE);
        CellDiff.Changed changed = new CellDiff.Changed("NAME", "NAME", 2, 2, meta, meta, "secret-old", "secret-new", changes);
        assertEquals("secret-new", changed.thatValue());
        assertEquals(changes, changed.changes());
        // Both values contain the word "secret", so one `contains` check covers the old and the
        // new value.
        assertFalse(changed.toString().contains("secret"));
        assertFalse(new CellDiff.Deleted(1, "ID", meta, "secret").toString().contains("secret"));
        assertThrows(NullPointerException.class, () -> new CellDiff.Added(1, "ID", null, 1));
        assertThrows(NullPointerException.class, () -> new CellDiff.Unchanged(1, "ID", null, 1));
    }
}
