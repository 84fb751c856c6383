// Stand-in of the host framework's persistence API, written from this library's callers; JDBC does the work.
package com.adventnet.ds.query;

import com.adventnet.db.persistence.metadata.MetaDataException;
import com.adventnet.db.persistence.metadata.util.MetaDataUtil;

/** A column compared with a value (comparator codes as in MUtils.constructFilter), or two criteria joined. */
public class Criteria {
    private Column column;
    private Object value;
    private int comparator;
    private boolean caseSensitive = true;
    private boolean negate;
    private Criteria leftCriteria;
    private Criteria rightCriteria;
    private String operator;

    public Criteria(Column column, Object value, int comparator) {
        this(column, value, comparator, true);
    }

    public Criteria(Column column, Object value, int comparator, boolean caseSensitive) {
        this.column = column;
        this.value = value;
        this.comparator = comparator;
        this.caseSensitive = caseSensitive;
    }

    private Criteria(Criteria leftCriteria, String operator, Criteria rightCriteria) {
        this.leftCriteria = leftCriteria;
        this.operator = operator;
        this.rightCriteria = rightCriteria;
    }

    public Criteria and(Criteria criteria) {
        return new Criteria(this, " AND ", criteria);
    }

    public Criteria or(Criteria criteria) {
        return new Criteria(this, " OR ", criteria);
    }

    /** Toggles the negation of this criteria and returns it. */
    public Criteria negate() {
        negate = !negate;
        return this;
    }

    public Column getColumn() {
        return column;
    }

    public Object getValue() {
        return value;
    }

    public int getComparator() {
        return comparator;
    }

    public boolean isCaseSensitive() {
        return caseSensitive;
    }

    public boolean isNegate() {
        return negate;
    }

    public Criteria getLeftCriteria() {
        return leftCriteria;
    }

    public Criteria getRightCriteria() {
        return rightCriteria;
    }

    public String getOperator() {
        return operator;
    }

    public void validateInput() {
        if (operator != null) {
            leftCriteria.validateInput();
            rightCriteria.validateInput();
            return;
        }
        boolean array = value instanceof Object[];
        if ((comparator == 8 || comparator == 9) && !array
                || (comparator == 14 || comparator == 15) && !(array && ((Object[]) value).length == 2)) {
            throw new IllegalArgumentException("Comparator " + comparator + " needs an array value (of two for BETWEEN)");
        }
        try {
            for (Object v : array ? (Object[]) value : new Object[] {value}) {
                if (column.getDataType() != null) {
                    MetaDataUtil.validate(v, column.getDataType());
                }
            }
        }
        catch (MetaDataException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }
}
