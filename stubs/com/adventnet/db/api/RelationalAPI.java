// Stand-in of the host framework's persistence API, written from this library's callers; JDBC does the work.
package com.adventnet.db.api;

import com.adventnet.db.adapter.DBAdapter;
import com.adventnet.db.persistence.metadata.ColumnDefinition;
import com.adventnet.db.persistence.metadata.MetaDataException;
import com.adventnet.db.persistence.metadata.TableDefinition;
import com.adventnet.db.persistence.metadata.util.MetaDataUtil;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Query;
import com.adventnet.ds.query.QueryConstructionException;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.Table;

import java.util.List;

public final class RelationalAPI {
    private static final RelationalAPI INSTANCE = new RelationalAPI();

    private final DBAdapter dbAdapter = new DBAdapter();

    private RelationalAPI() {
    }

    public static RelationalAPI getInstance() {
        return INSTANCE;
    }

    public DBAdapter getDBAdapter() {
        return dbAdapter;
    }

    /** Sets each select column's data type, type and definition from MetaDataUtil; the query is a SelectQuery. */
    public void setDataType(Query query) throws QueryConstructionException {
        List<Table> tables = ((SelectQuery) query).getTableList();
        for (Column column : query.getSelectColumns()) {
            Table table = tables.stream().filter(t -> t.getTableAlias().equals(column.getTableAlias())).findFirst()
                    .orElseThrow(() -> new QueryConstructionException("Unknown table alias [" + column.getTableAlias() + "]"));
            try {
                TableDefinition td = MetaDataUtil.getTableDefinitionByName(table.getTableName());
                ColumnDefinition cd = td == null ? null : td.getColumnDefinitionByName(column.getColumnName());
                if (cd == null) {
                    throw new QueryConstructionException("Unknown column [" + table.getTableName() + "." + column.getColumnName() + "]");
                }
                column.setDefinition(cd);
            }
            catch (MetaDataException e) {
                throw new QueryConstructionException(e.getMessage(), e);
            }
        }
    }

    /** The query to run: here the one given. */
    public Query getModifiedQuery(Query query) throws QueryConstructionException {
        return query;
    }
}
