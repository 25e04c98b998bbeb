/*
 * Keeps one process-wide manager that hands out one WiSQLiteOpenHelper per database name. Callers
 * use the static getSqlHelper overloads. These create the singleton through getInstance if needed,
 * then delegate to the matching getSqlHelperInstance overload. That overload looks the helper up
 * in a map keyed by SQLiteParams.getDatabaseName() and, only on a miss, calls the matching
 * createSqlHelper to build one and cache it. The overload families differ only in whether an index
 * list and a listener are forwarded to the helper constructor.
 */
package com.tormetra.android.sqlite;

import android.content.Context;

import com.tormetra.android.core.R;
import com.tormetra.android.log.WiLog;
import com.tormetra.android.sqlite.params.ModelIndexParam;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * This class is a wrapper for Android Helper classes like
 * SQliteOpenHelpers or DatabaseConnections.
 */
public final class WiDatabaseManager {

    private static final String LOGTAG = WiDatabaseManager.class.getName();

    /**
     * Global flag that stays false until a manager is constructed; each construction overwrites it
     * with the boolean resource value.
     */
    public static boolean HANDLE_NULLABLE_DATATYPES;

    private static WiDatabaseManager INSTANCE;

    /**
     * Helpers keyed by database name; nothing here removes or replaces an entry, so the first
     * helper built for a name is reused for the life of the manager.
     */
    private Map<String, WiSQLiteOpenHelper> sqlHelpers = new HashMap<String, WiSQLiteOpenHelper>();

    /**
     * INIT
     * 
     * @param context
     */
    public WiDatabaseManager(Context context) {
        WiLog.d(LOGTAG, "CREATED");

		HANDLE_NULLABLE_DATATYPES = context.getResources().getBoolean(R.bool.tormetra_sqlite_handle_nullable_datatypes);
    }

	/**
	 * The static entry points synchronize on the class, so lookup and creation for a name run
	 * under one lock when callers go through them.
	 */
	public synchronized static WiSQLiteOpenHelper getSqlHelper(Context context, SQLiteParams sqlparam,
                                                               Collection<Class<?>> modellist) {

		return getInstance(context).getSqlHelperInstance(context, sqlparam, modellist);
	}

	public synchronized static WiSQLiteOpenHelper getSqlHelper(Context context, SQLiteParams sqlparam,
															   Collection<Class<?>> modellist, WiSQLiteOpenHelperListener sqlHandlerListener) {

		return getInstance(context).getSqlHelperInstance(context, sqlparam, modellist, sqlHandlerListener);
	}

	public synchronized static WiSQLiteOpenHelper getSqlHelper(Context context, SQLiteParams sqlparam,
                                                               Collection<Class<?>> modellist, Collection<ModelIndexParam> indexlist) {

		return getInstance(context).getSqlHelperInstance(context, sqlparam, modellist, indexlist);
	}

	public synchronized static WiSQLiteOpenHelper getSqlHelper(Context context, SQLiteParams sqlparam,
															   Collection<Class<?>> modellist, Collection<ModelIndexParam> indexlist, WiSQLiteOpenHelperListener sqlHandlerListener) {

		return getInstance(context).getSqlHelperInstance(context, sqlparam, modellist, indexlist, sqlHandlerListener);
	}

	/**
	 * Creates the single manager lazily from the application context; later calls ignore their
	 * context argument.
	 */
	public synchronized static WiDatabaseManager getInstance(Context context) {
        if (INSTANCE == null) {
			INSTANCE = new WiDatabaseManager(context.getApplicationContext());
        }
        return INSTANCE;
    }

	/**
	 * Returns the cached helper for the database name if there is one and ignores the model list
	 * passed now. On a miss it builds a helper with the caller's context, not the application
	 * context. Example: two calls for 'app.db' with different model lists both get the helper
	 * built from the first list.
	 */
	public WiSQLiteOpenHelper getSqlHelperInstance(Context context, SQLiteParams sqlparam,
			Collection<Class<?>> modellist) {
        String dbName = sqlparam.getDatabaseName();
        WiSQLiteOpenHelper sqlHelper = sqlHelpers.get(dbName);
        if (sqlHelper == null) {
			sqlHelper = createSqlHelper(context, sqlparam, modellist);
            sqlHelpers.put(dbName, sqlHelper);
        }
        return sqlHelper;
    }

	/**
	 * Follows the same lookup-or-create rule; the index list is used only when no helper exists
	 * yet for the name.
	 */
	public WiSQLiteOpenHelper getSqlHelperInstance(Context context, SQLiteParams sqlparam,
			Collection<Class<?>> modellist, Collection<ModelIndexParam> indexlist) {
        String dbName = sqlparam.getDatabaseName();
        WiSQLiteOpenHelper sqlHelper = sqlHelpers.get(dbName);
        if (sqlHelper == null) {
			sqlHelper = createSqlHelper(context, sqlparam, modellist, indexlist);
            sqlHelpers.put(dbName, sqlHelper);
        }
        return sqlHelper;
    }

	/**
	 * Follows the same rule; the listener is passed to the helper only when it is first built for
	 * this name.
	 */
	public WiSQLiteOpenHelper getSqlHelperInstance(Context context, SQLiteParams sqlparam,
												   Collection<Class<?>> modellist, WiSQLiteOpenHelperListener sqlHandlerListener) {
		String dbName = sqlparam.getDatabaseName();
		WiSQLiteOpenHelper sqlHelper = sqlHelpers.get(dbName);
		if (sqlHelper == null) {
			sqlHelper = createSqlHelper(context, sqlparam, modellist, sqlHandlerListener);
			sqlHelpers.put(dbName, sqlHelper);
		}
		return sqlHelper;
	}

	public WiSQLiteOpenHelper getSqlHelperInstance(Context context, SQLiteParams sqlparam,
			Collection<Class<?>> modellist, Collection<ModelIndexParam> indexlist, WiSQLiteOpenHelperListener sqlHandlerListener) {
        String dbName = sqlparam.getDatabaseName();
        WiSQLiteOpenHelper sqlHelper = sqlHelpers.get(dbName);
        if (sqlHelper == null) {
			sqlHelper = createSqlHelper(context, sqlparam, modellist, indexlist, sqlHandlerListener);
            sqlHelpers.put(dbName, sqlHelper);
        }
        return sqlHelper;
    }

	/**
	 * Builds a new helper on every call without reading or updating the cache; only the
	 * getSqlHelperInstance overloads store the result.
	 */
	public WiSQLiteOpenHelper createSqlHelper(Context context, SQLiteParams sqlparam,
                                              Collection<Class<?>> modellist) {
		WiLog.d(LOGTAG, "createSqlHelper for db '" + sqlparam.getDatabaseName() + "'");
		return new WiSQLiteOpenHelper(context, sqlparam, modellist);
	}

	public WiSQLiteOpenHelper createSqlHelper(Context context, SQLiteParams sqlparam,
											  Collection<Class<?>> modellist, WiSQLiteOpenHelperListener sqlHandlerListener) {
		WiLog.d(LOGTAG, "createSqlHelper for db '" + sqlparam.getDatabaseName() + "'");
		return new WiSQLiteOpenHelper(context, sqlparam, modellist, sqlHandlerListener);
	}

	public WiSQLiteOpenHelper createSqlHelper(Context context, SQLiteParams sqlparam,
			Collection<Class<?>> modellist, Collection<ModelIndexParam> indexlist) {
		WiLog.d(LOGTAG, "createSqlHelper for db '" + sqlparam.getDatabaseName() + "'");
		return new WiSQLiteOpenHelper(context, sqlparam, modellist, indexlist);
	}

	public WiSQLiteOpenHelper createSqlHelper(Context context, SQLiteParams sqlparam,
			Collection<Class<?>> modellist, Collection<ModelIndexParam> indexlist, WiSQLiteOpenHelperListener sqlHandlerListener) {
		WiLog.d(LOGTAG, "createSqlHelper for db '" + sqlparam.getDatabaseName() + "'");
		return new WiSQLiteOpenHelper(context, sqlparam, modellist, indexlist, sqlHandlerListener);
	}

}
