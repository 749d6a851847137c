/*
 * Wraps a BuildingDao with no logic of its own; the DAO is exposed as it is.
 */
package repository;

import app.db.dao.BuildingDao;

/**
 * Holds the BuildingDao; callers reach the queries through {@code dao}.
 */
public final class BuildingRepository {
    public final BuildingDao dao;

    public BuildingRepository(BuildingDao dao) {
        this.dao = dao;
    }
}
