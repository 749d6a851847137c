/*
 * Wraps a UserDao with no logic of its own; the DAO is exposed as is.
 */
package repository;

import app.db.dao.UserDao;

/**
 * Holds the UserDao; callers reach the queries through {@code dao}.
 */
public final class UserRepository {
    public final UserDao dao;

    public UserRepository(UserDao dao) {
        this.dao = dao;
    }
}
