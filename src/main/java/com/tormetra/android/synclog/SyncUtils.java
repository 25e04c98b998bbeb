/*
 * Wraps a process-wide SyncCache and a WiSQLiteOpenHelper to prepare Syncable objects for local
 * insert or update ahead of syncing, hand out ids, and read or reset sync bookkeeping rows.
 * prepareSave stamps the id, last action, synclog id and timestamps, and the save methods then
 * choose insert or update from its status. Sync state lives in the SyncState row with id 1, which
 * feeds the status icon and the state dialog; setErrorCode writes codes there that
 * getErrorDescription later turns into text. Every method is static synchronized, so all calls
 * share one lock on the class, and the interface configurator is created lazily and kept in a
 * static field.
 */
package com.tormetra.android.synclog;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.tormetra.android.common.gui.Dialog;
import com.tormetra.android.common.gui.YesNoDialogListener;
import com.tormetra.android.common.util.ConnectivityUtils;
import com.tormetra.android.common.util.DatetimeUtils;
import com.tormetra.android.core.wibase.R;
import com.tormetra.android.log.WiLog;
import com.tormetra.android.sqlite.WiSQLiteOpenHelper;
import com.tormetra.android.sqlite.stat.DeleteStatement;
import com.tormetra.android.synclog.poji.Syncable;
import com.tormetra.android.synclog.pojo.DeviceRegistration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Utility methods for synclog stuff, including
 * caching ids for sync operations.
 */
public final class SyncUtils {

    /**
     * Tag for WiLog output, the fully qualified class name.
     */
    private final static String LOGTAG = SyncUtils.class.getName();

    /**
     * Cached configurator built on first use by getSyncInterfaceConfigurator; it stays null while
     * the class named in the resource cannot be loaded, and creation is tried again on the next
     * call.
     */
    private static SyncInterfacesConfigurator IFACES_CONFIGURATOR = null;

    /**
     * Saves with an id from the ranges when idsFromCache is true, and on IdRangesException retries
     * with a negative id instead. Returns prepareSave's status; only 1 leads to insert, and any
     * other value, including 0 when both attempts throw, leads to update.
     */
    public static synchronized int save(WiSQLiteOpenHelper wiSQLiteOpenHelper, Syncable object, boolean idsFromCache) {

        int savestatus = 0;
        try {
            savestatus = SyncUtils.prepareSave(wiSQLiteOpenHelper,object, idsFromCache);
        } catch(IdRangesException exc){
            try {
                savestatus = SyncUtils.prepareSave(wiSQLiteOpenHelper,object, false);
            } catch (IdRangesException e) {}
        }

        if(savestatus == 1)
            wiSQLiteOpenHelper.insert(object);
        else
            wiSQLiteOpenHelper.update(object);

        return savestatus;
    }

    /**
     * Unlike save, lets IdRangesException escape, so nothing is written when no range id can be
     * obtained.
     */
    public static synchronized int saveWithIdFromRanges(WiSQLiteOpenHelper wiSQLiteOpenHelper, Syncable object) throws IdRangesException{
        int savestatus = SyncUtils.prepareSave(wiSQLiteOpenHelper, object, true);
        if(savestatus == 1)
            wiSQLiteOpenHelper.insert(object);
        else
            wiSQLiteOpenHelper.update(object);
        return savestatus;
    }

    /**
     * Prepares without range ids and returns 0 instead of throwing if that path raises
     * IdRangesException.
     */
    public static synchronized int prepareSave(WiSQLiteOpenHelper wiSQLiteOpenHelper, Syncable object)  {
        try {
            return SyncUtils.prepareSave(wiSQLiteOpenHelper, object, false);
        } catch(IdRangesException exc) {
            return 0;
        }
    }

    /**
     * Prepares an object for insert or update, especially for the sync process.
     * If the object's id is not set, it gets the next id from the id ranges
     * or, if id ranges are not to be used, a negative id.
     * Objects with a negative id keep their last action.
     * @param wiSQLiteOpenHelper
     * @param object
     * @return 1, if a new id was set, 2 otherwise.
     */
    public static synchronized int prepareSave(WiSQLiteOpenHelper wiSQLiteOpenHelper, Syncable object, boolean idsFromCache) throws IdRangesException {

        // One timestamp serves both synclogInserted and synclogCreated, so a new object gets
        // matching values.
        long now = DatetimeUtils.currentTimeMillisUTC();
        long id = object.getId();
        int savestatus = 1;
        // An id of 0 marks an object that has no id yet; any non-zero id, positive or negative, is
        // treated as an update and yields status 2.
        if(id == 0) {
            // should be handled as insert in db
            if(idsFromCache) {
                object.setId(SyncUtils.getNextId(wiSQLiteOpenHelper));
            } else {
                // Negative ids come from SyncCache for the object's class rather than from the id
                // ranges.
                object.setId(SyncUtils.getNextNegativeId(wiSQLiteOpenHelper, object.getClass()));
            }
            object.setLastAction("I");
            object.setSynclogInserted(now);
        } else {
            // should be handled as update in db
            savestatus = 2;
            if(id >= 0) {
                object.setLastAction("U");
            }
        }
        // Every save, insert or update, draws a fresh synclog id and clears the synced flag, so
        // the object is marked as not yet synced.
        object.setSynclogId(SyncUtils.getNextSynclogId(wiSQLiteOpenHelper, object.getClass()));
        object.setSynclogCreated(now);
        object.setSynced(false);

        WiLog.d(LOGTAG, "prepareSave (idFromRanges = "+idsFromCache+"): " + object.getClass().getName() + " (id = "+object.getId()+", action = " +  object.getLastAction() + ")");

        return savestatus;
    }

    private static synchronized long getNextNegativeId(WiSQLiteOpenHelper wiSQLiteOpenHelper, Class<? extends Syncable> clazz) {
        return SyncCache.getInstance().getNextNegativeId(wiSQLiteOpenHelper, clazz);
    }

    private static synchronized long getNextSynclogId(WiSQLiteOpenHelper wiSQLiteOpenHelper, Class<? extends Syncable> clazz) {
        return SyncCache.getInstance().getNextSynclogId(wiSQLiteOpenHelper, clazz);
    }

    /**
     * Gets the next ids from cache
     * @param wibase
     * @param n should be > 0
     * @return the next n ids
     * @throws IdRangesException
     */
    public static synchronized long[] getNextIds(WiSQLiteOpenHelper wibase, long n) throws IdRangesException {

        // n should be above 0; the returned array holds the next n ids handed out by the cache.
        return SyncCache.getInstance().getNextIds(wibase, n);
    }

    public static synchronized long getNextId(WiSQLiteOpenHelper wibase) throws IdRangesException {

        return SyncCache.getInstance().getNextId(wibase);
    }

    /**
     * The one-argument overload leaves the memory-or-storage choice to SyncCache, while the other
     * passes fromMemory straight through.
     */
    public static synchronized long getFreeIdsCount(WiSQLiteOpenHelper wibase) {
        return SyncCache.getInstance().getFreeIdsCount(wibase);
    }

    public static synchronized long getFreeIdsCount(WiSQLiteOpenHelper wibase, boolean fromMemory) {
        return SyncCache.getInstance().getFreeIdsCount(wibase, fromMemory);
    }

    /**
     * Hands the remote id ranges and client id checks to the cache in a single call.
     */
    public static synchronized void updateIdRanges(WiSQLiteOpenHelper wiSQLiteOpenHelper, List<Remoteidrange> remoteidranges, List<Clientidcheck> clientidchecks) {

        SyncCache.getInstance().updateIdRanges(wiSQLiteOpenHelper, remoteidranges, clientidchecks);
    }

    public static synchronized List<IdRange> getAllIdRanges(WiSQLiteOpenHelper wiSQLiteOpenHelper) {
        return SyncCache.getInstance().getAllIdRanges(wiSQLiteOpenHelper);
    }

    public static synchronized List<IdRange> getValidIdRanges(WiSQLiteOpenHelper wiSQLiteOpenHelper) {
        return SyncCache.getInstance().getValidIdRanges(wiSQLiteOpenHelper);
    }

    public static synchronized List<IdRange> getInvalidIdRanges(WiSQLiteOpenHelper wiSQLiteOpenHelper) {
        return SyncCache.getInstance().getInvalidIdRanges(wiSQLiteOpenHelper);
    }

    /**
     * Builds the client ranges to report: with allranges true it covers every range, otherwise
     * only the invalid ones. A range with a remote id above 0 is identified by that id alone; one
     * without is sent with its end as last, so a range ending at 5000 yields last = 5000. A null
     * range list gives an empty result.
     */
    public static synchronized List<Clientidrange> getClientidRanges(WiSQLiteOpenHelper wiSQLiteOpenHelper, boolean allranges) {
        List<Clientidrange> clientidranges = new ArrayList<>();
        List<IdRange> ranges = allranges ? SyncUtils.getAllIdRanges(wiSQLiteOpenHelper)
                : SyncUtils.getInvalidIdRanges(wiSQLiteOpenHelper);
        if(ranges != null){
            Clientidrange clientidrange;
            for(IdRange range : ranges){
                clientidrange = new Clientidrange();
                if(range.getRemoteId() > 0){
                    clientidrange.setRemoteId(range.getRemoteId());
                } else {
                    clientidrange.setLast(range.getEnd());
                }
                clientidranges.add(clientidrange);
            }
        }
        return clientidranges;
    }


    public static synchronized void clearSyncCache(WiSQLiteOpenHelper writableDatabase) {
        SyncCache.getInstance().clear(writableDatabase);
    }

    /**
     * Returns the single SyncState row with id 1, creating and storing an empty one on first use;
     * returns null only when the helper is null.
     */
    public static synchronized SyncState getState(WiSQLiteOpenHelper wiSQLiteOpenHelper){

        SyncState syncState = null;
        if(wiSQLiteOpenHelper != null){

            syncState = wiSQLiteOpenHelper.select(SyncState.class, 1L);
            if(syncState == null){
                syncState = new SyncState();
                syncState.setId(1L);
                wiSQLiteOpenHelper.updateOrInsert(syncState);
            }

        }

        return syncState;
    }

    /**
     * Starts from red and considers green or orange only once a run has started and ended after
     * its start. The age of the last success decides: with limitgreen 60000 and limitorange
     * 300000, a success 120000 ms ago gives orange and one 400000 ms ago gives red. The limits are
     * compared in milliseconds against UTC millis.
     */
    public static synchronized int getStateIconResourceId(WiSQLiteOpenHelper wiSQLiteOpenHelper, long limitgreen, long limitorange){

        int iconresid = R.drawable.sync_red;

        SyncState state = getState(wiSQLiteOpenHelper);
        if(state != null){
            long laststartutc = state.getLaststartutc();
            long lastendutc = state.getLastendutc();
            // A run that never started, or whose end is not after its start, keeps the red icon.
            if(laststartutc > 0 && lastendutc > laststartutc) {

                long lastsuccessendutc = state.getLastsuccessendutc();

                long now = DatetimeUtils.currentTimeMillisUTC();
                long diff = now - lastsuccessendutc;

                if(diff <= limitgreen){
                    iconresid = R.drawable.sync_green;
                } else if(diff <= limitorange){
                    iconresid = R.drawable.sync_orange;
                }

            }
        }

        return iconresid;
    }

    /**
     * Shows the current sync state and offers to sync now.
     * @param context
     * @param wiSQLiteOpenHelper
     * @param stateDialogListener
     */
    public static synchronized void showStateDialog(final Context context, WiSQLiteOpenHelper wiSQLiteOpenHelper, final StateDialogListener stateDialogListener){

        // Defaults used when no state row is available, so the dialog still shows its sections
        // with empty entries.
        long lastendutc = 0;
        String lastendlocal = null;
        long lastsuccessendutc = 0;
        String lasstsuccessendlocal = null;
        long lasterrorendutc = 0;
        long lasterrorcode = 0;

        SyncState state = SyncUtils.getState(wiSQLiteOpenHelper);
        if(state != null){
            lastendutc = state.getLastendutc();
            lastendlocal = state.getLastendlocal();
            lastsuccessendutc = state.getLastsuccessendutc();
            lasstsuccessendlocal = state.getLasstsuccessendlocal();
            lasterrorendutc = state.getLasterrorendutc();
            lasterrorcode = state.getLasterrorcode();
        }

        String title = context.getString(R.string.pref_syncstate_title);

        StringBuffer msg = new StringBuffer();
        msg.append(context.getString(R.string.last_try));
        msg.append(":\n  - ");
        if(lastendlocal != null)
            msg.append(lastendlocal);
        if(lastendutc > 0) {
            msg.append("\n  - ");
            // A try counts as successful when the last success ended after the last error; error
            // text is appended only for codes above 0, and codes unknown to getErrorDescription
            // add an empty line.
            if(lastsuccessendutc > lasterrorendutc) {
                msg.append(context.getString(R.string.success));
            } else {
                msg.append(context.getString(R.string.failed));
                if(lasterrorcode > 0) {
                    msg.append("\n  - ");
                    msg.append(SyncUtils.getErrorDescription(context, lasterrorcode));
                }
            }
        }
        msg.append("\n\n");

        msg.append(context.getString(R.string.last_success));
        msg.append(":\n  - ");
        if(lasstsuccessendlocal != null)
            msg.append(lasstsuccessendlocal);
        msg.append("\n\n");

        msg.append(context.getString(R.string.connection_status));
        msg.append(":\n  - ");
        // Connectivity is checked when the dialog is built and again in onYes, since it may change
        // while the dialog is open.
        if(ConnectivityUtils.isConnected(context)) {
            msg.append(context.getString(R.string.connected));
            msg.append(" (");
            msg.append(ConnectivityUtils.getTypeName(context));
            msg.append(")");
        } else {
            msg.append(context.getString(R.string.no_connection));
        }

        String yes = context.getString(R.string.sync_now);
        String no = context.getString(R.string.close);
        Dialog.yesNo(context, title, msg.toString(), yes, no, new YesNoDialogListener() {

            @Override
            public void onYes() {
                // not connected
                if(!ConnectivityUtils.isConnected(context)) {
                    String title = context.getString(R.string.no_connection);
                    String msg = context.getString(R.string.sync_not_possible);
                    Dialog.info(context, title, msg);
                } else {
                    // Reached only when connected; otherwise an info dialog is shown and neither
                    // listener method runs.
                    stateDialogListener.onSyncNow();
                }
            }

            @Override
            public void onNo() {
                stateDialogListener.onCancel();
            }
        });
    }

    /**
     * Unwraps an ExecutionException to its cause first, then maps the error to a stored code:
     * NoConnectionError gives 12 when the device reports a connection and 1 when not, TimeoutError
     * gives 10, ServerError and an ExecutionException left after unwrapping give 12, and a Long is
     * stored as given. Any other type, or a null state or exception, leaves the code unchanged.
     * The state is only modified here, not saved.
     */
    public static synchronized void setErrorCode(Context context, SyncState syncState, Object exception) {
        if(syncState != null && exception != null) {

            if(exception instanceof ExecutionException) {
                ExecutionException exc = (ExecutionException) exception;
                if(exc.getCause() != null) {
                    exception = exc.getCause();
                }
            }

            if(exception instanceof NoConnectionError) {
                if(ConnectivityUtils.isConnected(context)) {
                    syncState.setLasterrorcode(12L);
                } else {
                    syncState.setLasterrorcode(1L);
                }
            } else if(exception instanceof TimeoutError) {
                syncState.setLasterrorcode(10L);
            } else if(exception instanceof ServerError) {
                syncState.setLasterrorcode(12L);
            } else if (exception instanceof ExecutionException) {
                syncState.setLasterrorcode(12L);
            } else if (exception instanceof Long) {
                syncState.setLasterrorcode((Long) exception);
            }

        }
    }

    /**
     * @param errorcode
     * @return a error message for displaying in dialogs.
     * @link SyncUtils#showStateDialog
     */
    public static synchronized String getErrorDescription(Context context, long errorcode){
        if(errorcode == 1L){
            return context.getString(R.string.no_connection);
        } else if(errorcode == 10L) {
            StringBuffer strBuf = new StringBuffer();
            strBuf.append(context.getString(R.string.request_failed));
            strBuf.append(" (Time-Out)");
            return strBuf.toString();
        } else if(errorcode == 7L) {
            return context.getString(R.string.sync_error_ids_insufficient);
        } else if(errorcode == 3L) {
            return context.getString(R.string.sync_error_get_ids_failed);
        } else if(errorcode == 8L ||
                errorcode == 9L) {
            return new StringBuffer(context.getString(R.string.sync_error_get_ids_failed))
                    .append(" (")
                    .append(context.getString(R.string.sync_error_invalid_device))
                    .append(")")
                    .toString();
        } else if(errorcode == 11L) {
            return context.getString(R.string.save_request_failed);
        } else if(errorcode == 12L) {
            StringBuffer strBuf = new StringBuffer();
            strBuf.append(context.getString(R.string.request_failed));
            return strBuf.toString();
        }
        return "";
    }

    /**
     * Reads the registration row with id 1; the device id and UID getters below return null when
     * no such row exists.
     */
    public static synchronized DeviceRegistration getDeviceRegistration(WiSQLiteOpenHelper wiSQLiteOpenHelper) {
        return wiSQLiteOpenHelper.select(DeviceRegistration.class, 1L);
    }

    public static synchronized Long getDeviceId(WiSQLiteOpenHelper wiSQLiteOpenHelper) {
        DeviceRegistration deviceRegistration = getDeviceRegistration(wiSQLiteOpenHelper);
        if(deviceRegistration != null)
            return deviceRegistration.getDevice_id();
        return null;
    }

    public static synchronized String getDeviceUID(WiSQLiteOpenHelper wiSQLiteOpenHelper) {

        DeviceRegistration deviceRegistration = getDeviceRegistration(wiSQLiteOpenHelper);
        if(deviceRegistration != null) {
            return deviceRegistration.getUid();
        }
        return null;
    }

    /**
     * Returns null and prints the stack trace when the class cannot be loaded; the cast is
     * unchecked, so a loaded class that is not a Syncable is still returned.
     */
    @SuppressWarnings("unchecked")
    public static synchronized <T extends Syncable> Class<T> getSyncableClass(String classname) {
        Class<T> clazz = null;
        try {
            clazz = (Class<T>) Class.forName(classname);
        } catch(Exception exc) {
            exc.printStackTrace();
        }
        return clazz;
    }

    /**
     * Falls back to version 1 when no configurator could be created.
     */
    public static synchronized int getIdrangeInterfaceVersion(Context context) {

        SyncInterfacesConfigurator syncInterfacesConfigurator = SyncUtils.getSyncInterfaceConfigurator(context);
        if(syncInterfacesConfigurator != null) {
            return syncInterfacesConfigurator.getIdrangeInterfaceVersion(context);
        }
        return 1;
    }

    public static synchronized SyncInterfacesConfigurator getSyncInterfaceConfigurator(Context context) {

        if(IFACES_CONFIGURATOR == null) {
            IFACES_CONFIGURATOR = SyncUtils.createSyncInterfacesConfigurator(context);
        }
        return IFACES_CONFIGURATOR;
    }

    /**
     * The class name comes from a string resource and is instantiated through its no-argument
     * constructor; any failure is logged and yields null.
     */
    private static synchronized SyncInterfacesConfigurator createSyncInterfacesConfigurator(Context context) {

        SyncInterfacesConfigurator syncInterfacesConfigurator = null;
        String classname = context.getString(R.string.sync_interfaces_configurator_class);
        try {
            Class<SyncInterfacesConfigurator> clazz = (Class<SyncInterfacesConfigurator>) Class.forName(classname);
            syncInterfacesConfigurator = clazz.newInstance();
        } catch(Exception exc) {
            WiLog.e(LOGTAG, "createSyncInterfacesConfigurator", exc);
        }

        return syncInterfacesConfigurator;
    }

    /**
     * Works on the given database handle: when asked, deletes entity rows with id above 0, keeping
     * negative-id rows, then sets the type's SyncSelectTypeConf synclogid to -1. The conf row is
     * changed only when exactly one row matches the class name; errors are logged and rethrown.
     */
    public static synchronized void resetSyncSelectType(WiSQLiteOpenHelper wiSQLiteOpenHelper,
                                                        SQLiteDatabase db,
                                                        Class<? extends Syncable> clazz,
                                                        boolean deleteEntityData) {

        String type = clazz.getName();
        WiLog.d(LOGTAG, "resetSyncSelectType: " + type);
        try {

            if(deleteEntityData) {
                DeleteStatement deleteStatement = new DeleteStatement(clazz, "id > ?", new String[] { "0" });
                wiSQLiteOpenHelper.deleteByStatement(db, deleteStatement);
            }

            List<SyncSelectTypeConf> list = wiSQLiteOpenHelper.select(db, SyncSelectTypeConf.class, "type", "=", type);
            if(list != null && list.size() == 1) {

                SyncSelectTypeConf resetsync = list.get(0);
                resetsync.setSynclogid(-1);
                wiSQLiteOpenHelper.update(db, resetsync);

            }

        } catch(Exception exc) {
            WiLog.e(LOGTAG, "resetSyncSelectType " + type, exc, true);
            throw exc;
        }
    }

    /**
     * Same steps as the overload above, but lets the helper supply the database.
     */
    public static synchronized void resetSyncSelectType(WiSQLiteOpenHelper wiSQLiteOpenHelper,
                                                        Class<? extends Syncable> clazz,
                                                        boolean deleteEntityData) {

        String type = clazz.getName();
        WiLog.d(LOGTAG, "resetSyncSelectType: " + type);
        try {

            if(deleteEntityData) {
                DeleteStatement deleteStatement = new DeleteStatement(clazz, "id > ?", new String[] { "0" });
                wiSQLiteOpenHelper.deleteByStatement(deleteStatement);
            }

            List<SyncSelectTypeConf> list = wiSQLiteOpenHelper.select(SyncSelectTypeConf.class, "type", "=", type);
            if(list != null && list.size() == 1) {

                SyncSelectTypeConf resetsync = list.get(0);
                resetsync.setSynclogid(-1);
                wiSQLiteOpenHelper.update(resetsync);

            }

        } catch(Exception exc) {
            WiLog.e(LOGTAG, "resetSyncSelectType " + type, exc, true);
            throw exc;
        }
    }

    /**
     * Callbacks from showStateDialog: onSyncNow for the sync button while connected, onCancel for
     * the close button.
     */
    public interface StateDialogListener{
        public void onSyncNow();
        public void onCancel();
    }

}
