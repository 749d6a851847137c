/*
 * Wraps a TankerDao with no logic of its own; the DAO is exposed as it is.
 */
package repository;

import app.db.dao.TankerDao;

/**
 * Holds the TankerDao; callers reach the queries through {@code dao}.
 */
public final class TankerRepository {
    public final TankerDao dao;

    public TankerRepository(TankerDao dao) {
        this.dao = dao;
    }
}
