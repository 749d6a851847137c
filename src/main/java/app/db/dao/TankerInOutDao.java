package app.db.dao;

import com.i2i.itanker.model.TankerInOut;

import java.util.List;

/**
 * Entry/exit records and their upload flags. An entry is pending while isInSync=0, an exit while
 * isOutSync=0 with an exit user set; isSyncing marks rows whose upload is under way.
 */
public interface TankerInOutDao {
    void insert(TankerInOut tankerInOut);

    void updateAll(List<TankerInOut> tankers);

    List<TankerInOut> pendingEntries();

    List<TankerInOut> pendingExits();

    void markEntryUploaded(String inGuid);

    void markExitUploaded(String outGuid);

    void clearSyncing(int id);

    void clearAllSyncing();

    int unsyncedEntryCount();

    int offlineCount();

    List<TankerInOut> openEntries(int userId);
}
