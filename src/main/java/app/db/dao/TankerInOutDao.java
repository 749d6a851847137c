/*
 * Declares the reads and writes for entry and exit records: inserting and updating them, listing
 * what is still to upload, marking records uploaded, and counting what remains.
 */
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

    /**
     * Matches the record by its entry guid, not its row id; markExitUploaded uses the separate
     * exit guid.
     */
    void markEntryUploaded(String inGuid);

    void markExitUploaded(String outGuid);

    /** Clears isSyncing on the row with this id. */
    void clearSyncing(int id);

    /** Clears isSyncing on every row. */
    void clearAllSyncing();

    int unsyncedEntryCount();

    /** The number of records with a pending entry or a pending exit. */
    int pendingUploadCount();

    /** The open entries (type 'IT') made by this user, newest first. */
    List<TankerInOut> getTankerInOuts(int userId);
}
