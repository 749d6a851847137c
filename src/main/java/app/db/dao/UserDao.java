/*
 * Declares storage for one cached user: insert, clear, and lookup by credentials.
 */
package app.db.dao;

import com.i2i.itanker.model.User;

/**
 * The logged-in user, kept for offline login. findUser returns null when no row matches both the
 * user name and the password.
 */
public interface UserDao {
    User findUser(String userName, String password);

    void insert(User user);

    void deleteAll();
}
