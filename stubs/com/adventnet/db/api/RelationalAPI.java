// Stand-in of the host framework's persistence API, written from this library's callers; JDBC does the work.
package com.adventnet.db.api;

import com.adventnet.db.adapter.DBAdapter;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Query;
import com.adventnet.ds.query.QueryConstructionException;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.util.QueryUtil;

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

    /** Types each select column of the (select) query with the lookup that QueryUtil does for a criteria's column. */
    public void setDataType(Query query) throws QueryConstructionException {
        for (Column column : query.getSelectColumns()) {
            try {
                QueryUtil.setTypeForCriteria(new Criteria(column, null, 0), ((SelectQuery) query).getTableList());
            }
            catch (IllegalArgumentException e) {
                throw new QueryConstructionException(e.getMessage(), e);
            }
        }
    }

    public Query getModifiedQuery(Query query) throws QueryConstructionException {
        return query;
    }
}
