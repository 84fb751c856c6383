/*
 * Checks that MUtils turns Criteria trees into Filters, tested against three EMP records whose
 * third NAME holds the characters *, ? and a backslash. Without select columns or a query,
 * fromCriteria finds columns by name. fromCriteriaWithValidate with a query finds them by their
 * position in the select list, and the reordered record shows how the two lookups differ. The
 * comparator codes appear as bare numbers, and the asserted IDs show their effect.
 */
package com.zoho.mickey.ds.internal;

import static com.zoho.mickey.ds.TestData.emp;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.SelectQuery;
import com.zoho.mickey.ds.Filter;
import com.zoho.mickey.ds.Record;
import com.zoho.mickey.ds.TestData;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class CriteriaFilterTest {

    /**
     * In the Java literal the third NAME is a*b?c\d, so patterns can be checked against literal
     * wildcard characters.
     */
    private static final List<Record> RECORDS = List.of(emp(1, "Alice", 3000L), emp(2, "bob", 5000L), emp(3, "a*b?c\\d", 7000L));

    private static List<Object> ids(Filter filter) {
        return TestData.ids(RECORDS.stream().filter(filter::test).collect(Collectors.toList()));
    }

    private static Criteria on(String columnName, Object value, int comparator) {
        return new Criteria(new Column("EMP", columnName), value, comparator);
    }

    @Test
    void turnsACriteriaIntoAFilter() {
        // Code 5 drops the record with SALARY 3000, and the negated equality on NAME then drops
        // bob, leaving ID 3.
        Criteria criteria = on("SALARY", 3000L, 5).and(on("NAME", "bob", 0).negate());
        assertEquals(List.of(3), ids(MUtils.fromCriteria(criteria, null)));
        // The fourth argument false lets "BOB" match "bob".
        criteria = on("SALARY", 3000L, 5).and(new Criteria(new Column("EMP", "NAME"), "BOB", 0, false));
        assertEquals(List.of(2), ids(MUtils.fromCriteria(criteria, null)));
        // Code 0 is an equality test, so either branch of the OR keeps its own record.
        assertEquals(List.of(1, 2), ids(MUtils.fromCriteria(on("ID", 1, 0).or(on("NAME", "bob", 0)), null)));
    }

    @Test
    void findsColumnsByPositionInTheQuery() {
        SelectQuery query = TestData.empQuery();
        Filter byPosition = MUtils.fromCriteriaWithValidate(on("NAME", "bob", 0), query.getTableList(), query);
        Record reordered = new Record(List.of("NAME", "ID", "SALARY"), TestData.METAS, List.of("carl", "bob", 9L));
        assertEquals(List.of(2), ids(byPosition));
        // The reordered record has "bob" second but under ID, so the positional filter passes it
        // and the by-name filter, which reads "carl", does not.
        assertEquals(true, byPosition.test(reordered));
        assertEquals(false, MUtils.fromCriteria(on("NAME", "bob", 0), null).test(reordered));
        // Without a query, validation still resolves SALARY through the table list, and the Long
        // array keeps only the salary 7000.
        assertEquals(List.of(3), ids(MUtils.fromCriteriaWithValidate(on("SALARY", new Long[] {6000L, 7000L}, 14), query.getTableList(), null)));
    }

    @Test
    void wildcardPatterns() {
        // ? matches one character and * matches any run, so "A?ic*" matches Alice.
        assertEquals(List.of(1), ids(MUtils.fromCriteria(on("NAME", "A?ic*", 2), null)));
        assertEquals(List.of(2, 3), ids(MUtils.fromCriteria(new Criteria(new Column("EMP", "NAME"), "*B*", 2, false), null)));
        // A backslash escapes *, ? and itself, so this pattern matches only the literal text
        // a*b?c\d.
        assertEquals(List.of(3), ids(MUtils.fromCriteria(on("NAME", "a\\*b\\?c\\\\d", 2), null)));
        // An unescaped ? also matches the literal ?, and a backslash before d stays literal, so \d
        // matches the text's \d.
        assertEquals(List.of(3), ids(MUtils.fromCriteria(on("NAME", "a\\*b?c\\d", 2), null)));
        // Code 3 keeps the complement of the code 2 match with the same pattern.
        assertEquals(List.of(1, 2), ids(MUtils.fromCriteria(on("NAME", "a\\*b?c\\d", 3), null)));
        // With a String array a record matches when any pattern does: "b*" takes bob and "a?b*"
        // takes the third NAME.
        assertEquals(List.of(2, 3), ids(MUtils.fromCriteria(on("NAME", new String[] {"b*", "a?b*"}, 2), null)));
    }

    @Test
    void refusesUnknownColumnsComparatorsAndValues() {
        SelectQuery query = TestData.empQuery();
        // Given select columns, a column outside them is refused as soon as the filter is built.
        assertThrows(IllegalArgumentException.class, () -> MUtils.fromCriteria(on("AGE", 1, 0), query.getSelectColumns()));
        assertThrows(UnsupportedOperationException.class, () -> MUtils.fromCriteria(on("ID", 1, 16), null));
        // Validation against the table definition refuses a String value for the INTEGER column
        // ID, and refuses code 8 for it.
        assertThrows(IllegalArgumentException.class, () -> MUtils.fromCriteriaWithValidate(on("ID", "one", 0), query.getTableList(), query));
        assertThrows(IllegalArgumentException.class, () -> MUtils.fromCriteriaWithValidate(on("ID", 1, 8), query.getTableList(), query));
    }
}
