// Stand-in of the host framework's persistence API, written from this library's callers; JDBC does the work.
package com.adventnet.ds.query.util;

import com.adventnet.db.persistence.metadata.ColumnDefinition;
import com.adventnet.db.persistence.metadata.MetaDataException;
import com.adventnet.db.persistence.metadata.TableDefinition;
import com.adventnet.db.persistence.metadata.util.MetaDataUtil;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Table;

import java.util.List;

public final class QueryUtil {
    private QueryUtil() {
    }

    /** Types the column of each simple criteria from the definition of the listed table with its table alias. */
    public static void setTypeForCriteria(Criteria criteria, List<Table> tables) {
        if (criteria.getOperator() != null) {
            setTypeForCriteria(criteria.getLeftCriteria(), tables);
            setTypeForCriteria(criteria.getRightCriteria(), tables);
            return;
        }
        Column column = criteria.getColumn();
        Table table = tables.stream().filter(t -> t.getTableAlias().equals(column.getTableAlias()))
                .findFirst().orElseThrow(() -> new IllegalArgumentException("Unknown table " + column.getTableAlias()));
        try {
            TableDefinition td = MetaDataUtil.getTableDefinitionByName(table.getTableName());
            ColumnDefinition cd = td == null ? null : td.getColumnDefinitionByName(column.getColumnName());
            if (cd == null) {
                throw new IllegalArgumentException("Unknown column " + table.getTableName() + "." + column.getColumnName());
            }
            column.setDefinition(cd);
        }
        catch (MetaDataException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }
}
