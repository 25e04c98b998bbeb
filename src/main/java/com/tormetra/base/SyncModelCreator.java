/*
 * Writes the sync configuration into the local database: one SyncConf row with a fixed id plus one
 * SyncSelectTypeConf or SyncSaveTypeConf row per synchronised type. init is the only public entry;
 * it copies URL, auth and profiles from the SyncConnect, sets fixed endpoint paths, then either
 * inserts everything on the first run or updates the SyncConf row and reconciles the type rows
 * against the lists passed in. Type rows are matched by fully qualified class name, and every
 * method is static synchronized on the class monitor, so concurrent init calls run one after
 * another.
 */
package com.tormetra.base;

import com.tormetra.android.log.WiLog;
import com.tormetra.android.sqlite.WiSQLiteOpenHelper;
import com.tormetra.android.synclog.SyncConf;
import com.tormetra.android.synclog.SyncSaveTypeConf;
import com.tormetra.android.synclog.SyncSelectTypeConf;
import com.tormetra.android.synclog.poji.Syncable;

import java.util.List;

/**
 * Helper class for initialization of SyncConf-model and its mapped types.
 *
 */
public class SyncModelCreator {

	private static final String LOGTAG = SyncModelCreator.class.getName();

	// SyncConf is used with id = 1 for current client app.
	public static final long SYNC_CONF_ID = 1;

	// Simple conf for endpoints to simplify SyncService
    private static final String SYNCSERVICE_SELECT_ENDPOINT = "/rest/sync/{deviceuid}/{profile}/select";
    /**
     * The {deviceuid} and {profile} placeholders are stored as literal text; nothing here fills
     * them in.
     */
    private static final String SYNCSERVICE_SAVE_ENDPOINT = "/rest/sync/{deviceuid}/{profile}/save";

    private static final String SYNCSERVICE_REGISTER_DEVICE_ENDPOINT = "/rest/service/device/register";
    private static final String SYNCSERVICE_NEXT_IDRANGE_ENDPOINT = "/rest/service/device/{deviceuid}/nextidrange";
    private static final String SYNCSERVICE_IDRANGE_ENDPOINT = "/rest/service/device/nextidrange";

    /**
     * Initializes the Sync environment on first run,
     * updates it otherwise.<br>
     *
     *
     * @param selectTypes List of types used in select sync process
     * @param saveTypes List of types used in sync process
     */
    public synchronized static void init(WiSQLiteOpenHelper sqLiteOpenHelper, SyncConnect syncConnect, List<Class<? extends Syncable>> selectTypes, List<Class<? extends Syncable>> saveTypes) {
        // With a null helper or connect, nothing is read or written.
        if(sqLiteOpenHelper != null && syncConnect != null) {
            SyncConf syncConf = sqLiteOpenHelper.select(SyncConf.class, SYNC_CONF_ID);
            // A missing row with id SYNC_CONF_ID marks the first run; firstRun must be taken
            // before syncConf is replaced by a new object, since afterwards it is never null.
            boolean firstRun = syncConf == null;
            if(syncConf == null) {
                syncConf = new SyncConf();
                syncConf.setId(SYNC_CONF_ID);
            }
            // These fields are overwritten on every run, so changes in SyncConnect or in the
            // endpoint constants reach an existing database through the update branch.
            syncConf.setServicebaseurl(syncConnect.getUrl());
            syncConf.setBasicauth(syncConnect.getAuth());
            syncConf.setSelectprofile(syncConnect.getProfileSelect());
            syncConf.setSaveprofile(syncConnect.getProfileSave());
            syncConf.setSelectendpoint(SYNCSERVICE_SELECT_ENDPOINT);
            syncConf.setSaveendpoint(SYNCSERVICE_SAVE_ENDPOINT);

            syncConf.setRegisterdeviceendpoint(SYNCSERVICE_REGISTER_DEVICE_ENDPOINT);
            syncConf.setNextidrangeendpoint(SYNCSERVICE_NEXT_IDRANGE_ENDPOINT);
            syncConf.setIdrangeendpoint(SYNCSERVICE_IDRANGE_ENDPOINT);

            // In both branches the SyncConf row is written before the type rows.
            if(firstRun) {
                sqLiteOpenHelper.insert(syncConf);
                initSyncSelectConfs(sqLiteOpenHelper, selectTypes);
                initSyncSaveConfs(sqLiteOpenHelper, saveTypes);
            } else {
                sqLiteOpenHelper.update(syncConf);
                updateSyncSelectConfs(sqLiteOpenHelper, selectTypes);
                updateSyncSaveConfs(sqLiteOpenHelper, saveTypes);
            }
        }
    }

	private synchronized static void initSyncSelectConfs(WiSQLiteOpenHelper sqLiteOpenHelper, List<Class<? extends Syncable>> selectTypes) {
		if(selectTypes != null && !selectTypes.isEmpty()) {
			// On first run ids come from the list position, starting at 0: types [A, B, C] become
			// rows 0, 1 and 2.
			for (int i = 0; i < selectTypes.size(); i++) {
				Class<? extends Syncable> selectType = selectTypes.get(i);
				initSyncSelectConf(sqLiteOpenHelper, i, selectType);
			}
		}
	}

	private synchronized static void initSyncSaveConfs(WiSQLiteOpenHelper sqLiteOpenHelper, List<Class<? extends Syncable>> saveTypes) {
		if (saveTypes != null && !saveTypes.isEmpty()) {
			for (int i = 0; i < saveTypes.size(); i++) {
				Class<? extends Syncable> saveType = saveTypes.get(i);
				initSyncSaveConf(sqLiteOpenHelper, i, saveType);
			}
		}
	}

	private synchronized static void updateSyncSelectConfs(WiSQLiteOpenHelper sqLiteOpenHelper, List<Class<? extends Syncable>> selectTypes) {
		// All existing rows are read once before any change, so both the add pass and the remove
		// pass compare against the state from before this call.
		List<SyncSelectTypeConf> oldSelectConfs = sqLiteOpenHelper.select(SyncSelectTypeConf.class);
		if(!(selectTypes == null || selectTypes.isEmpty())) {
			// New rows continue after the highest existing id: with rows 0 to 2 present, two new
			// types get ids 3 and 4.
			long maxId = getSyncSelectConfMaxId(sqLiteOpenHelper);
			SEARCH_NEW_TYPE: for (Class<? extends Syncable> selectType : selectTypes) {
				for (SyncSelectTypeConf oldSelectConf : oldSelectConfs) {
					if (oldSelectConf.getType().equals(selectType.getName())) {
						continue SEARCH_NEW_TYPE;
					}
				}
				maxId++;
				initSyncSelectConf(sqLiteOpenHelper, maxId, selectType);
			}
			// Second pass deletes rows whose stored type name no longer appears in the list; rows
			// just inserted are not in oldSelectConfs and are never considered here.
			SEARCH_OLD_TYPE: for (SyncSelectTypeConf oldSelectConf : oldSelectConfs) {
				for (Class<? extends Syncable> selectType : selectTypes) {
					if (oldSelectConf.getType().equals(selectType.getName())) {
						continue SEARCH_OLD_TYPE;
					}
				}
				//Old type not found in selectTypes: Delete it
				sqLiteOpenHelper.delete(oldSelectConf);
			}
		} else {
		    //No selectTypes: Delete all old selectConfs
			for (SyncSelectTypeConf oldSelectConf : oldSelectConfs) {
				sqLiteOpenHelper.delete(oldSelectConf);
			}
		}
	}

    private synchronized static void updateSyncSaveConfs(WiSQLiteOpenHelper sqLiteOpenHelper, List<Class<? extends Syncable>> saveTypes) {
        List<SyncSaveTypeConf> oldSaveConfs = sqLiteOpenHelper.select(SyncSaveTypeConf.class);
        if(!(saveTypes == null || saveTypes.isEmpty())) {
            // Same reconciliation as for select types, applied to SyncSaveTypeConf rows and their
            // own id sequence.
            long maxId = getSyncSaveConfMaxId(sqLiteOpenHelper);
            SEARCH_NEW_TYPE: for (Class<? extends Syncable> saveType : saveTypes) {
                for (SyncSaveTypeConf oldSaveConf : oldSaveConfs) {
                    if (oldSaveConf.getType().equals(saveType.getName())) {
                        continue SEARCH_NEW_TYPE;
                    }
                }
                maxId++;
                initSyncSaveConf(sqLiteOpenHelper, maxId, saveType);
            }
            SEARCH_OLD_TYPE: for (SyncSaveTypeConf oldSaveConf : oldSaveConfs) {
                for (Class<? extends Syncable> saveType : saveTypes) {
                    if (oldSaveConf.getType().equals(saveType.getName())) {
                        continue SEARCH_OLD_TYPE;
                    }
                }
                //Old type not found in saveTypes: Delete it
                sqLiteOpenHelper.delete(oldSaveConf);
            }
        } else {
            //No saveTypes: Delete all old saveConfs
            for (SyncSaveTypeConf oldSaveConf : oldSaveConfs) {
                sqLiteOpenHelper.delete(oldSaveConf);
            }
        }
    }

    private synchronized static void initSyncSelectConf(WiSQLiteOpenHelper sqLiteOpenHelper, long id, Class<? extends Syncable> selectType) {
        WiLog.d(LOGTAG, "init syncselectconf (id = " + id + ", type = " + selectType.getName());
        SyncSelectTypeConf syncSelectConf = new SyncSelectTypeConf();
        syncSelectConf.setId(id);
        // Each new row starts with synclogid -1; existing rows keep their synclogid because the
        // update pass never rewrites them.
        syncSelectConf.setSynclogid(-1);
        syncSelectConf.setType(selectType.getName());
        sqLiteOpenHelper.insert(syncSelectConf);
    }

    private synchronized static void initSyncSaveConf(WiSQLiteOpenHelper sqLiteOpenHelper, long id, Class<? extends Syncable> saveType) {
        WiLog.d(LOGTAG, "init syncsaveconf (id = " + id + ", type = " + saveType.getName());
        SyncSaveTypeConf syncSaveConf = new SyncSaveTypeConf();
        syncSaveConf.setId(id);
        syncSaveConf.setSynclogid(-1);
        syncSaveConf.setType(saveType.getName());
        sqLiteOpenHelper.insert(syncSaveConf);
    }

	private synchronized static long getSyncSelectConfMaxId(WiSQLiteOpenHelper sqLiteOpenHelper) {
		long maxValue = sqLiteOpenHelper.selectMaxId(SyncSelectTypeConf.class);
		// A negative result from selectMaxId is treated as 0, so the first new id is then 1.
		if(maxValue < 0) {
			maxValue = 0;
		}
		return maxValue;
	}

	private synchronized static long getSyncSaveConfMaxId(WiSQLiteOpenHelper sqLiteOpenHelper) {
		long maxValue = sqLiteOpenHelper.selectMaxId(SyncSaveTypeConf.class);
		if(maxValue < 0) {
			maxValue = 0;
		}
		return maxValue;
	}

}
