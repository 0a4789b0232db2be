// Stand-in for LitePal 2.x FluentQuery (guolindev): a where clause with its values, run by find.
package org.litepal;

import java.util.Arrays;
import java.util.List;

public class FluentQuery {
    String[] mConditions;

    FluentQuery() {
    }

    public <T> List<T> find(Class<T> modelClass) {
        String where = mConditions == null || mConditions.length == 0 ? null : mConditions[0];
        String[] args = where == null ? null : Arrays.copyOfRange(mConditions, 1, mConditions.length);
        return LitePal.query(modelClass, where, args);
    }
}
