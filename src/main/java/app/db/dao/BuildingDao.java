/*
 * Declares how stored buildings are read, cleared and inserted as a batch.
 */
package app.db.dao;

import com.i2i.itanker.model.Building;

import java.util.List;

public interface BuildingDao {
    List<Building> getAll();

    void deleteAll();

    void insertAll(List<Building> buildings);
}
