package com.zoho.mickey.ds;

import java.util.Set;

import lombok.NonNull;
import lombok.ToString;
import lombok.Value;
import lombok.experimental.Accessors;

import org.jetbrains.annotations.ApiStatus;

/**
 * Mimics a record in the diff result
 *
 */
@ApiStatus.NonExtendable
public interface CellDiff {
    /** whether the cells of two records are matched by column name or by column index */
    public static enum Reference {
        /**
         * Cells are paired by the name of their column.
         */
        COLUMN_NAME,
        /**
         * Cells are paired by their position in the record.
         */
        COLUMN_INDEX
    }

    /** column at the column index present on the {@code this} record but not on the {@code that} record */
    @Value
    @Accessors(fluent = true)
    public static class Deleted implements CellDiff {

        int thisIndex;
        String thisColumnName;
        Meta thisMeta;
        /**
         * toString shows only the index, name and meta of a cell, never its value.
         */
        @ToString.Exclude
        Object thisValue;

        @ApiStatus.Internal
        public Deleted(int thisIndex, String thisColumnName, @NonNull Meta thisMeta, Object thisValue) {
            this.thisIndex = thisIndex;
            this.thisColumnName = thisColumnName;
            this.thisMeta = thisMeta;
            this.thisValue = thisValue;
        }

    }

    /** column at the column index is present in the {@code that} record but not in the {@code this} record */
    @Value
    @Accessors(fluent = true)
    public static class Added implements CellDiff {

        int thatIndex;
        String thatColumnName;
        Meta thatMeta;
        @ToString.Exclude
        Object thatValue;

        @ApiStatus.Internal
        public Added(int thatIndex, String thatColumnName, @NonNull Meta thatMeta, Object thatValue) {
            this.thatIndex = thatIndex;
            this.thatColumnName = thatColumnName;
            this.thatMeta = thatMeta;
            this.thatValue = thatValue;
        }

    }

    /** column present at both records irrespective the change in the meta and value */
    @Value
    @Accessors(fluent = true)
    public static class Changed implements CellDiff {

        String thisColumnName;
        String thatColumnName;
        int thisIndex;
        int thatIndex;
        Meta thisMeta;
        Meta thatMeta;
        @ToString.Exclude
        Object thisValue;
        @ToString.Exclude
        Object thatValue;

        /**
         * The set is stored as passed, not copied. Changing it later also changes this diff.
         */
        Set<Type> changes;

        /**
         * These changes are loose changes, i.e they do not convey what changed. For a
         * fine grained check use the {@code thatMeta} and {@code thisMeta} to craft
         * custom {@link Type}s
         */
        public enum Type {
            /**
             * The types can be combined, so one Changed may carry several of them at once.
             */
            POSITION,
            RENAME,
            META,
            VALUE;
        }

        /**
         * Both metas and the changes set are null-checked by Lombok. Names and values may be null.
         */
        @ApiStatus.Internal
        public Changed(String thisColumnName, String thatColumnName, int thisIndex, int thatIndex, @NonNull Meta thisMeta, @NonNull Meta thatMeta, Object thisValue, Object thatValue, @NonNull Set<Type> changes) {
            this.thisColumnName = thisColumnName;
            this.thatColumnName = thatColumnName;
            this.thisIndex = thisIndex;
            this.thatIndex = thatIndex;
            this.thisMeta = thisMeta;
            this.thatMeta = thatMeta;
            this.thisValue = thisValue;
            this.thatValue = thatValue;
            this.changes = changes;
        }
    }

    /** column present at the column index in both records and there is no change in the value or the meta */
    @Value
    @Accessors(fluent = true)
    public static class Unchanged implements CellDiff {
        int thisIndex;
        String thisColumnName;
        Meta thisMeta;
        @ToString.Exclude
        Object thisValue;

        @ApiStatus.Internal
        public Unchanged(int thisIndex, String thisColumnName, @NonNull Meta thisMeta, Object thisValue) {
            // This holds only the {@code this} side, since both sides are equal here.
            this.thisIndex = thisIndex;
            this.thisColumnName = thisColumnName;
            this.thisMeta = thisMeta;
            this.thisValue = thisValue;
        }
    }
}
