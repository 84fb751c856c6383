/*
 * Sorts four employee records with each comparator class and checks the resulting id order. Record
 * 3 has a null name: the plain comparators throw on it, while the with-nulls ones put it first or
 * last. Records 1 and 2 share salary 5000, so tie-breaking by a second column or a chained
 * comparator shows in the order.
 */
package com.zoho.mickey.ds;

import static com.zoho.mickey.ds.TestData.emp;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.zoho.mickey.ds.internal.comparators.CompositeSort;
import com.zoho.mickey.ds.internal.comparators.MultiColumnComparatorIndex;
import com.zoho.mickey.ds.internal.comparators.MultiColumnComparatorName;
import com.zoho.mickey.ds.internal.comparators.SingleColumnComparatorIndex;
import com.zoho.mickey.ds.internal.comparators.SingleColumnComparatorName;
import com.zoho.mickey.ds.internal.comparators.SingleColumnComparatorWithNullsIndex;
import com.zoho.mickey.ds.internal.comparators.SingleColumnComparatorWithNullsName;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class ComparatorsTest {

    /**
     * Salaries 5000, 5000, 7000, 3000 and names b, a, null, a give ties on both columns.
     */
    private static final List<Record> RECORDS = List.of(emp(1, "b", 5000L), emp(2, "a", 5000L), emp(3, null, 7000L), emp(4, "a", 3000L));

    private static List<Object> sorted(List<Record> records, RecordComparator comparator) {
        return TestData.ids(records.stream().sorted(comparator::compare).collect(Collectors.toList()));
    }

    @Test
    void sortsRecordsByOneColumn() {
        // By SALARY: 3000 (id 4), then 5000 (ids 1 then 2, kept in input order because the sort is
        // stable), then 7000 (id 3).
        assertEquals(List.of(4, 1, 2, 3), sorted(RECORDS, new SingleColumnComparatorName("SALARY")));
        // Column 2 is NAME. Record 3 is left out because its null name would make this plain
        // comparator throw.
        assertEquals(List.of(2, 4, 1), sorted(List.of(RECORDS.get(0), RECORDS.get(1), RECORDS.get(3)), new SingleColumnComparatorIndex(2)));
    }

    @Test
    void nullsGoFirstOrLastOnlyWithTheWithNullsComparators() {
        // True puts nulls first, so id 3 leads. Ids 2 and 4 tie on "a" and keep their input order.
        assertEquals(List.of(3, 2, 4, 1), sorted(RECORDS, new SingleColumnComparatorWithNullsName("NAME", true)));
        assertEquals(List.of(2, 4, 1, 3), sorted(RECORDS, new SingleColumnComparatorWithNullsIndex(2, false)));
        assertThrows(NullPointerException.class, () -> sorted(RECORDS, new SingleColumnComparatorIndex(2)));
    }

    @Test
    void laterColumnsAndChainedComparatorsOnlyBreakTies() {
        // Columns 2 then 3: ids 2 and 4 tie on name "a", and salary 3000 puts id 4 before id 2.
        assertEquals(List.of(4, 2, 1), sorted(List.of(RECORDS.get(0), RECORDS.get(1), RECORDS.get(3)), new MultiColumnComparatorIndex(new int[] {2, 3})));
        // SALARY first, then NAME breaks the 5000 tie, so "a" (id 2) comes before "b" (id 1).
        assertEquals(List.of(4, 2, 1, 3), sorted(RECORDS, new MultiColumnComparatorName(new String[] {"SALARY", "NAME"})));

        CompositeSort bySalary = new CompositeSort(new RecordComparator[] {new SingleColumnComparatorIndex(3)});
        CompositeSort thenByName = bySalary.thenComparing(new SingleColumnComparatorWithNullsName("NAME", false));
        assertEquals(List.of(4, 1, 2, 3), sorted(RECORDS, bySalary));
        assertEquals(List.of(4, 2, 1, 3), sorted(RECORDS, thenByName));
        // The key is id mod 2: id 2 gives 0 and id 1 gives 1, so id 2 comes before id 1 within
        // salary 5000.
        assertEquals(List.of(4, 2, 1, 3), sorted(RECORDS, new SingleColumnComparatorIndex(3).thenComparing(record -> record.getObject(1, Integer.class) % 2)));
    }
}
