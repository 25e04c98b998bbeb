package com.tormetra.android.synclog;

import com.tormetra.android.log.WiLog;
import com.tormetra.android.sqlite.WiSQLiteOpenHelper;
import com.tormetra.android.sqlite.stat.DeleteObjectStatement;
import com.tormetra.android.sqlite.stat.UpdateObjectStatement;
import com.tormetra.android.sqlite.stat.WriteStatement;
import com.tormetra.android.synclog.poji.Syncable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * singleton class
 * - caches ID ranges and nextNegativeIds
 */
public final class SyncCache {

    private static final String LOGTAG = SyncCache.class.getName();

    private static SyncCache INSTANCE;

    /**
     * next negative id to hand out per class
     */
    private final Map<Class<? extends Syncable>, Long> nextNegativeIds = new HashMap<>();
    private final Map<Class<? extends Syncable>, Long> nextSynclogIds = new HashMap<>();

    private List<IdRange> idRanges = null;

    private IdRange currentIdRange = null;
    private int currentIdRangeIdx = 0;

    private boolean idRangesBlocked;

    public static synchronized SyncCache getInstance() {
        if(INSTANCE == null) {
            INSTANCE = new SyncCache();
        }
        return INSTANCE;
    }

    /**
     * calculates next negative id
     * - based on cached id and available ids from synciddb (that are not cached)
     */
    public long getNextNegativeId(WiSQLiteOpenHelper dbHelper, Class<? extends Syncable> syncableClass) {
        // A cached value of zero or above counts as missing, so the next id is read from the db
        // again. Example: the db returns -5, so this call hands out -5 and caches -6 for the next
        // call.
        long nextNegativeId;
        Long nextNegativeIdFromCache = nextNegativeIds.get(syncableClass);
        if(nextNegativeIdFromCache == null || nextNegativeIdFromCache >= 0) {
            //nextNegativeId is null if not initialized
            //nextNegativeId >= 0 means we have a wrong strategy executing the negative integer ids starting with zero
            nextNegativeId = dbHelper.selectNextNegativeId(syncableClass);
        } else {
            nextNegativeId = nextNegativeIdFromCache;
        }
        // The cache always holds the value to hand out next, counting downward.
        nextNegativeIds.put(syncableClass, nextNegativeId - 1);
        return nextNegativeId;
    }

    public long getNextSynclogId(WiSQLiteOpenHelper dbHelper, Class<? extends Syncable> syncableClass) {
        long nextSynclogId;
        Long nextSynclogIdFromCache = nextSynclogIds.get(syncableClass);
        // A cached value of zero or below is re-read from the db. Example: the last synclog id is
        // 10, so this call returns 11 and caches 12.
        if(nextSynclogIdFromCache == null || nextSynclogIdFromCache <= 0) {
            //synclogid is null if not initialized
            //synclogid <= 0 means we have a wrong strategy executing the synclogids starting with zero
            nextSynclogId = getLastSynclogId(dbHelper, syncableClass) + 1;
        } else {
            nextSynclogId = nextSynclogIdFromCache;
        }
        // The cache always holds the value to hand out next, counting upward.
        nextSynclogIds.put(syncableClass, nextSynclogId + 1);
        return nextSynclogId;
    }

    public long getLastSynclogId(WiSQLiteOpenHelper dbHelper, Class<? extends Syncable> syncableClass) {
        // The SyncSaveTypeConf row is found by the fully qualified class name.
        SyncSaveTypeConf typeConf = dbHelper.select(SyncSaveTypeConf.class, "type", String.valueOf(syncableClass.getName()));
        return typeConf.getSynclogid();
    }

    /**
     * get the next usable id
     *
     * - if ID ranges blocked - getting a new id is not allowed
     *      - SyncSave can take long time (and several operations)
     *      - if we delete an id-range that is already used (for example duringt saving) we get consistency problems
     * - if no ids are available getting a new id is not allowed
     */
    public long getNextId(WiSQLiteOpenHelper dbHelper) throws IdRangesException {
        long nextId;

        if(idRangesBlocked) {
            throw new IdRangesException("id ranges blocked");
        }

        // getFreeIdsCount reloads idRanges from the db and restarts at the first range. Ids handed
        // out earlier must already be written back, or they would be handed out again.
        if(getFreeIdsCount(dbHelper) == 0) {
            throw new IdRangesException("id ranges insufficient");
        }

        nextId = getNextIdInternal();

        // Persists the advanced next values. Without this, the reload in the next call would hand
        // out the same ids again.
        freshUpIdRangesInDB(dbHelper);

        return nextId;
    }

    /**
     * get a list of the next usable ids
     *
     * - if ID ranges blocked - getting a new id is not allowed
     *      - SyncSave can take long time (and several operations)
     *      - if we delete an id-range that is already used (for example duringt saving) we get consistency problems
     * - if not enough ids are available getting the new ids is not allowed
     *
     * @param count - number of ids to get
     */
    public long[] getNextIds(WiSQLiteOpenHelper dbHelper, long count) throws IdRangesException {

        long[] nextIds;

        if(idRangesBlocked) {
            throw new IdRangesException("id ranges blocked");
        }

        // All ids are checked up front, so either the whole batch is handed out or none is.
        if(getFreeIdsCount(dbHelper) < count) {
            throw new IdRangesException("id ranges insufficient");
        }

        nextIds = new long[(int) count];
        for(int i=0; i<nextIds.length; i++) {
            nextIds[i] = getNextIdInternal();
        }

        // Written back once, after the whole batch.
        freshUpIdRangesInDB(dbHelper);

        return nextIds;

    }

    /**
     * Requires currentIdRange to be non-null, which the free-count check in the callers ensures.
     * After the last id of a range, next moves past end and the following range becomes current.
     */
    private long getNextIdInternal() {
        long nextIdFromCache = currentIdRange.getNext();
        currentIdRange.setNext(nextIdFromCache + 1);
        if(nextIdFromCache >= currentIdRange.getEnd()) {
            //try next id-range
            if(currentIdRangeIdx + 1 < idRanges.size()) {
                currentIdRange = idRanges.get(++currentIdRangeIdx);
            }
        }
        return nextIdFromCache;
    }

    public long getFreeIdsCount(WiSQLiteOpenHelper dbHelper) {
        return getFreeIdsCount(dbHelper, false);
    }

    /**
     * @param forceCheckAgainstDb
     *      - get ranges from db and do not use the already cached range
     */
    public long getFreeIdsCount(WiSQLiteOpenHelper dbHelper, boolean forceCheckAgainstDb) {
        // The forced path counts every stored range, whatever its valid flag, and leaves the cache
        // untouched.
        if(forceCheckAgainstDb) {
            List<IdRange> rangesFromDB = getAllIdRanges(dbHelper);
            return countFreeIds(rangesFromDB);
        } else {
            refreshIdRangesCache(dbHelper);
            return countFreeIds(idRanges);
        }
    }

    public List<IdRange> getAllIdRanges(WiSQLiteOpenHelper dbHelper) {
        return dbHelper.select(IdRange.class, "next");
    }

    public List<IdRange> getValidIdRanges(WiSQLiteOpenHelper dbHelper) {
        return dbHelper.select(IdRange.class, "valid = ?", new String[]{"1"}, "next");
    }

    public List<IdRange> getInvalidIdRanges(WiSQLiteOpenHelper dbHelper) {
        // A null valid column counts as invalid.
        return dbHelper.select(IdRange.class, "valid is null OR valid = ?", new String[]{"0"}, "next");
    }

    private long countFreeIds(List<IdRange> ranges) {
        long freeIds = 0;
        if(ranges != null) {
            for(IdRange idRange : ranges) {
                // Both bounds are inclusive. Example: next 5 and end 9 give 5 free ids.
                freeIds += idRange.getEnd() - idRange.getNext() + 1;
            }
        }
        return freeIds;
    }

    private void refreshIdRangesCache(WiSQLiteOpenHelper dbHelper) {
        WiLog.d(LOGTAG, "refreshIdRangesCache");
        // With IDRANGE_MULTIPLE only validated ranges can hand out ids; otherwise every stored
        // range can.
        if(SyncUtils.getIdrangeInterfaceVersion(dbHelper.getContext()) == SyncInterfaces.IDRANGE_MULTIPLE) {
            idRanges = getValidIdRanges(dbHelper);
        } else {
            idRanges = getAllIdRanges(dbHelper);
        }
        // The position always restarts at the first range, ordered by next; it is null when there
        // are no ranges.
        currentIdRange = null;
        currentIdRangeIdx = 0;
        if(idRanges != null && !idRanges.isEmpty()) {
            currentIdRange = idRanges.get(currentIdRangeIdx);
        }
    }

    private void blockIdRanges() {
        WiLog.d(LOGTAG, "ID RANGES BLOCKED");
        idRangesBlocked = true;
    }

    private void unblockIdRanges() {
        WiLog.d(LOGTAG, "ID RANGES UNBLOCKED");
        idRangesBlocked = false;
    }

    /**
     *
     * @param remoteIdRanges - id-ranges received from remote; only well-formed ranges are inserted
     * @param clientIdChecks - confirmed or rejected id-ranges; valid ones are updated, the others deleted
     */
    public void updateIdRanges(WiSQLiteOpenHelper dbHelper, List<Remoteidrange> remoteIdRanges, List<Clientidcheck> clientIdChecks) {

        //new IdRanges received from remote
        if(remoteIdRanges != null && !remoteIdRanges.isEmpty()) {
            for(Remoteidrange remoteRange : remoteIdRanges) {
                long first = remoteRange.getFirst();
                long last = remoteRange.getLast();
                // Only positive, non-inverted ranges are stored; the new range starts handing out
                // at first.
                if(first > 0 && last > 0 && first <= last) {
                    IdRange idRange = new IdRange();
                    idRange.setNext(first);
                    idRange.setEnd(last);
                    idRange.setRemoteId(remoteRange.getIdorigin());
                    // The new range stays unvalidated until a client id check marks it valid.
                    dbHelper.insertWithNextPositiveId(idRange);
                    WiLog.d(LOGTAG, "updateIdRanges: NEW ID-RANGE: " + idRange.toString());
                }
            }
        }

        //confirmed or wiped old IdRanges received from remote
        if(clientIdChecks != null && !clientIdChecks.isEmpty()) {

            //all methods using SyncCache should be blocked now
            blockIdRanges();

            // The range is looked up by remoteId first, then by its last id.
            for (Clientidcheck check : clientIdChecks) {
                IdRange idRange = null;
                Long remoteId = check.getRemoteId();
                Long lastInRange = check.getLast();
                if (remoteId != null && remoteId > 0) {
                    idRange = dbHelper.select(IdRange.class, "remoteId", remoteId + "");
                }
                if (idRange == null && lastInRange != null && lastInRange > 0) {
                    idRange = dbHelper.select(IdRange.class, "end", lastInRange + "");
                }
                if (idRange != null) {
                    // A range that is no longer well-formed is deleted even when the check says it
                    // is valid.
                    if (check.isValid() && idRange.getNext() > 0 && idRange.getEnd() > 0 && idRange.getNext() <= idRange.getEnd()) {
                        //update remoteId
                        if (remoteId != null) {
                            // A check without a remoteId keeps the stored one.
                            idRange.setRemoteId(remoteId);
                        }
                        idRange.setValid(true);
                        dbHelper.update(idRange);
                        WiLog.d(LOGTAG, "updateIdRanges: ID-RANGE UPDATED: " + idRange.toString());
                    } else {
                        //delete idRange
                        dbHelper.delete(idRange);
                        WiLog.d(LOGTAG, "updateIdRanges: INVALID ID-RANGE DELETED : " + idRange.toString());
                    }
                }
            }

            //refresh cache and unblock services
            refreshIdRangesCache(dbHelper);
            // Unblocking comes only after the refresh, so the next getNextId sees the updated
            // ranges.
            unblockIdRanges();

        }

    }

    /**
     * Only the per-class counters are reset; id ranges in the db and the cache stay as they are.
     */
    public void clear(WiSQLiteOpenHelper dbHelper) {
        //TODO SYNC: remove idRange from DB?
        nextNegativeIds.clear();
        nextSynclogIds.clear();
    }

    /**
     * writes the cached id ranges back to the db
     * - used-up ranges are deleted, the others updated
     */
    private void freshUpIdRangesInDB(WiSQLiteOpenHelper dbHelper) {
        List<WriteStatement> writeStatements = createFreshUpIdRangesStatements();
        // No statements are built when no ranges are cached, and then the db is not written.
        if(!writeStatements.isEmpty()) {
            dbHelper.executeWriteStatements(writeStatements);
        }
    }

    private List<WriteStatement> createFreshUpIdRangesStatements() {
        List<WriteStatement> writeStatements = new ArrayList<>();
        if(idRanges != null) {
            for(IdRange idRange : idRanges) {
                try {
                    if(idRange.getNext() > idRange.getEnd()) {
                        writeStatements.add(new DeleteObjectStatement(idRange));
                    } else {
                        writeStatements.add(new UpdateObjectStatement(idRange));
                    }
                } catch (Exception e) {
                    // A range whose statement cannot be built is skipped, and the others are still
                    // written.
                    e.printStackTrace();
                }
            }
        }
        return writeStatements;
    }

}
