/*
 * Checks Filters' factory methods, MUtils.constructFilter and the between classes against three
 * EMP records, one of them with a null NAME. Each check runs a filter over RECORDS and compares
 * the IDs it keeps in record order, so an asserted list shows both which records match and that
 * their order is kept. A column is chosen either by its 1-based position or by its name, and the
 * checks use both forms.
 */
package com.zoho.mickey.ds;

import static com.zoho.mickey.ds.TestData.emp;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zoho.mickey.ds.internal.MUtils;
import com.zoho.mickey.ds.internal.filters.Ands;
import com.zoho.mickey.ds.internal.filters.BetweenIncIndex;
import com.zoho.mickey.ds.internal.filters.BetweenIncName;
import com.zoho.mickey.ds.internal.filters.BetweenIndex;
import com.zoho.mickey.ds.internal.filters.BetweenName;

import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class FiltersTest {

    /**
     * Record 3 has a null NAME, which shows which filters a null cell passes.
     */
    private static final List<Record> RECORDS = List.of(emp(1, "Alice", 3000L), emp(2, "bob", 5000L), emp(3, null, 7000L));

    /**
     * IDs of the records the filter keeps, in the order of RECORDS.
     */
    private static List<Object> ids(Filter filter) {
        return TestData.ids(RECORDS.stream().filter(filter::test).collect(Collectors.toList()));
    }

    @Test
    void filtersRecordsByIndexAndByName() {
        // With the flag false, "BOB" matches "bob". Changing the last argument from 0 to 1 gives
        // the complement, which also keeps the null NAME of record 3.
        assertEquals(List.of(2), ids(MUtils.constructFilter(2, "BOB", false, 0)));
        assertEquals(List.of(2), ids(MUtils.constructFilter("NAME", "BOB", false, 0)));
        assertEquals(List.of(1, 3), ids(MUtils.constructFilter("NAME", "BOB", false, 1)));
    }

    @Test
    void equalityTextAndWildcardRules() {
        // equal is case-sensitive, so "BOB" matches nothing, while the IgnoreCase forms below do
        // match "bob".
        assertEquals(List.of(), ids(Filters.equal(2, "BOB")));
        assertEquals(List.of(2), ids(Filters.equalIgnoreCase("NAME", "BOB")));
        // The negated forms keep record 3, whose NAME is null.
        assertEquals(List.of(1, 3), ids(Filters.notEqualIgnoreCase(2, "BOB")));
        assertEquals(List.of(1, 3), ids(Filters.in("ID", 1, 3)));
        assertEquals(List.of(2), ids(Filters.notIn(1, 1, 3)));
        assertEquals(List.of(1, 2), ids(Filters.inIgnoreCase(2, "ALICE", "BOB")));
        assertEquals(List.of(1), ids(Filters.startsWith(2, "Al")));
        assertEquals(List.of(1), ids(Filters.startsWithIgnoreCase("NAME", "aL")));
        assertEquals(List.of(2), ids(Filters.endsWith("NAME", "ob")));
        assertEquals(List.of(2), ids(Filters.endsWithIgnoreCase(2, "OB")));
        assertEquals(List.of(1), ids(Filters.contains("NAME", "lic")));
        assertEquals(List.of(1), ids(Filters.containsIgnoreCase(2, "LIC")));
        // notContains keeps the null NAME of record 3 as well as "bob".
        assertEquals(List.of(2, 3), ids(Filters.notContains(2, "lic")));
        // the whole text must match the pattern
        assertEquals(List.of(), ids(Filters.like(2, Pattern.compile("lic"))));
        // A record is kept when any pattern matches its whole NAME: "A.*" takes Alice and "b.b"
        // takes bob.
        assertEquals(List.of(1, 2), ids(Filters.likeAny("NAME", Pattern.compile("A.*"), Pattern.compile("b.b"))));
        assertEquals(List.of(2, 3), ids(Filters.notLike("NAME", Pattern.compile("A.*"))));
    }

    @Test
    void orderComparisonsCompareNumbersByValueAcrossClasses() {
        // ID holds Integer values, yet the Long bound compares by value, so IDs 2 and 3 exceed 1L.
        assertEquals(List.of(2, 3), ids(Filters.greaterThan(1, 1L)));
        assertEquals(List.of(1, 2), ids(Filters.lessThanEqual("SALARY", 5000)));
        // A Double bound against Long salaries: only 7000 reaches 6999.5.
        assertEquals(List.of(3), ids(Filters.greaterThanEqual(3, 6999.5)));
        // By String order "Alice" sorts before "b" but "bob" does not, and the null NAME is not
        // kept.
        assertEquals(List.of(1), ids(Filters.lessThan("NAME", "b")));
        // Both bounds are included: the salaries 3000 and 5000 are kept.
        assertEquals(List.of(1, 2), ids(Filters.between("SALARY", 3000L, 5000L)));
        assertEquals(List.of(1, 2), ids(Filters.between(1, 1L, 2L)));
        assertEquals(List.of(3), ids(Filters.notBetween(3, 3000L, 5000L)));
    }

    @Test
    void nullCellMatchesOnlyNegatedFiltersAndAnUnknownColumnFails() {
        // A null NAME fails greaterThan and between, so only Alice and bob appear; "bob" sorts
        // above "A" by String order.
        assertEquals(List.of(1, 2), ids(Filters.greaterThan("NAME", "A")));
        assertEquals(List.of(1, 2), ids(Filters.between(2, "A", "c")));
        // The null NAME passes both notEqual filters, so the AND keeps only record 3.
        assertEquals(List.of(3), ids(Filters.notEqual(2, "Alice").and(Filters.notEqual(2, "bob"))));
        assertThrows(IllegalArgumentException.class, () -> ids(Filters.equal("AGE", 1)));
    }

    @Test
    void combinedFiltersAndTheirCopies() {
        Filter and = Filters.greaterThan(1, 1).and(Filters.lessThan(1, 3));
        assertEquals(List.of(2), ids(and));
        // Adding a filter with and gives a new Ands of three, and the two-filter Ands it came from
        // keeps its length.
        Filter longer = and.and(Filters.equal(2, "bob"));
        assertEquals(3, ((Ands) longer).filters().length);
        assertEquals(2, ((Ands) and).filters().length);
        assertEquals(List.of(1, 3), ids(Filters.equal(1, 1).or(Filters.equal(1, 3))));
        assertEquals(List.of(2, 3), ids(Filters.equal(1, 1).not()));

        Filter between = new BetweenIndex<>(3, 3000L, 5000L);
        Ands ands = new Ands(new Filter[] {between});
        // The copy equals the original but holds a different instance of the between filter.
        assertEquals(ands, ands.asNewFilter());
        assertNotSame(between, ((Ands) ands.asNewFilter()).filters()[0]);
    }

    @Test
    void betweenFiltersHonourExclusiveBoundsAndRejectBadRanges() {
        // The boolean after each bound says whether that bound is included: excluding 3000 and
        // including 7000 keeps records 2 and 3.
        assertEquals(List.of(2, 3), ids(new BetweenIncIndex<>(3, 3000L, false, 7000L, true)));
        assertEquals(List.of(1, 2), ids(new BetweenIncName<>("SALARY", 3000, true, 7000, false)));
        // "bob" sorts above "B", so only Alice lies between "A" and "B".
        assertEquals(List.of(1), ids(new BetweenName<>("NAME", "A", "B")));
        // A lower bound above the upper one, or a null bound, is refused with
        // IllegalArgumentException when the filter is built.
        assertThrows(IllegalArgumentException.class, () -> new BetweenIndex<>(1, 5, 1));
        assertThrows(IllegalArgumentException.class, () -> Filters.between("ID", null, 1));
        // Integer bounds tested against a String cell throw a ClassCastException whose message
        // names String.
        assertTrue(assertThrows(ClassCastException.class, () -> ids(Filters.between(2, 1, 2))).getMessage().contains("String"));
    }
}
