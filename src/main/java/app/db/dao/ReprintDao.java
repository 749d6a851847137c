/*
 * Declares how reprint records are inserted and cleared, and how they are looked up by entry flag,
 * exit date, or token and guid.
 */
package app.db.dao;

import com.i2i.itanker.model.Reprint;

import java.util.List;

public interface ReprintDao {
    void insert(Reprint reprint);

    void deleteAll();

    List<Reprint> getAll();
    
    List<Reprint> getByEntry(boolean entry);
    
    List<Reprint> getByExitDate(String exitDate);

    Reprint getByTokenAndGuid(int token, String guid);
}
