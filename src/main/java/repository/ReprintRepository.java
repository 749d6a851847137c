/*
 * Wraps a ReprintDao with no logic of its own; the DAO is exposed as it is.
 */
package repository;

import app.db.dao.ReprintDao;

/**
 * Holds the ReprintDao; callers reach the queries through {@code dao}.
 */
public final class ReprintRepository {
    public final ReprintDao dao;

    public ReprintRepository(ReprintDao dao) {
        this.dao = dao;
    }
}
