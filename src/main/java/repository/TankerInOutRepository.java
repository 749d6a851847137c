/*
 * Wraps a TankerInOutDao with no logic of its own; the DAO is exposed as it is.
 */
package repository;

import app.db.dao.TankerInOutDao;

/**
 * Holds the TankerInOutDao; callers reach the queries through {@code dao}.
 */
public final class TankerInOutRepository {
    public final TankerInOutDao dao;

    public TankerInOutRepository(TankerInOutDao dao) {
        this.dao = dao;
    }
}
