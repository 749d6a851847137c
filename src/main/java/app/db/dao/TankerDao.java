/*
 * Declares how stored tankers are read, inserted singly or as a batch, and cleared.
 */
package app.db.dao;

import com.i2i.itanker.model.Tanker;

import java.util.List;

public interface TankerDao {
    List<Tanker> getAll();

    void insert(Tanker tanker);

    void insertAll(List<Tanker> tankers);

    void deleteAll();

}
