/*
 * Maps plain Java model classes onto SQLite tables and offers typed select, insert, update and
 * delete calls for them. At construction it builds a ModelDescription from the given classes. That
 * description supplies the create and update SQL that runs when the framework creates or upgrades
 * the database, and every later query uses it for table and column names. Most data methods follow
 * one pattern: take the writable database, open a transaction only when the calling thread holds
 * none, run the work, mark success, close cursors, end the transaction, then hand any caught
 * exception to the configured error consumer instead of throwing. Failures therefore show up as
 * null, empty, partial or zero results. Calls made inside a caller's own transaction join it
 * rather than committing on their own.
 */
package com.tormetra.android.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDoneException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.tormetra.android.common.poji.Identifiable;
import com.tormetra.android.core.R;
import com.tormetra.android.log.WiLog;
import com.tormetra.android.sqlite.meta.CreationFailedException;
import com.tormetra.android.sqlite.meta.MappingException;
import com.tormetra.android.sqlite.meta.ModelClassDescription;
import com.tormetra.android.sqlite.meta.ModelDescription;
import com.tormetra.android.sqlite.meta.ModelDescriptionConstants;
import com.tormetra.android.sqlite.meta.ModelFieldDescription;
import com.tormetra.android.sqlite.params.ModelIndexParam;
import com.tormetra.android.sqlite.params.ModelInsertParams;
import com.tormetra.android.sqlite.params.ModelSelectParams;
import com.tormetra.android.sqlite.params.ModelUpdateParams;
import com.tormetra.android.sqlite.stat.DeleteObjectStatement;
import com.tormetra.android.sqlite.stat.DeleteStatement;
import com.tormetra.android.sqlite.stat.InsertObjectStatement;
import com.tormetra.android.sqlite.stat.InsertOrReplaceObjectStatement;
import com.tormetra.android.sqlite.stat.InsertOrReplaceStatement;
import com.tormetra.android.sqlite.stat.InsertStatement;
import com.tormetra.android.sqlite.stat.UpdateObjectStatement;
import com.tormetra.android.sqlite.stat.UpdateStatement;
import com.tormetra.android.sqlite.stat.WriteStatement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WiSQLiteOpenHelper extends SQLiteOpenHelper {
	
	private static final String LOGTAG = "com.tormetra.android.sqlite.WiSQLiteOpenHelper";
	/**
	 * Only read in executeWriteStatements, where it turns on logging of each statement; being
	 * static, it applies to every helper instance at once.
	 */
	private static boolean DEBUG = false;

	/**
	 * Receives every exception the data methods catch; init creates it once from a configured
	 * class name, before any query can run.
	 */
	private WiSQLiteOpenHelperErrorConsumer errorConsumer;

	/**
	 * Upper bound on how many values go into one IN or NOT IN query; longer value lists are split
	 * into chunks of this size.
	 */
	private static int SQL_MAXPARAM_SIZE = 900;

	/**
	 * Application context stored by init; getContext hands it to createErrorConsumer, and
	 * setContext can replace it later.
	 */
	private Context context;
	
	/**
	 * Used only in the log lines of onUpgrade and onDowngrade.
	 */
	private String dbName = "";

	/**
	 * Schema model for all registered classes; stays null when Utils throws
	 * CreationFailedException during init, which isModelClassSupported checks for.
	 */
	private ModelDescription modelDesc;
	/**
	 * Optional migration callback, set only when a listener is passed; it then receives a back
	 * reference to this helper.
	 */
	private WiSQLiteOpenHelperListener listener;
	/**
	 * Read from a boolean resource in init; when true, write-ahead logging is switched on from the
	 * constructor, before the database is first opened.
	 */
	boolean walEnabled;

	/**
	 * Every constructor hands the application context, not the given one, to SQLiteOpenHelper, and
	 * takes name, cursor factory, version and error handler from SQLiteParams; the variants differ
	 * only in whether index parameters and a listener reach init.
	 */
	public WiSQLiteOpenHelper(Context context, SQLiteParams sqliteParams, Collection<Class<?>> modelClasses) {
		super(context.getApplicationContext(), sqliteParams.getDatabaseName(), sqliteParams.getCursorFactory(),
				sqliteParams.getDatabaseVersion(), sqliteParams.getErrorHandler());
		init(context, sqliteParams, modelClasses, null, null);
	}

	/**
	 * Same as the first constructor plus a listener that is told about upgrades and downgrades.
	 */
	public WiSQLiteOpenHelper(Context context, SQLiteParams sqliteParams, Collection<Class<?>> modelClasses, WiSQLiteOpenHelperListener listener) {
		super(context.getApplicationContext(), sqliteParams.getDatabaseName(), sqliteParams.getCursorFactory(),
				sqliteParams.getDatabaseVersion(), sqliteParams.getErrorHandler());
		init(context, sqliteParams, modelClasses, null, listener);
	}
	
	/**
	 * Adds index definitions, which init forwards to Utils together with the model classes.
	 */
	public WiSQLiteOpenHelper(Context context, SQLiteParams sqliteParams, Collection<Class<?>> modelClasses, Collection<ModelIndexParam> modelIndexParams) {
		super(context.getApplicationContext(), sqliteParams.getDatabaseName(), sqliteParams.getCursorFactory(),
				sqliteParams.getDatabaseVersion(), sqliteParams.getErrorHandler());
		init(context, sqliteParams, modelClasses, modelIndexParams, null);
	}
	
	/**
	 * Combines index definitions and a listener.
	 */
	public WiSQLiteOpenHelper(Context context, SQLiteParams sqliteParams, Collection<Class<?>> modelClasses, Collection<ModelIndexParam> modelIndexParams, WiSQLiteOpenHelperListener listener) {
		super(context.getApplicationContext(), sqliteParams.getDatabaseName(), sqliteParams.getCursorFactory(),
				sqliteParams.getDatabaseVersion(), sqliteParams.getErrorHandler());
		init(context, sqliteParams, modelClasses, modelIndexParams, listener);
	}

	/**
	 * Runs from every constructor, and the order of its steps matters: the context must be stored
	 * before createErrorConsumer reads it through getContext, and the listener gets its back
	 * reference before modelDesc has been built.
	 */
	private void init(Context context, SQLiteParams sqliteParams, Collection<Class<?>> modelClasses, Collection<ModelIndexParam> modelIndexParams, WiSQLiteOpenHelperListener listener){
			this.context = context.getApplicationContext();
			this.dbName = sqliteParams.getDatabaseName();
			// Because the flag comes from resources, an app can set it by defining its own bool
			// resource with the same name.
			this.walEnabled = context.getResources().getBoolean(R.bool.tormetra_sqlite_wal_enabled);
			WiLog.d(LOGTAG, "walEnabled = " + walEnabled);
			if(walEnabled) {
				setWriteAheadLoggingEnabled(true);
			}
			// Without a listener, onUpgrade still synchronizes the tables and onDowngrade does
			// nothing.
			if(listener!=null) {
				this.listener = listener;
				this.listener.setSQLHelper(this);
			}
			// getContext() here returns the application context assigned at the top of this
			// method.
			errorConsumer = createErrorConsumer(getContext());
			// A CreationFailedException is only logged, so construction still succeeds with
			// modelDesc left null.
			try {
				if(modelIndexParams!=null) {
					this.modelDesc = Utils.createModelDecription(modelClasses, modelIndexParams);
				} else {
					this.modelDesc = Utils.createModelDecription(modelClasses);
				}
			} catch (CreationFailedException e) {
				WiLog.e(LOGTAG, "", e);
			}
	}


	/**
	 * Reads a class name from a string resource and creates that class through its no-argument
	 * constructor by reflection. Any failure falls back to DefaultErrorConsumer, which is then
	 * given the cause as its first error: an unknown name, a missing constructor, or a class that
	 * does not implement the interface (the cast throws). It runs during construction, so an
	 * override in a subclass sees that subclass's own fields not yet initialized.
	 */
	protected WiSQLiteOpenHelperErrorConsumer createErrorConsumer(Context context) {
		String errorConsumerClassName = context.getString(R.string.tormetra_sqlite_errorconsumer_class);
		WiSQLiteOpenHelperErrorConsumer errorConsumer;
		try {
			Class<?> errorConsumerClass = Class.forName(errorConsumerClassName);
			errorConsumer = (WiSQLiteOpenHelperErrorConsumer) errorConsumerClass.newInstance();
		} catch(Exception e){
			errorConsumer = new DefaultErrorConsumer();
			errorConsumer.onError(this, "CONFIGURED ERRORCONSUMER CAN NOT BE CREATED!", e);
		}
		return errorConsumer;
	}

	public Context getContext(){
		return context;
	}

	/**
	 * Replaces the stored context only; the error consumer created in init is not rebuilt.
	 */
	public void setContext(Context context){
		this.context = context;
	}

	/**
	 * Returns the instance built in init, or null when building it failed.
	 */
	public ModelDescription getModelDescription(){
		return this.modelDesc;
	}
	
	/**
	 * True only when the model exists and holds a description for this class; the lookup itself is
	 * done by ModelDescription.
	 */
	public boolean isModelClassSupported(Class<?> modelClass) {
		ModelDescription md = getModelDescription();
		return md!=null && md.getClassDescription(modelClass)!=null;
	}

	/**
	 * SQLiteOpenHelper calls this when the database file is new; it runs each create script from
	 * the model. String.split drops trailing empty pieces, so "CREATE TABLE a(x);CREATE INDEX i ON
	 * a(x);" becomes two statements, not three.
	 */
	@Override
	public void onCreate(SQLiteDatabase database) {
		List<String> sqls = this.modelDesc.getCreateSQL();
		for(String sql : sqls){
			WiLog.d(LOGTAG, "onCreate: " + sql);
			for(String statement : sql.split(";")) database.execSQL(statement); // execSQL runs one statement only
		}
	}

	/**
	 * Lets the listener migrate the database, then synchronizes the tables with the model.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase database, final int oldVersion, int newVersion) {
		WiLog.d(LOGTAG, "onUpgrade: db=" + this.dbName + ",oldVersion=" + oldVersion + ",newVersion=" + newVersion);
		if(listener!=null) {
			// The listener runs first so its changes are in place before synchronizeMappings
			// compares the model with the live columns; onUpgradeDone then sees the synchronized
			// schema.
			listener.onUpgrade(database, oldVersion, newVersion);
			synchronizeMappings(database);
			listener.onUpgradeDone(database, oldVersion, newVersion);
		} else {
			synchronizeMappings(database);
		}
		
	}
	
	/**
	 * Overriding this replaces SQLiteOpenHelper's default, which throws on a lower version. Here
	 * only the listener, if present, acts, and the tables are not synchronized with the model.
	 */
	@Override
	public void onDowngrade(SQLiteDatabase database, final int oldVersion, final int newVersion) {
		WiLog.d(LOGTAG, "onDowngrade: db=" + this.dbName + ",oldVersion=" + oldVersion + ",newVersion=" + newVersion);
		if(listener!=null) {
			listener.onDowngrade(database, oldVersion, newVersion);
			listener.onDowngradeDone(database, oldVersion, newVersion);
		}
	}
	
	/**
	 * Only delegates to the framework; write-ahead logging is set up in init, not here.
	 */
	@Override
	public void onConfigure(SQLiteDatabase database) {
		super.onConfigure(database);
	}

	/**
	 * For each model class, probes its table with an unfiltered query only to read the column
	 * names, then asks the class description for SQL that brings those columns in line with the
	 * model. If anything in the try throws, the class's create SQL runs instead; that includes a
	 * missing table and a failing update statement. A missing table is thus created and the loop
	 * moves on to the next class.
	 */
	private void synchronizeMappings(SQLiteDatabase database) {
		for(ModelClassDescription md : this.modelDesc.getClassDescriptions()){
			String tableName = md.getTableName();
			Cursor tmpCursor = null;
			try {
				// The cursor's rows are never read; only its column names are used.
				tmpCursor = database.query(tableName, null, null, null, null, null, null);
				WiLog.d(LOGTAG, "table " + tableName + " columns:");
				String[] columnNames = tmpCursor.getColumnNames();
				for(String columnName : columnNames) {
					WiLog.d(LOGTAG, " - " + columnName);
				}
				List<String> sqls = md.getUpdateSQL(columnNames);
				for(String sql : sqls){
					WiLog.d(LOGTAG, "sql: " + sql);
					for(String statement : sql.split(";")) database.execSQL(statement); // execSQL runs one statement only
				}
			} catch(Exception e){
				// table could not be read: create it
				String sql = md.getCreateSQL();
				WiLog.d(LOGTAG, "sql: " + sql);
				for(String statement : sql.split(";")) database.execSQL(statement); // execSQL runs one statement only
			} finally {
				if(tmpCursor!=null){
					tmpCursor.close();
				}
			}
		}
	}

	/**
	 * Every data method comes through here, so reads also use the writable database;
	 * SQLiteOpenHelper keeps the opened instance and returns it again on later calls.
	 */
	private SQLiteDatabase getDatabase() {
		return getWritableDatabase();
	}
	
	/**
	 * These three helpers do nothing when the calling thread already holds a transaction on this
	 * database. The outer owner then decides whether the work commits, and an inner method never
	 * marks that transaction successful.
	 */
	private void beginTransaction(SQLiteDatabase database, boolean insideTransaction) {
		if(!insideTransaction){
			database.beginTransaction();
		}
	}
	
	private void setTransactionSuccessful(SQLiteDatabase database, boolean insideTransaction) {
		if(!insideTransaction){
			database.setTransactionSuccessful();
		}
	}
	
	private void endTransaction(SQLiteDatabase database, boolean insideTransaction) {
		if(!insideTransaction){
			database.endTransaction();
		}
	}

	/**
	 * If another thread waits for the database, ends the current transaction as successful so far
	 * and begins a new one. The batch loops call it after each row, so a later failure rolls back
	 * only the work done since the last yield.
	 */
	private boolean yieldIfContendedSafely(SQLiteDatabase database) {
		return database.yieldIfContendedSafely();
	}

	/**
	 * Convenience overload that runs against the helper's own writable database.
	 */
	public <T> T select(final Class<T> modelType, long entityId){
		return select(getDatabase(), modelType, entityId);
	}

	/**
	 * Fetches one entity by primary key: Utils builds the table, columns and id filter, and only
	 * the first row is mapped. Returns null when no row matches or when an exception occurred; the
	 * exception goes to the error consumer once the cursor is closed.
	 */
	public <T> T select(SQLiteDatabase database, final Class<T> modelType, long entityId){
		T t = null;
		boolean insideTransaction = hasOuterTransaction(database);
		beginTransaction(database, insideTransaction);
		Cursor cursor = null;
		Exception error = null;
		try {
			ModelSelectParams selectParams = Utils.createModelSelectParams(this.modelDesc, modelType, entityId);
			cursor = database.query(selectParams.getTable(), selectParams.getColumns(), selectParams.getWhereClause(), selectParams.getWhereArgs(),
					selectParams.getGroupBy(), selectParams.getHaving(), selectParams.getOrderBy());
			if(cursor.moveToFirst()){
				t = Utils.mapToObject(cursor, this.modelDesc, modelType);
			}
			setTransactionSuccessful(database, insideTransaction);
		} catch (Exception e){
			error = e;
		} finally {
			if(cursor!=null){
				cursor.close();
			}
			endTransaction(database, insideTransaction);
		}
		// errors are reported after the cursor is closed and the transaction has ended
		if(error!=null){
			errorConsumer.onError(this, "", error);
		}
		return t;
	}

	public <T> List<T> select(Class<T> modelType){
		return select(getDatabase(), modelType);
	}
	
	/**
	 * inTransaction is true only for a transaction held by the calling thread, so a transaction
	 * open on another thread does not count as outer.
	 */
	private boolean hasOuterTransaction(SQLiteDatabase database) {
		return database.inTransaction();
	}
	
	/**
	 * Loads every row that Utils' default select parameters match for the class, in cursor order.
	 * If mapping fails partway, the loop stops and the entities mapped before the failure are
	 * still returned after the error is reported.
	 */
	public <T> List<T> select(SQLiteDatabase database, Class<T> clazz){
		boolean insideTransaction = hasOuterTransaction(database);
		List<T> entities = new ArrayList<T>();
		beginTransaction(database, insideTransaction);
		Cursor cursor = null;
		Exception error = null;
		try {
			ModelSelectParams selectParams = Utils.createModelSelectParams(this.modelDesc, clazz);
			cursor = database.query(selectParams.getTable(), selectParams.getColumns(), selectParams.getWhereClause(), selectParams.getWhereArgs(),
						selectParams.getGroupBy(), selectParams.getHaving(), selectParams.getOrderBy());
			while(cursor.moveToNext()){
				entities.add(Utils.mapToObject(cursor, this.modelDesc, clazz));
			}
			setTransactionSuccessful(database, insideTransaction);
		} catch (Exception e) {
			error = e;
		} finally {
			if(cursor!=null){
				cursor.close();
			}
			endTransaction(database, insideTransaction);
		}
		if(error!=null){
			errorConsumer.onError(this, "", error);
		}
		return entities;
	}

	/**
	 * Like the unfiltered select, but the caller's orderBy replaces the order from the select
	 * parameters; a null orderBy leaves the order to SQLite.
	 */
	@SuppressWarnings("resource")
	public <T> List<T> select(Class<T> clazz, String orderBy) {
		List<T> entities = new ArrayList<>();
		SQLiteDatabase database = getDatabase();
		boolean insideTransaction = hasOuterTransaction(database);
		beginTransaction(database, insideTransaction);
		Cursor cursor = null;
		Exception error = null;
		try {
			ModelSelectParams selectParams = Utils.createModelSelectParams(this.modelDesc, clazz);
			cursor = database.query(selectParams.getTable(), selectParams.getColumns(), selectParams.getWhereClause(), selectParams.getWhereArgs(),
					selectParams.getGroupBy(), selectParams.getHaving(), orderBy);
			while(cursor.moveToNext()){
				entities.add(Utils.mapToObject(cursor, this.modelDesc, clazz));
			}
			setTransactionSuccessful(database, insideTransaction);
		} catch (Exception e) {
			error = e;
		} finally {
			if(cursor!=null){
				cursor.close();
			}
			endTransaction(database, insideTransaction);
		}
		if(error!=null){
			errorConsumer.onError(this, "", error);
		}
		return entities;
	}

	/**
	 * Returns the first entity matching a raw where clause; Utils turns where and orderBy into
	 * select parameters, whose limit is passed to the query too. Returns null when nothing matches
	 * or on error.
	 */
	public <T> T select(final Class<T> clazz, String where, final String orderBy) {
		T t = null;
		SQLiteDatabase database = getDatabase();
		boolean insideTransaction = hasOuterTransaction(database);
		beginTransaction(database, insideTransaction);
		Cursor cursor = null;
		Exception error = null;
		try {
			ModelSelectParams selectParams = Utils.createModelSelectParams(this.modelDesc, clazz, where, orderBy);
			cursor = database.query(selectParams.getTable(), selectParams.getColumns(), selectParams.getWhereClause(), selectParams.getWhereArgs(),
					selectParams.getGroupBy(), selectParams.getHaving(), selectParams.getOrderBy(), selectParams.getLimit());
			if(cursor.moveToFirst()){
				t = Utils.mapToObject(cursor, this.modelDesc, clazz);
			}
			setTransactionSuccessful(database, insideTransaction);
		} catch (Exception e) {
			error = e;
		} finally {
			if(cursor!=null){
				cursor.close();
			}
			endTransaction(database, insideTransaction);
		}
		if(error!=null){
			errorConsumer.onError(this, "", error);
		}
		return t;
	}

	public <T> List<T> select(Class<T> clazz, String whereField, String whereFieldCompareOperator, String whereConstraint){
		return select(getDatabase(), clazz, whereField, whereFieldCompareOperator, whereConstraint);
	}

	/**
	 * Builds a single-condition filter from field, operator and constraint, for example ("id",
	 * "<", "0") as used by selectWithNegativeId; Utils decides how these parts become SQL.
	 */
	public <T> List<T> select(SQLiteDatabase database, Class<T> clazz, String whereField, String whereFieldCompareOperator, String whereConstraint){
		List<T> entities = new ArrayList<>();
		boolean insideTransaction = hasOuterTransaction(database);
		beginTransaction(database, insideTransaction);
		Cursor cursor = null;
		Exception error = null;
		try {
			ModelSelectParams selectParams = Utils.createModelSelectParams(this.modelDesc, clazz, whereField, whereFieldCompareOperator, whereConstraint);
			cursor = database.query(selectParams.getTable(), selectParams.getColumns(), selectParams.getWhereClause(), selectParams.getWhereArgs(),
					selectParams.getGroupBy(), selectParams.getHaving(), selectParams.getOrderBy());
			while(cursor.moveToNext()){
				entities.add(Utils.mapToObject(cursor, this.modelDesc, clazz));
			}
			setTransactionSuccessful(database, insideTransaction);
		} catch (Exception e) {
			error = e;
		} finally {
			if(cursor!=null){
				cursor.close();
			}
			endTransaction(database, insideTransaction);
		}
		if(error!=null){
			errorConsumer.onError(this, "", error);
		}
		return entities;
	}

	/**
	 * Filters with a where clause whose ? placeholders are bound to whereArgs in order; the order
	 * comes from the default select parameters.
	 */
	@SuppressWarnings("resource")
	public <T> List<T> select(Class<T> clazz, String where, String[] whereArgs) {
		List<T> entities = new ArrayList<>();
		SQLiteDatabase database = getDatabase();
		boolean insideTransaction = hasOuterTransaction(database);
		beginTransaction(database, insideTransaction);
		Cursor cursor = null;
		Exception error = null;
		try {
			ModelSelectParams selectParams = Utils.createModelSelectParams(this.modelDesc, clazz, where, whereArgs);
			cursor = database.query(selectParams.getTable(), selectParams.getColumns(), selectParams.getWhereClause(), selectParams.getWhereArgs(),
					selectParams.getGroupBy(), selectParams.getHaving(), selectParams.getOrderBy());
			while(cursor.moveToNext()){
				entities.add(Utils.mapToObject(cursor, this.modelDesc, clazz));
			}
			setTransactionSuccessful(database, insideTransaction);
		} catch (Exception e) {
			error = e;
		} finally {
			if(cursor!=null){
				cursor.close();
			}
			endTransaction(database, insideTransaction);
		}
		if(error!=null){
			errorConsumer.onError(this, "", error);
		}
		return entities;
	}

	/**
	 * The limit becomes text by concatenation, so 25 turns into "25"; the order still comes from
	 * the select parameters.
	 */
	public <T> List<T> select(Class<T> clazz, String where, String[] whereArgs, long limit) {
		List<T> entities = new ArrayList<>();
		SQLiteDatabase database = getDatabase();
		boolean insideTransaction = hasOuterTransaction(database);
		beginTransaction(database, insideTransaction);
		Cursor cursor = null;
		Exception error = null;
		try {
			ModelSelectParams selectParams = Utils.createModelSelectParams(this.modelDesc, clazz, where, whereArgs);
			cursor = database.query(selectParams.getTable(), selectParams.getColumns(), selectParams.getWhereClause(), selectParams.getWhereArgs(),
					selectParams.getGroupBy(), selectParams.getHaving(), selectParams.getOrderBy(), ""+limit);
			while(cursor.moveToNext()){
				entities.add(Utils.mapToObject(cursor, this.modelDesc, clazz));
			}
			setTransactionSuccessful(database, insideTransaction);
		} catch (Exception e) {
			error = e;
		} finally {
			if(cursor!=null){
				cursor.close();
			}
			endTransaction(database, insideTransaction);
		}
		if(error!=null){
			errorConsumer.onError(this, "", error);
		}
		return entities;
	}

	/**
	 * The caller's orderBy replaces the order from the parameters; no limit is applied.
	 */
	public <T> List<T> select(Class<T> clazz, String where, String[] whereArgs, String orderBy) {
		List<T> entities = new ArrayList<>();
		SQLiteDatabase database = getDatabase();
		boolean insideTransaction = hasOuterTransaction(database);
		beginTransaction(database, insideTransaction);
		Cursor cursor = null;
		Exception error = null;
		try {
			ModelSelectParams selectParams = Utils.createModelSelectParams(this.modelDesc, clazz, where, whereArgs);
			cursor = database.query(selectParams.getTable(), selectParams.getColumns(), selectParams.getWhereClause(), selectParams.getWhereArgs(),
					selectParams.getGroupBy(), selectParams.getHaving(), orderBy);
			while(cursor.moveToNext()){
				entities.add(Utils.mapToObject(cursor, this.modelDesc, clazz));
			}
			setTransactionSuccessful(database, insideTransaction);
		} catch (Exception e) {
			error = e;
		} finally {
			if(cursor!=null){
				cursor.close();
			}
			endTransaction(database, insideTransaction);
		}
		if(error!=null){
			errorConsumer.onError(this, "", error);
		}
		return entities;
	}

	/**
	 * Both order and limit come from the caller; a limit of 10 becomes "10" in the LIMIT clause.
	 */
	public <T> List<T> select(Class<T> clazz, String where, String[] whereArgs, String orderBy, long limit) {
		List<T> entities = new ArrayList<>();
		SQLiteDatabase database = getDatabase();
		boolean insideTransaction = hasOuterTransaction(database);
		beginTransaction(database, insideTransaction);
		Cursor cursor = null;
		Exception error = null;
		try {
			ModelSelectParams selectParams = Utils.createModelSelectParams(this.modelDesc, clazz, where, whereArgs);
			cursor = database.query(selectParams.getTable(), selectParams.getColumns(), selectParams.getWhereClause(), selectParams.getWhereArgs(),
					selectParams.getGroupBy(), selectParams.getHaving(), orderBy, ""+limit);
			while (cursor.moveToNext()) {
				entities.add(Utils.mapToObject(cursor, this.modelDesc, clazz));
			}
			setTransactionSuccessful(database, insideTransaction);
		} catch (Exception e) {
			error = e;
		} finally {
			if(cursor!=null){
				cursor.close();
			}
			endTransaction(database, insideTransaction);
		}
		if(error!=null){
			errorConsumer.onError(this, "", error);
		}
		return entities;
	}

	public <T> List<T> select(Class<T> clazz, String selection, String[] selectionArgs, String groupBy, String having, String orderBy){
		return select(getDatabase(), clazz, selection, selectionArgs, groupBy, having, orderBy);
	}

	/**
	 * groupBy, having and orderBy from the caller go straight to SQLite, while table, columns and
	 * filter come from Utils; each grouped row is mapped like an entity.
	 */
	public <T> List<T> select(SQLiteDatabase database, Class<T> clazz, String selection, String[] selectionArgs, String groupBy, String having, String orderBy){
		List<T> entities = new ArrayList<>();
		boolean insideTransaction = hasOuterTransaction(database);
		beginTransaction(database, insideTransaction);
		Cursor cursor = null;
		Exception error = null;
		try {
			ModelSelectParams selectParams = Utils.createModelSelectParams(this.modelDesc, clazz, selection, selectionArgs);
			cursor = database.query(selectParams.getTable(), selectParams.getColumns(), selectParams.getWhereClause(), selectParams.getWhereArgs(),
					groupBy, having, orderBy);
			while(cursor.moveToNext()){
				entities.add(Utils.mapToObject(cursor, this.modelDesc, clazz));
			}
			setTransactionSuccessful(database, insideTransaction);
		} catch (Exception e) {
			error = e;
		} finally {
			if(cursor!=null){
				cursor.close();
			}
			endTransaction(database, insideTransaction);
		}
		if(error!=null){
			errorConsumer.onError(this, "", error);
		}
		return entities;
	}

	/**
	 * Same as the grouped select above, with the limit converted to text, e.g. 50 as "50".
	 */
	public <T> List<T> select(Class<T> clazz, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, long limit){
		List<T> entities = new ArrayList<>();
		SQLiteDatabase database = getDatabase();
		boolean insideTransaction = hasOuterTransaction(database);
		beginTransaction(database, insideTransaction);
		Cursor cursor = null;
		Exception error = null;
		try {
			ModelSelectParams selectParams = Utils.createModelSelectParams(this.modelDesc, clazz, selection, selectionArgs);
			cursor = database.query(selectParams.getTable(), selectParams.getColumns(), selectParams.getWhereClause(), selectParams.getWhereArgs(),
					groupBy, having, orderBy, ""+limit);
			while(cursor.moveToNext()){
				entities.add(Utils.mapToObject(cursor, this.modelDesc, clazz));
			}
			setTransactionSuccessful(database, insideTransaction);
		} catch (Exception e) {
			error = e;
		} finally {
			if(cursor!=null){
				cursor.close();
			}
			endTransaction(database, insideTransaction);
		}
		if(error!=null){
			errorConsumer.onError(this, "", error);
		}
		return entities;
	}

	/**
	 * Selects all mapped columns plus COUNT(*) under the caller's alias. With groupBy "category"
	 * and countFieldname "cnt", each result row stands for one group and carries its row count in
	 * column cnt. The column list comes from the class's field descriptions in their order, not
	 * from the select parameters.
	 */
	public <T> List<T> select(Class<T> clazz, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String countFieldname){
		List<T> entities = new ArrayList<>();
		SQLiteDatabase database = getDatabase();
		boolean insideTransaction = hasOuterTransaction(database);
		beginTransaction(database, insideTransaction);
		Cursor cursor = null;
		Exception error = null;
		try {
			ModelSelectParams selectParams = Utils.createModelSelectParams(this.modelDesc, clazz, selection, selectionArgs);
			ModelClassDescription mcd = this.modelDesc.getClassDescription(clazz);
			List<ModelFieldDescription> fieldDescriptions = mcd.getFieldDescriptions();
			List<String> columns = new ArrayList<>();
			for(ModelFieldDescription fieldDescription : fieldDescriptions) {
				columns.add(fieldDescription.getColumnName());
			}
			// additional column holding the row count of each group
			columns.add("COUNT(*) AS " + countFieldname);
			String[] columnNames = columns.toArray(new String[0]);
			cursor = database.query(selectParams.getTable(), columnNames, selectParams.getWhereClause(), selectParams.getWhereArgs(),
					groupBy, having, orderBy);
			while(cursor.moveToNext()){
				entities.add(Utils.mapToObject(cursor, this.modelDesc, clazz));
			}
			setTransactionSuccessful(database, insideTransaction);
		} catch (Exception e) {
			error = e;
		} finally {
			if(cursor!=null){
				cursor.close();
			}
			endTransaction(database, insideTransaction);
		}
		if(error!=null){
			errorConsumer.onError(this, "", error);
		}
		return entities;
	}

	/**
	 * Returns one column as strings for every matching row. The attribute is resolved to its
	 * column through the class description, and the column index is looked up once before the
	 * loop. Rows whose value is NULL are skipped, so the list can be shorter than the number of
	 * matches; numeric values come back in text form.
	 */
	public <T> List<String> selectAttribute(Class<T> clazz, String attribute, String whereClause, String[] whereArgs) {
		List<String> entities = new ArrayList<>();
		SQLiteDatabase database = getDatabase();
		boolean insideTransaction = hasOuterTransaction(database);
		beginTransaction(database, insideTransaction);
		Cursor cursor = null;
		Exception error = null;
		try {
			ModelSelectParams selectParams = Utils.createModelSelectParams(this.modelDesc, clazz, whereClause, whereArgs);
			cursor = database.query(selectParams.getTable(), selectParams.getColumns(), selectParams.getWhereClause(), selectParams.getWhereArgs(),
					selectParams.getGroupBy(), selectParams.getHaving(), selectParams.getOrderBy());
			ModelClassDescription modelClassDesc = this.modelDesc.getClassDescription(clazz);
			ModelFieldDescription modelFieldDesc = modelClassDesc.getFieldDescription(attribute);
			int columnIndex = cursor.getColumnIndex(modelFieldDesc.getColumnName());
			while (cursor.moveToNext()) {
				String entity = cursor.getString(columnIndex);
				if(entity!=null) {
					entities.add(entity);
				}
			}
			setTransactionSuccessful(database, insideTransaction);
		} catch (Exception e) {
			error = e;
		} finally {
			if(cursor!=null){
				cursor.close();
			}
			endTransaction(database, insideTransaction);
		}
		if(error!=null){
			errorConsumer.onError(this, "", error);
		}
		return entities;
	}

	/**
	 * Counts by running the full select and reading the cursor's row count rather than issuing SQL
	 * COUNT, so every matching row is produced; returns 0 on error.
	 */
	public <T> long selectCount(Class<T> clazz, String whereClause, String[] whereArgs) {
		long count = 0;
		SQLiteDatabase database = getDatabase();
		boolean insideTransaction = hasOuterTransaction(database);
		beginTransaction(database, insideTransaction);
		Cursor cursor = null;
		Exception error = null;
		try {
			ModelSelectParams selectParams = Utils.createModelSelectParams(this.modelDesc, clazz, whereClause, whereArgs);
			cursor = database.query(selectParams.getTable(), selectParams.getColumns(), selectParams.getWhereClause(), selectParams.getWhereArgs(),
					selectParams.getGroupBy(), selectParams.getHaving(), selectParams.getOrderBy());
			count = cursor.getCount();
			setTransactionSuccessful(database, insideTransaction);
		} catch (Exception e) {
			error = e;
		} finally {
			if(cursor!=null){
				cursor.close();
			}
			endTransaction(database, insideTransaction);
		}
		if(error!=null){
			errorConsumer.onError(this, "", error);
		}
		return count;
	}

	/**
	 * function goes unchanged into SUM(...), so it may be a column or an expression: "price *
	 * quantity" gives SUM(price * quantity). Only the first result row is read, as a long; the
	 * result stays 0 when there is no row or an error occurs.
	 */
	public <T> long selectSum(Class<T> clazz, String function, String whereClause, String[] whereArgs) {
		long sum = 0;
		SQLiteDatabase database = getDatabase();
		boolean insideTransaction = hasOuterTransaction(database);
		beginTransaction(database, insideTransaction);
		Cursor cursor = null;
		Exception error = null;
		try {
			ModelSelectParams selectParams = Utils.createModelSelectParams(this.modelDesc, clazz, whereClause, whereArgs);
			String[] columns = new String[1];
			columns[0] = "SUM(" + function + ")";
			cursor = database.query(selectParams.getTable(), columns, selectParams.getWhereClause(), selectParams.getWhereArgs(),
					selectParams.getGroupBy(), selectParams.getHaving(), selectParams.getOrderBy());
			if(cursor!=null && cursor.moveToNext()){
				sum = cursor.getLong(0);
			}
			setTransactionSuccessful(database, insideTransaction);
		} catch (Exception e) {
			error = e;
		} finally {
			if(cursor!=null){
				cursor.close();
			}
			endTransaction(database, insideTransaction);
		}
		if(error!=null){
			errorConsumer.onError(this, "", error);
		}
		return sum;
	}

	/**
	 * Defaults: no ordering, ascending.
	 */
	public <T> List<T> selectIn(Class<T> clazz, String attribute, List<String> values) {
		return selectIn(clazz, attribute, values, null, true);
	}
	public <T> List<T> selectIn(Class<T> clazz, String attribute, List<String> values, String orderBy, boolean ascending) {
		return selectInOrNotIn(true, clazz, attribute, values, orderBy, ascending);
	}

	/**
	 * Defaults: no ordering, ascending.
	 */
	public <T> List<T> selectNotIn(Class<T> clazz, String attribute, List<String> values) {
		return selectNotIn(clazz, attribute, values, null, true);
	}
	public <T> List<T> selectNotIn(Class<T> clazz, String attribute, List<String> values, String orderBy, boolean ascending) {
		return selectInOrNotIn(false, clazz, attribute, values, orderBy, ascending);
	}

	private <T> List<T> selectInOrNotIn(boolean in, Class<T> clazz, String attribute, List<String> values) {
		return selectInOrNotIn(in, clazz, attribute, values, null, true);
	}

	/**
	 * For IN, splits the values into chunks of at most SQL_MAXPARAM_SIZE parameters and merges the
	 * results. For NOT IN, keeps the rows of the first chunk's result (its order) that every other
	 * chunk's result holds too, matched by id.
	 */
    private <T> List<T> selectInOrNotIn(boolean in, Class<T> clazz, String attribute, List<String> values, String orderBy, boolean ascending) {
		List<T> entities = new ArrayList<T>();
		// A null list yields an empty result without touching the database.
		if(values!=null) {
			// For IN with 2000 values, chunks of 900, 900 and 200 run as three queries whose
			// results are appended in that order, so orderBy sorts within each chunk only.
			if (values.size() > SQL_MAXPARAM_SIZE) {
				// NOT IN results cannot simply be appended, because a row excluded by one chunk
				// would still be returned by the others; selectNotInChunks intersects them
				// instead.
				if (!in) {
					return selectNotInChunks(clazz, attribute, values, orderBy, ascending);
				}
				List<String> valueSubList = new ArrayList<String>();
				int counter = 0;
				for (String v : values) {
					valueSubList.add(v);
					counter++;
					if (counter == SQL_MAXPARAM_SIZE) {
						List<T> list = selectSingleInOrNotIn(in, clazz, attribute, valueSubList, orderBy, ascending);
						if (list != null) {
							entities.addAll(list);
						}
						valueSubList = new ArrayList<String>();
						counter = 0;
					}
				}
				// Sends the remainder that did not fill a whole chunk.
				if (!valueSubList.isEmpty()) {
					List<T> list = selectSingleInOrNotIn(in, clazz, attribute, valueSubList, orderBy, ascending);
					if (list != null) {
						entities.addAll(list);
					}
				}
			} else {
				// Up to SQL_MAXPARAM_SIZE values need a single query, whose list is returned
				// directly.
				List<T> list = selectSingleInOrNotIn(in, clazz, attribute, values, orderBy, ascending);
				return list;
			}
		}
		return entities;
	}

	/**
	 * Each chunk's NOT IN result holds the rows not excluded by that chunk, so a row belongs in
	 * the answer only if it appears in every chunk's result. The first result becomes the base
	 * list and keeps its order; each later result becomes a set of ids used to prune that base.
	 * With chunks A and B, a row whose attribute matches a value in B is missing from B's result
	 * and so is removed from A's. Rows are matched by what Utils.tryToGetId returns.
	 */
	private <T> List<T> selectNotInChunks(Class<T> clazz, String attribute, List<String> values, String orderBy, boolean ascending) {
		List<T> entities = null;
		// subList windows cover from up to from plus the chunk size, clipped to the list end:
		// 0-900, 900-1800, 1800-2000 for 2000 values.
		for (int from = 0; from < values.size(); from += SQL_MAXPARAM_SIZE) {
			List<T> list = selectSingleInOrNotIn(false, clazz, attribute,
					values.subList(from, Math.min(from + SQL_MAXPARAM_SIZE, values.size())), orderBy, ascending);
			if (entities == null) {
				entities = list;
				continue;
			}
			Set<Object> ids = new HashSet<Object>();
			for (T entity : list) {
				ids.add(Utils.tryToGetId(entity));
			}
			for (Iterator<T> it = entities.iterator(); it.hasNext(); ) {
				if (!ids.contains(Utils.tryToGetId(it.next()))) {
					it.remove();
				}
			}
		}
		return entities;
	}

	/**
	 * Same chunking as the IN path above, but on the given database and with no NOT IN special
	 * case; within this class only selectInId calls it, always with in set to true.
	 */
	private <T> List<T> selectInOrNotIn(boolean in, SQLiteDatabase database, Class<T> clazz, String attribute, List<String> values, String orderBy, boolean ascending) {
		List<T> entities = new ArrayList<T>();
		if(values!=null) {
			if (values.size() > SQL_MAXPARAM_SIZE) {
				List<String> valueSubList = new ArrayList<String>();
				int counter = 0;
				for (String v : values) {
					valueSubList.add(v);
					counter++;
					if (counter == SQL_MAXPARAM_SIZE) {
						List<T> list = selectSingleInOrNotIn(in, database, clazz, attribute, valueSubList, orderBy, ascending);
						if (list != null) {
							entities.addAll(list);
						}
						valueSubList = new ArrayList<String>();
						counter = 0;
					}
				}
				if (!valueSubList.isEmpty()) {
					List<T> list = selectSingleInOrNotIn(in, database, clazz, attribute, valueSubList, orderBy, ascending);
					if (list != null) {
						entities.addAll(list);
					}
				}
			} else {
				List<T> list = selectSingleInOrNotIn(in, database, clazz, attribute, values, orderBy, ascending);
				return list;
			}
		}
		return entities;
	}

	/**
	 * Uses the helper's own writable database.
	 */
	private <T> List<T> selectSingleInOrNotIn(boolean in, Class<T> clazz, String attribute, List<String> values, String orderBy, boolean ascending) {
		return selectSingleInOrNotIn(in, getDatabase(), clazz, attribute, values, orderBy, ascending);
	}

	/**
	 * Runs one IN or NOT IN query; the values are copied into an array that Utils turns into the
	 * filter and its arguments.
	 */
	@SuppressWarnings("resource")
	private <T> List<T> selectSingleInOrNotIn(boolean in, SQLiteDatabase database, Class<T> clazz, String attribute, List<String> values, String orderBy, boolean ascending) {
		List<T> entities = new ArrayList<>();
		boolean insideTransaction = hasOuterTransaction(database);
		beginTransaction(database, insideTransaction);
		Cursor cursor = null;
		Exception error = null;
		try {
			String[] array = new String[values.size()];
			array = values.toArray(array);
			ModelSelectParams selectParams = Utils.createModelSelectInOrNotInParams(in, this.modelDesc, clazz, attribute, array);
			// Descending order is made by appending to the column text: orderBy "name" with
			// ascending false becomes "name DESC". With a null orderBy the flag has no effect.
			if(orderBy!=null && !ascending) {
				orderBy += " DESC";
			}
			cursor = database.query(selectParams.getTable(), selectParams.getColumns(), selectParams.getWhereClause(), selectParams.getWhereArgs(),
					selectParams.getGroupBy(), selectParams.getHaving(), orderBy);
			while(cursor.moveToNext()){
				entities.add(Utils.mapToObject(cursor, this.modelDesc, clazz));
			}
			setTransactionSuccessful(database, insideTransaction);
		} catch (Exception e) {
			error = e;
		} finally {
			if(cursor!=null){
				cursor.close();
			}
			endTransaction(database, insideTransaction);
		}
		if(error!=null){
			errorConsumer.onError(this, "", error);
		}
		return entities;
	}

	public <T> List<T> selectInId(Class<T> clazz, List<String> values) {
		return selectInId(clazz, values, null, true);
	}

	public <T> List<T> selectInId(SQLiteDatabase database, Class<T> clazz, List<String> values) {
		return selectInId(database, clazz, values, null, true);
	}

	/**
	 * Selects by primary key using the id column name from ModelDescriptionConstants; the ids
	 * arrive as strings and go through the same chunked IN path.
	 */
	public <T> List<T> selectInId(Class<T> clazz, List<String> values, String orderBy, boolean ascending) {
		ModelFieldDescription mfd = ModelDescriptionConstants.getIdFieldDescription();
		return selectInOrNotIn(true, clazz, mfd.getColumnName(), values, orderBy, ascending);
	}

	/**
	 * Variant on a caller-supplied database, for example one on which the caller holds a
	 * transaction.
	 */
	public <T> List<T> selectInId(SQLiteDatabase database, Class<T> clazz, List<String> values, String orderBy, boolean ascending) {
		ModelFieldDescription mfd = ModelDescriptionConstants.getIdFieldDescription();
		return selectInOrNotIn(true, database, clazz, mfd.getColumnName(), values, orderBy, ascending);
	}

	public <T> T selectHighest(Class<T> clazz, String attribute, String where, String[] whereArgs) {
		return selectLowestOrHighest(clazz, attribute, where, whereArgs, false);
	}

	public <T> T selectLowest(Class<T> clazz, String attribute, String where, String[] whereArgs) {
		return selectLowestOrHighest(clazz, attribute, where, whereArgs, true);
	}

	/**
	 * Returns the one row with the lowest or highest value of attribute by sorting on it and
	 * limiting to 1: lowest sorts by "attr", highest by "attr DESC". The caller's where and
	 * whereArgs go straight into the query in place of the parameters' filter; only table,
	 * columns, groupBy and having come from the select parameters. Returns null when no row
	 * matches.
	 */
	private <T> T selectLowestOrHighest(final Class<T> clazz, String attribute, String where, String[] whereArgs, boolean lowest) {
		T t = null;
		boolean insideTransaction = false;
		SQLiteDatabase database = getDatabase();
		insideTransaction = hasOuterTransaction(database);
		beginTransaction(database, insideTransaction);
		Cursor cursor = null;
		Exception error = null;
		try {
			ModelSelectParams selectParams = Utils.createModelSelectParams(this.modelDesc, clazz);
			String orderBy;
			if(lowest==true) {
				orderBy = attribute;
			} else {
				orderBy = attribute+" DESC";
			}
			String limit = "1";
			cursor = database.query(selectParams.getTable(), selectParams.getColumns(), where, whereArgs, selectParams.getGroupBy(), selectParams.getHaving(), orderBy, limit);
			if(cursor.moveToFirst()){
				t = Utils.mapToObject(cursor, this.modelDesc, clazz);
			}
			setTransactionSuccessful(database, insideTransaction);
		} catch (Exception e) {
			error = e;
		} finally {
			if(cursor!=null){
				cursor.close();
			}
			endTransaction(database, insideTransaction);
		}
		if(error!=null){
			errorConsumer.onError(this, "", error);
		}
		return t;
	}

	public void insert(Object entity){
		insert(getDatabase(), entity);
	}

	/**
	 * Utils derives the table, the values and the null-column hack from the entity's class
	 * description; the row id that SQLiteDatabase.insert returns is not used.
	 */
	public void insert(SQLiteDatabase database, Object entity){
		boolean insideTransaction = hasOuterTransaction(database);
		beginTransaction(database, insideTransaction);
		Exception error = null;
		try {
			ModelInsertParams insertParams = Utils.createModelInsertParams(this.modelDesc, entity);
			database.insert(insertParams.getTable(), insertParams.getNullColumnHack(), insertParams.getValues());
			setTransactionSuccessful(database, insideTransaction);
		} catch (Exception e){
			error = e;
		} finally {
			endTransaction(database, insideTransaction);
		}
		if(error!=null){
			errorConsumer.onError(this, "", error);
		}
	}

	/**
	 * Inserts all entities in one transaction, or in the caller's, with a yield after each row.
	 * Null or empty lists return before the database is opened. The first exception stops the
	 * loop; when this method opened the transaction, it is not marked successful and rows since
	 * the last yield are rolled back.
	 */
	public <T> void insertList(List<T> entities){
		if(entities==null || entities.isEmpty()) return;
		SQLiteDatabase database = getDatabase();
		boolean insideTransaction = hasOuterTransaction(database);
		beginTransaction(database, insideTransaction);
		Exception error = null;
		try {
			Iterator<T> it = entities.iterator();
			while(it.hasNext()){
				Object entity = it.next();
				ModelInsertParams insertParams = Utils.createModelInsertParams(this.modelDesc, entity);
				database.insert(insertParams.getTable(), insertParams.getNullColumnHack(), insertParams.getValues());
				yieldIfContendedSafely(database);
			}
			setTransactionSuccessful(database, insideTransaction);
		} catch (Exception e){
			error = e;
		} finally {
			endTransaction(database, insideTransaction);
		}
		if(error!=null){
			errorConsumer.onError(this, "", error);
		}
	}

	public void update(Object entity){
		update(getDatabase(), entity);
	}

	/**
	 * Utils builds the new values and a where clause that picks the entity's row; how that row is
	 * identified is decided by Utils.
	 */
	public void update(SQLiteDatabase database, Object entity){
		boolean insideTransaction = hasOuterTransaction(database);
		beginTransaction(database, insideTransaction);
		Exception error = null;
		try {
			ModelUpdateParams updateParams = Utils.createModelUpdateParams(this.modelDesc, entity);
			database.update(updateParams.getTable(), updateParams.getValues(), updateParams.getWhereClause(), updateParams.getWhereArgs());
			setTransactionSuccessful(database, insideTransaction);
		} catch (Exception e){
			error = e;
		} finally {
			endTransaction(database, insideTransaction);
		}
		if(error!=null){
			errorConsumer.onError(this, "", error);
		}
	}

	/**
	 * Bulk update of every row in clazz's table that matches whereClause; the map keys are used as
	 * column names and Utils converts the map into ContentValues.
	 */
	public void update(Class<?> clazz, Map<String, Object> columnValues, String whereClause, String[] whereArgs){
		SQLiteDatabase database = getDatabase();
		boolean insideTransaction = hasOuterTransaction(database);
		beginTransaction(database, insideTransaction);
		Exception error = null;
		try {
			ModelClassDescription mcd = this.modelDesc.getClassDescription(clazz);
			ContentValues values = Utils.createContentValues(columnValues);
			database.update(mcd.getTableName(), values, whereClause, whereArgs);
			setTransactionSuccessful(database, insideTransaction);
		} catch (Exception e){
			error = e;
		} finally {
			endTransaction(database, insideTransaction);
		}
		if(error!=null){
			errorConsumer.onError(this, "", error);
		}
	}

	public <T> void updateByStatement(UpdateStatement updateStatement){
		updateByStatement(getDatabase(), updateStatement);
	}

	/**
	 * Like the map-based update, but table, values and filter all come from the statement object.
	 */
	public <T> void updateByStatement(SQLiteDatabase database, UpdateStatement updateStatement){
		boolean insideTransaction = hasOuterTransaction(database);
		beginTransaction(database, insideTransaction);
		Exception error = null;
		try {
			ModelClassDescription mcd = this.modelDesc.getClassDescription(updateStatement.getModelType());
			ContentValues values = Utils.createContentValues(updateStatement.getKeyValuePairs());
			String whereClause = updateStatement.getWhereClause();
			String[] whereArgs = updateStatement.getWhereArgs();
			database.update(mcd.getTableName(), values, whereClause, whereArgs);
			setTransactionSuccessful(database, insideTransaction);
		} catch (Exception e){
			error = e;
		} finally {
			endTransaction(database, insideTransaction);
		}
		if(error!=null){
			errorConsumer.onError(this, "", error);
		}
	}

	public void updateByStatements(List<UpdateStatement> updateStatements){
		updateByStatements(getDatabase(), updateStatements);
	}

	/**
	 * Runs all statements in one transaction with a yield after each; the first failure skips the
	 * statements after it.
	 */
	public void updateByStatements(SQLiteDatabase database, List<UpdateStatement> updateStatements){
		boolean insideTransaction = hasOuterTransaction(database);
		beginTransaction(database, insideTransaction);
		Exception error = null;
		try {
			for(UpdateStatement updateStatement : updateStatements){
				ModelClassDescription mcd = this.modelDesc.getClassDescription(updateStatement.getModelType());
				ContentValues values = Utils.createContentValues(updateStatement.getKeyValuePairs());
				String whereClause = updateStatement.getWhereClause();
				String[] whereArgs = updateStatement.getWhereArgs();
				database.update(mcd.getTableName(), values, whereClause, whereArgs);
				yieldIfContendedSafely(database);
			}
			setTransactionSuccessful(database, insideTransaction);
		} catch (Exception e){
			error = e;
		} finally {
			endTransaction(database, insideTransaction);
		}
		if(error!=null){
			errorConsumer.onError(this, "", error);
		}
	}

	public void insertByStatement(InsertStatement insertStatement){
		insertByStatement(getDatabase(), insertStatement);
	}

	/**
	 * Builds a row from the statement's key-value pairs and inserts it with null as the
	 * null-column hack.
	 */
	public void insertByStatement(SQLiteDatabase database, InsertStatement insertStatement){
		boolean insideTransaction = hasOuterTransaction(database);
		beginTransaction(database, insideTransaction);
		Exception error = null;
		try {
			ModelClassDescription mcd = this.modelDesc.getClassDescription(insertStatement.getModelType());
			ContentValues values = Utils.createContentValues(insertStatement.getKeyValuePairs());
			database.insert(mcd.getTableName(), null, values);
			yieldIfContendedSafely(database);
			setTransactionSuccessful(database, insideTransaction);
		} catch (Exception e){
			error = e;
		} finally {
			endTransaction(database, insideTransaction);
		}
		if(error!=null){
			errorConsumer.onError(this, "", error);
		}
	}

	public void insertByStatements(List<InsertStatement> insertStatements){
		insertByStatements(getDatabase(), insertStatements);
	}

	/**
	 * One insert per statement in a shared transaction with a yield after each; the first failure
	 * stops the loop.
	 */
	public void insertByStatements(SQLiteDatabase database, List<InsertStatement> insertStatements){
		boolean insideTransaction = hasOuterTransaction(database);
		beginTransaction(database, insideTransaction);
		Exception error = null;
		try {
			for(InsertStatement insertStatement : insertStatements){
				ModelClassDescription mcd = this.modelDesc.getClassDescription(insertStatement.getModelType());
				ContentValues values = Utils.createContentValues(insertStatement.getKeyValuePairs());
				database.insert(mcd.getTableName(), null, values);
				yieldIfContendedSafely(database);
			}
			setTransactionSuccessful(database, insideTransaction);
		} catch (Exception e){
			error = e;
		} finally {
			endTransaction(database, insideTransaction);
		}
		if(error!=null){
			errorConsumer.onError(this, "", error);
		}
	}

	public void deleteByStatement(DeleteStatement deleteStatement){
		deleteByStatement(getDatabase(), deleteStatement);
	}

	/**
	 * Deletes the rows of the statement's model table that match its where clause and arguments.
	 */
	public void deleteByStatement(SQLiteDatabase database, DeleteStatement deleteStatement){
		boolean insideTransaction = hasOuterTransaction(database);
		beginTransaction(database, insideTransaction);
		Exception error = null;
		try {
			ModelClassDescription mcd = this.modelDesc.getClassDescription(deleteStatement.getModelType());
			database.delete(mcd.getTableName(), deleteStatement.getWhereClause(), deleteStatement.getWhereArgs());
			setTransactionSuccessful(database, insideTransaction);
		} catch (Exception e){
			error = e;
		} finally {
			endTransaction(database, insideTransaction);
		}
		if(error!=null){
			errorConsumer.onError(this, "", error);
		}
	}

	public void deleteByStatements(List<DeleteStatement> deleteStatements){
		deleteByStatements(getDatabase(), deleteStatements);
	}

	/**
	 * One delete per statement in a shared transaction with a yield after each.
	 */
	public void deleteByStatements(SQLiteDatabase database, List<DeleteStatement> deleteStatements){
		boolean insideTransaction = hasOuterTransaction(database);
		beginTransaction(database, insideTransaction);
		Exception error = null;
		try {
			for(DeleteStatement deleteStatement : deleteStatements){
				ModelClassDescription mcd = this.modelDesc.getClassDescription(deleteStatement.getModelType());
				database.delete(mcd.getTableName(), deleteStatement.getWhereClause(), deleteStatement.getWhereArgs());
				yieldIfContendedSafely(database);
			}
			setTransactionSuccessful(database, insideTransaction);
		} catch (Exception e){
			error = e;
		} finally {
			endTransaction(database, insideTransaction);
		}
		if(error!=null){
			errorConsumer.onError(this, "", error);
		}
	}

	public void executeWriteStatement(WriteStatement writeStatement){
		executeWriteStatement(getDatabase(), writeStatement);
	}

	/**
	 * Dispatches on the statement's runtime type to the matching single-operation method, which
	 * opens its own transaction unless one is already held on this thread. A statement of any
	 * other type is ignored without error. The checks run in this order, so a type that matches
	 * several branches takes the first.
	 */
	public void executeWriteStatement(SQLiteDatabase database, WriteStatement writeStatement){
		if(writeStatement instanceof InsertStatement){
			InsertStatement insertStatement = (InsertStatement)writeStatement;
			insertByStatement(database, insertStatement);
		} else if(writeStatement instanceof UpdateStatement){
			UpdateStatement updateStatement = (UpdateStatement)writeStatement;
			updateByStatement(database, updateStatement);
		} else if(writeStatement instanceof DeleteStatement){
			DeleteStatement deleteStatement = (DeleteStatement)writeStatement;
			deleteByStatement(database, deleteStatement);
		} else if(writeStatement instanceof InsertObjectStatement){
			InsertObjectStatement insertObjectStatement = (InsertObjectStatement)writeStatement;
			insert(database, insertObjectStatement.getObject());
		} else if(writeStatement instanceof UpdateObjectStatement){
			UpdateObjectStatement updateObjectStatement = (UpdateObjectStatement)writeStatement;
			update(database, updateObjectStatement.getObject());
		} else if(writeStatement instanceof DeleteObjectStatement){
			DeleteObjectStatement deleteObjectStatement = (DeleteObjectStatement)writeStatement;
			delete(database, deleteObjectStatement.getObject());
		}
	}

	public void executeWriteStatements(List<WriteStatement> writeStatements){
		executeWriteStatements(getDatabase(), writeStatements);
	}

	/**
	 * Runs a mixed batch inline in one transaction instead of delegating, with a yield after each
	 * statement. The class description is looked up for every statement, though the insert-object
	 * and update-object branches take their table from the parameters Utils builds from the
	 * entity.
	 */
	public void executeWriteStatements(SQLiteDatabase database, List<WriteStatement> writeStatements){
		boolean insideTransaction = hasOuterTransaction(database);
		beginTransaction(database, insideTransaction);
		Exception error = null;
		try {
			for(WriteStatement writeStatement : writeStatements){
				if(DEBUG) {
					WiLog.d(LOGTAG, writeStatement.toString());
				}
				@SuppressWarnings("rawtypes")
				ModelClassDescription mcd = this.modelDesc.getClassDescription(writeStatement.getModelType());
				if(writeStatement instanceof InsertStatement){
					InsertStatement insertStatement = (InsertStatement)writeStatement;
					ContentValues values = Utils.createContentValues(insertStatement.getKeyValuePairs());
					// InsertOrReplaceStatement is tested only once the statement is known to be an
					// InsertStatement. With CONFLICT_REPLACE, SQLite removes any row that clashes
					// on a unique or primary key before inserting the new one.
					if(writeStatement instanceof InsertOrReplaceStatement){
						database.insertWithOnConflict(mcd.getTableName(), null, values, SQLiteDatabase.CONFLICT_REPLACE);
					} else {
						database.insert(mcd.getTableName(), null, values);
					}
				} else if(writeStatement instanceof UpdateStatement){
					UpdateStatement updateStatement = (UpdateStatement)writeStatement;
					ContentValues values = Utils.createContentValues(updateStatement.getKeyValuePairs());
					String whereClause = updateStatement.getWhereClause();
					String[] whereArgs = updateStatement.getWhereArgs();
					database.update(mcd.getTableName(), values, whereClause, whereArgs);
				} else if(writeStatement instanceof DeleteStatement){
					DeleteStatement deleteStatement = (DeleteStatement)writeStatement;
					database.delete(mcd.getTableName(), deleteStatement.getWhereClause(), deleteStatement.getWhereArgs());
				} else if(writeStatement instanceof InsertObjectStatement){
					InsertObjectStatement insertObjectStatement = (InsertObjectStatement)writeStatement;
					Object entity = insertObjectStatement.getObject();
					ModelInsertParams insertParams = Utils.createModelInsertParams(this.modelDesc, entity);
					// The replace variant passes no null-column hack, while the plain insert uses
					// the one from the insert parameters.
					if(writeStatement instanceof InsertOrReplaceObjectStatement){
						database.insertWithOnConflict(insertParams.getTable(), null, insertParams.getValues(), SQLiteDatabase.CONFLICT_REPLACE);
					} else {
						database.insert(insertParams.getTable(), insertParams.getNullColumnHack(), insertParams.getValues());
					}
				} else if(writeStatement instanceof UpdateObjectStatement){
					UpdateObjectStatement updateObjectStatement = (UpdateObjectStatement)writeStatement;
					Object entity = updateObjectStatement.getObject();
					ModelUpdateParams updateParams = Utils.createModelUpdateParams(this.modelDesc, entity);
					database.update(updateParams.getTable(), updateParams.getValues(), updateParams.getWhereClause(), updateParams.getWhereArgs());
				} else if(writeStatement instanceof DeleteObjectStatement){
					DeleteObjectStatement deleteObjectStatement = (DeleteObjectStatement)writeStatement;
					Object entity = deleteObjectStatement.getObject();
					// The id is read by reflection through the getter of the shared id field
					// description and bound as its string form, so 42 becomes "42".
					ModelFieldDescription mfd = ModelDescriptionConstants.getIdFieldDescription();
					Object id = mfd.getGetter().invoke(entity, (Object[])null);
					String mcdTableName = mcd.getTableName();
					String whereClause = mfd.getColumnName() + " = ?";
					String[] whereArgs = new String[1];
					whereArgs[0] = id.toString();
					database.delete(mcdTableName, whereClause, whereArgs);
				}
				yieldIfContendedSafely(database);
			}
			setTransactionSuccessful(database, insideTransaction);
		} catch (Exception e){
			error = e;
		} finally {
			endTransaction(database, insideTransaction);
		}
		if(error!=null){
			errorConsumer.onError(this, "", error);
		}
	}

	/**
	 * One update per entity in a single transaction, with a yield after each; null or empty input
	 * returns before the database is opened.
	 */
	public <T> void updateList(List<T> entities) {
		if(entities==null || entities.isEmpty()) return;
		SQLiteDatabase database = getDatabase();
		boolean insideTransaction = hasOuterTransaction(database);
		beginTransaction(database, insideTransaction);
		Exception error = null;
		try {
			Iterator<T> it = entities.iterator();
			while(it.hasNext()){
				Object entity = it.next();
				ModelUpdateParams updateParams = Utils.createModelUpdateParams(this.modelDesc, entity);
				database.update(updateParams.getTable(), updateParams.getValues(), updateParams.getWhereClause(), updateParams.getWhereArgs());
				yieldIfContendedSafely(database);
			}
			setTransactionSuccessful(database, insideTransaction);
		} catch (Exception e){
			error = e;
		} finally {
			endTransaction(database, insideTransaction);
		}
		if(error!=null){
			errorConsumer.onError(this, "", error);
		}
	}

	/**
	 * Updates when a row with the object's id exists, otherwise inserts. The check and the write
	 * are separate calls, each with its own transaction unless the caller holds one on this
	 * thread. If exists fails, it reports the error itself and returns false, which leads to an
	 * insert.
	 */
	public void updateOrInsert(Identifiable identifiable) {
		try {
			long id = identifiable.getId();
			Class<?> clazz = identifiable.getClass();
			if(exists(clazz, id)) {
				update(identifiable);
			} else {
				insert(identifiable);
			}
		} catch(Exception e) {
			errorConsumer.onError(this, "", e);
		}
	}

	/**
	 * True only when the id query returns exactly one row; zero rows and errors both give false.
	 */
	public boolean exists(Class<?> clazz, long id) {
		SQLiteDatabase database = getDatabase();
		boolean insideTransaction = hasOuterTransaction(database);
		beginTransaction(database, insideTransaction);
		boolean exists = false;
		Cursor cursor = null;
		Exception error = null;
		try {
			ModelSelectParams selectParams = Utils.createModelSelectParams(this.modelDesc, clazz, id);
			cursor = database.query(selectParams.getTable(), selectParams.getColumns(), selectParams.getWhereClause(), selectParams.getWhereArgs(),
					selectParams.getGroupBy(), selectParams.getHaving(), selectParams.getOrderBy());
			if(cursor.getCount() == 1){
				exists = true;
			}
			setTransactionSuccessful(database, insideTransaction);
		} catch (Exception e){
			error = e;
		} finally {
			if(cursor!=null){
				cursor.close();
			}
			endTransaction(database, insideTransaction);
		}
		if(error!=null){
			errorConsumer.onError(this, "", error);
		}
		return exists;
	}

	public void delete(Object entity){
		delete(getDatabase(), entity);
	}
	
	/**
	 * Deletes by id. Null entities and classes without a description return silently. The id is
	 * read by reflection before any transaction starts; if the getter fails, the error is reported
	 * and the call ends. The id's string form is bound to the id column.
	 */
	public void delete(SQLiteDatabase database, Object entity){
		if(entity==null){
			return;
		}
		ModelClassDescription mcd = this.modelDesc.getClassDescription(entity.getClass());
		if(mcd==null){
			return;
		}
		ModelFieldDescription mfd = ModelDescriptionConstants.getIdFieldDescription();
		Object id = null;
		try {
			id = mfd.getGetter().invoke(entity, (Object[])null);
		} catch(Exception e){
			errorConsumer.onError(this, "", e);
			return;
		}
		String mcdTableName = mcd.getTableName();
		String whereClause = mfd.getColumnName() + " = ?";
		String[] whereArgs = new String[1];
		whereArgs[0] = id.toString();
		boolean insideTransaction = hasOuterTransaction(database);
		beginTransaction(database, insideTransaction);
		Exception error = null;
		try {
			database.delete(mcdTableName, whereClause, whereArgs);
			setTransactionSuccessful(database, insideTransaction);
		} catch (Exception e){
			error = e;
		} finally {
			endTransaction(database, insideTransaction);
		}
		if(error!=null){
			errorConsumer.onError(this, "", error);
		}
	}

	/**
	 * Deletes the row of clazz with this id, binding the long as text, so 7 becomes "7"; a null or
	 * unregistered class returns without doing anything.
	 */
	public <T> void delete(Class<T> clazz, long id) {
		if(clazz==null){
			return;
		}
		ModelClassDescription mcd = this.modelDesc.getClassDescription(clazz);
		if(mcd==null){
			return;
		}
		ModelFieldDescription mfd = ModelDescriptionConstants.getIdFieldDescription();

		String mcdTableName = mcd.getTableName();
		String whereClause = mfd.getColumnName() + " = ?";

		String[] whereArgs = new String[1];
		whereArgs[0] = ""+id;
		
		SQLiteDatabase database = getDatabase();
		boolean insideTransaction = hasOuterTransaction(database);
		beginTransaction(database, insideTransaction);
		Exception error = null;
		try {
			database.delete(mcdTableName, whereClause, whereArgs);
			setTransactionSuccessful(database, insideTransaction);
		} catch (Exception e){
			error = e;
		} finally {
			endTransaction(database, insideTransaction);
		}
		if(error!=null){
			errorConsumer.onError(this, "", error);
		}
	}
	
	public <T> void deleteList(List<T> entities){
		deleteList(getDatabase(), entities);
	}
	
	/**
	 * Entities may be of different model classes; each is deleted from its own table by id, and
	 * entities of unregistered classes are skipped. All deletes share one transaction, with a
	 * yield after each.
	 */
	@SuppressWarnings("rawtypes")
	public <T> void deleteList(SQLiteDatabase database, List<T> entities){
		if(entities==null || entities.isEmpty()) return;
		boolean insideTransaction = hasOuterTransaction(database);
		beginTransaction(database, insideTransaction);
		Exception error = null;
		try {
			Iterator<T> it = entities.iterator();
			while(it.hasNext()){
				T entity = it.next();
				ModelClassDescription mcd = this.modelDesc.getClassDescription(entity.getClass());
				if(mcd==null){
					continue;
				}
				ModelFieldDescription mfd = ModelDescriptionConstants.getIdFieldDescription();
				Object id = mfd.getGetter().invoke(entity, (Object[])null);
				String mcdTableName = mcd.getTableName();
				String whereClause = mfd.getColumnName() + " = ?";
				String[] whereArgs = new String[1];
				whereArgs[0] = id.toString();
				database.delete(mcdTableName, whereClause, whereArgs);
				yieldIfContendedSafely(database);
			}
			setTransactionSuccessful(database, insideTransaction);
		} catch (Exception e){
			error = e;
		} finally {
			endTransaction(database, insideTransaction);
		}
		if(error!=null){
			errorConsumer.onError(this, "", error);
		}
	}

	/**
	 * Deletes the given primary keys per model class in one transaction.
	 * 
	 * @param deleteMap
	 */
	public void deleteLists(Map<Class<?>, List<Long>> deleteMap) {
		deleteLists(getDatabase(), deleteMap);
	}

	/**
	 * For each class key, deletes each listed id with its own statement, skipping keys without a
	 * class description and null or empty id lists. The where clause is built once, since every
	 * table uses the id column name from the same shared field description.
	 */
	public void deleteLists(SQLiteDatabase database, Map<Class<?>, List<Long>> deleteMap) {
        if(deleteMap==null || deleteMap.isEmpty()) return;
        ModelFieldDescription mfd = ModelDescriptionConstants.getIdFieldDescription();
        String whereClause = mfd.getColumnName() + " = ?";
        boolean insideTransaction = hasOuterTransaction(database);
        beginTransaction(database, insideTransaction);
        Exception error = null;
        try {
            for(Class<?> clazz : deleteMap.keySet()) {
                ModelClassDescription mcd = this.modelDesc.getClassDescription(clazz);
                if(mcd==null){
                    continue;
                }
                List<Long> ids = deleteMap.get(clazz);
                if(ids==null || ids.isEmpty()){
                    continue;
                }
                String mcdTableName = mcd.getTableName();
                for(Long id : ids) {
                    String[] whereArgs = new String[1];
                    whereArgs[0] = "" + id;
                    database.delete(mcdTableName, whereClause, whereArgs);
                    yieldIfContendedSafely(database);
                }
            }
            setTransactionSuccessful(database, insideTransaction);
        } catch (Exception e){
            error = e;
        } finally {
            endTransaction(database, insideTransaction);
        }
        if(error!=null){
            errorConsumer.onError(this, "", error);
        }
    }
	
	/**
	 * Selects all elements with negative ID.
	 */
	public <T> List<T> selectWithNegativeId(Class<T> clazz){
		return select(clazz, "id", "<", "0");
	}
	
	/**
	 * Assigns the next free negative id to the element, inserts it and returns the id.
	 */
	public long insertWithNextNegativeId(Identifiable identifiable){
		// setId changes the passed object, so the caller's instance carries the new id after the
		// call even if the insert fails and the failure is only reported.
		Class<?> clazz = identifiable.getClass();
		long nextNegativeId = selectNextNegativeId(clazz);
		identifiable.setId(nextNegativeId);
		insert(identifiable);
		return nextNegativeId;
	}
	
	/**
	 * Assigns the next free positive id to the element, inserts it and returns the id.
	 */
	public long insertWithNextPositiveId(Identifiable identifiable){
		// As with the negative variant, the id is set on the object before the insert is
		// attempted.
		Class<?> clazz = identifiable.getClass();
		long nextPositiveId = selectNextPositiveId(clazz);
		identifiable.setId(nextPositiveId);
		insert(identifiable);
		return nextPositiveId;
	}

	/**
	 * Negative ids count down from -1: a positive minimum is clamped to 0 before the decrement.
	 * Minimum 5 gives -1, minimum -3 gives -4, and 0 (empty table or error) gives -1.
	 */
	public long selectNextNegativeId(Class<?> clazz){
		long minId = selectMinId(clazz);
		if(minId>0){
			minId = 0;
		}
		minId--;
		return minId;
	}

	/**
	 * Positive ids count up from 1: a negative maximum is clamped to 0 before the increment.
	 * Maximum 7 gives 8, maximum -2 gives 1, and 0 gives 1.
	 */
	public long selectNextPositiveId(Class<?> clazz){
		long maxId = selectMaxId(clazz);
		if(maxId<0){
			maxId = 0;
		}
		maxId++;
		WiLog.d(LOGTAG, "selectNextPositiveId: type = " + clazz.getName() + ", id = " + maxId);
		return maxId;
	}

	public long selectMinId(Class<?> clazz){
		return selectMinOrMaxId(clazz, true);
	}

	public long selectMaxId(Class<?> clazz){
		return selectMinOrMaxId(clazz, false);
	}

	/**
	 * Compiles "SELECT MIN(id) FROM table" or the MAX form and reads a single long. Returns 0 when
	 * the class has no description or table name, when the query yields no row, or on error. The
	 * column name id is written into the SQL literally.
	 */
	private long selectMinOrMaxId(Class<?> clazz, boolean min){
		String function = "MIN";
		if(!min) {
			function = "MAX";
		}
		long id = 0;
		SQLiteDatabase database = getDatabase();
		boolean insideTransaction = hasOuterTransaction(database);
		beginTransaction(database, insideTransaction);
		SQLiteStatement compiledStatement = null;
		Exception error = null;
		try {
			ModelClassDescription mfd = this.modelDesc.getClassDescription(clazz);
			if(mfd!=null){
				String tableName = mfd.getTableName();
				if(tableName!=null) {
					String sql = "SELECT " + function + "(id) FROM " + tableName;
					compiledStatement = database.compileStatement(sql);
					try {
						id = compiledStatement.simpleQueryForLong();
					}catch(SQLiteDoneException sqlde1){
						// no row: id stays 0
					}
				}
			}
		} catch (Exception e) {
			error = e;
		} finally {
			if(compiledStatement!=null){
				compiledStatement.close();
			}
			endTransaction(database, insideTransaction);
		}
		if(error!=null){
			errorConsumer.onError(this, "", error);
		}
		return id;
	}
	
	/**
	 * Runs the caller's SQL unchanged and maps the rows with a class description that Utils builds
	 * from clazz on the spot, not the one held in modelDesc. Only MappingException is caught and
	 * reported. Any other exception, such as invalid SQL, propagates to the caller after the
	 * cursor is closed and the transaction has ended.
	 */
	public <T> List<T> rawSelect(Class<T> clazz, String sql, String[] selectionArgs){
		List<T> entities = new ArrayList<>();
		SQLiteDatabase database = getDatabase();
		boolean insideTransaction = hasOuterTransaction(database);
		beginTransaction(database, insideTransaction);
		Cursor cursor = null;
		MappingException error = null;
		try {
			ModelClassDescription mcd = Utils.createModelClassDescription(clazz);
			cursor = database.rawQuery(sql, selectionArgs);
			while(cursor.moveToNext()){
				entities.add(Utils.mapToObject(cursor, mcd, clazz));
			}
			setTransactionSuccessful(database, insideTransaction);
		} catch (MappingException e){
			error = e;
		} finally {
			if(cursor!=null){
				cursor.close();
			}
			endTransaction(database, insideTransaction);
		}
		if(error!=null){
			errorConsumer.onError(this, "", error);
		}
		return entities;
	}

}
