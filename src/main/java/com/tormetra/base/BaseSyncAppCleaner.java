package com.tormetra.base;

import android.content.Context;

import com.tormetra.android.common.pojo.DatabaseState;
import com.tormetra.android.common.util.DatetimeUtils;
import com.tormetra.android.log.WiLog;
import com.tormetra.android.sqlite.WiSQLiteOpenHelper;
import com.tormetra.android.synclog.SyncSaveTypeConf;
import com.tormetra.android.synclog.SyncState;
import com.tormetra.android.synclog.poji.Syncable;
import com.tormetra.base.pojo.simple.ProcessingtypeActivation;
import com.tormetra.base.pojo.simple.SimpleProcessing;

import java.util.List;

public abstract class BaseSyncAppCleaner implements SyncAppCleaner {

    private static final String LOGTAG = BaseSyncAppCleaner.class.getName();
	private Context context;
	/**
	 * Starts as true. needsCleanByDatabaseState sets it to false whenever it reports that a clean
	 * is due.
	 */
	protected boolean cleaned = true;

	@Override
	public Context getContext() {
		return context;
	}

	@Override
	public void setContext(Context context) {
		this.context = context;
	}

	/** Gets a boolean whether the values have been cleaned
	 * in the last clean request or not. */
	@Override
    public boolean isCleaned(){
        return this.cleaned;
    }


	/** Überprüft, ob das letzte Aufräumen länger als ageInMillis zurückliegt.
	 * Liefert true, wenn noch kein Datenbankstatus existiert (dieser wird dann angelegt). */
	protected boolean needsCleanByDatabaseState(WiSQLiteOpenHelper wiSQLiteOpenHelper, long ageInMillis){
		long nowUTC = DatetimeUtils.currentTimeMillisUTC();
		// The database state is kept as a single row with id 1.
		DatabaseState databaseState = wiSQLiteOpenHelper.select(DatabaseState.class, 1L);
		if(databaseState == null){
			databaseState = new DatabaseState();
			databaseState.setId(1L);
			// On first run the row is created without a last-clean time, and a clean is reported
			// as due.
			wiSQLiteOpenHelper.insert(databaseState);
            this.cleaned = false;
			return true;
		}

		long lastCleanUTC = databaseState.getLastclean();
		// Strictly greater than: with ageInMillis 86400000, a clean at 10:00 is due only after
		// 10:00 the next day.
		if (nowUTC - lastCleanUTC > ageInMillis){
            this.cleaned = false;
			return true;
		}
		return false;
	}

	protected void updateLastCleanInDatabaseStateByNowUTC(WiSQLiteOpenHelper wiSQLiteOpenHelper) {
		long nowUTC = DatetimeUtils.currentTimeMillisUTC();
		updateLastCleanInDatabaseState(wiSQLiteOpenHelper, nowUTC);
	}

	protected void updateLastCleanInDatabaseState(WiSQLiteOpenHelper wiSQLiteOpenHelper, long timeMillisUTC) {
		// Expects row 1 to exist, as created by needsCleanByDatabaseState.
		DatabaseState databaseState = wiSQLiteOpenHelper.select(DatabaseState.class, 1L);
		databaseState.setLastclean(timeMillisUTC);
		wiSQLiteOpenHelper.update(databaseState);
	}

	/** Gibt das Ende des letzten erfolgreichen Syncs zurück, falls keiner vorliegt die aktuelle Zeit (UTC). */
	protected long getLastSyncSuccessUTC(WiSQLiteOpenHelper wiSQLiteOpenHelper) {
		SyncState syncState = wiSQLiteOpenHelper.select(SyncState.class, 1L);
		// A missing state or a value of 0 means no successful sync yet, so the current time is
		// returned.
		if (syncState!=null && syncState.getLastsuccessendutc()>0) {
			long lastsuccess = syncState.getLastsuccessendutc();
			return lastsuccess;
		}
		return DatetimeUtils.currentTimeMillisUTC();
	}

	protected List<SimpleProcessing> getSyncedSimpleProcessings(WiSQLiteOpenHelper wiSQLiteOpenHelper){
		String where = "synced = ?";
		String[] arguments = new String[]{"1"};
		return wiSQLiteOpenHelper.select(SimpleProcessing.class, where, arguments);
	}

    protected List<ProcessingtypeActivation> getProcessingtypeActivations(WiSQLiteOpenHelper wiSQLiteOpenHelper, long processingId){
        String where = "processing_id = ?";
        String[] arguments = new String[]{"" + processingId};
        return wiSQLiteOpenHelper.select(ProcessingtypeActivation.class, where, arguments);
    }
    
	protected long getLastSavedSynclogId(WiSQLiteOpenHelper wiSQLiteOpenHelper, Class<? extends Syncable> clazz) {
		// The entry is looked up by the fully qualified class name of the syncable type. A type
		// that is not saved to the server has none: -1, nothing saved.
		SyncSaveTypeConf lastSaved = wiSQLiteOpenHelper.select(SyncSaveTypeConf.class, "type", clazz.getName());
		long lastSynclogIdSaved = lastSaved != null ? lastSaved.getSynclogid() : -1;
		return lastSynclogIdSaved;
	}

	/**
	 * An object counts as on the server only if it is persisted (id > 0), flagged as synced, and
	 * its synclog id is not newer than the last one saved for its type.
	 */
	protected boolean isSavedToServer(Syncable object, long lastSynclogIdSaved){
        return (
				object != null 
				&& object.getId() > 0 
				&& object.getSynclogId() <= lastSynclogIdSaved
				&& object.isSynced()
		);
	} 

	protected void addObjectsToDeleteList(
			WiSQLiteOpenHelper wiSQLiteOpenHelper,
			List<Class> classesToClean,
			String query,
			String[] args,
			List<Object> objectsToDelete
	){
		for(Class classToClean : classesToClean) {
			addObjectsToDeleteList(wiSQLiteOpenHelper, classToClean, query, args, objectsToDelete);
		}
	}

	protected void addObjectsToDeleteList(
			WiSQLiteOpenHelper wiSQLiteOpenHelper,
			Class classToClean,
			String query,
			String[] args,
			List<Object> objectsToDelete
	){
		List objects = wiSQLiteOpenHelper.select(classToClean, query, args);
		if(objects != null) {
			// Null results are skipped. The list is only appended to, so one list can collect
			// objects across several classes.
			objectsToDelete.addAll(objects);
		}
	}

    protected <T> void cleanInCharges(WiSQLiteOpenHelper wiSQLiteOpenHelper, int charge, String label, Class<T> classToDelete, String query, String[] args){
    	// The query must not already contain limit or offset, and the same args are used for every
    	// charge. With charge 500 this runs "... limit 500" again and again: the rows of a deleted
    	// charge no longer match, so the next ones move up to the start.
    	query += " limit " + charge;
    	
    	int counter = 0;
    	while (true) {
    		counter++;
	        List<T> objectsToDelete = wiSQLiteOpenHelper.rawSelect(classToDelete, query, args);
	
	        if (objectsToDelete == null || objectsToDelete.isEmpty()) {
				break;
			} else {
				int resultSize = objectsToDelete.size();
				WiLog.d(LOGTAG, "cleanInCharges - " + label + ": charge #" + counter + " (resultSize = " + resultSize + ")");
		        wiSQLiteOpenHelper.deleteList(objectsToDelete);
		        // A full charge may have a successor; a shorter one is the last.
		        if (resultSize!=charge) {
					// no next charge
					WiLog.d(LOGTAG, "cleanInCharges - " + label + ": no next charge (resultSize = " + resultSize + ")");
					return;
				}
			}
        }
        // Reached only when a charge returns no rows.
        WiLog.d(LOGTAG, "cleanInCharges - " + label + ": no next charge (resultSize = " + 0 + ")");
        
    }
}
