/*
 * Drives a local-database sync run as an Android service: optional device registration, a select
 * that pulls changed server rows into SQLite, and a save that pushes unsynced local rows in
 * size-limited charges. Each step sends an HTTP request, and its response listener calls the next
 * step. Control thus goes from init to sync or registerDevice, then doSync, select, save, id-range
 * fetches and doSave, and ends in onSyncDone. Per-run state such as URLs, the save plan, fetched
 * ids and the after-save update maps lives in instance fields that init resets. Local rows with
 * negative ids move to server-issued positive ids through IdSwitch rows before saving, and static
 * helpers manage per-type conf rows and the single device registration row.
 */
package com.tormetra.android.synclog;

import android.content.Intent;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.tormetra.android.common.poji.Identifiable;
import com.tormetra.android.common.util.DatetimeUtils;
import com.tormetra.android.common.util.ReflectionUtils;
import com.tormetra.android.common.util.StringUtils;
import com.tormetra.android.core.wibase.R;
import com.tormetra.android.http.HttpCommunication;
import com.tormetra.android.http.HttpResponseListener;
import com.tormetra.android.json.JsonMapper;
import com.tormetra.android.json.JsonMappingException;
import com.tormetra.android.json.JsonUtils;
import com.tormetra.android.log.WiLog;
import com.tormetra.android.service.NotificationIntentService;
import com.tormetra.android.sqlite.WiSQLiteOpenHelper;
import com.tormetra.android.sqlite.stat.DeleteObjectStatement;
import com.tormetra.android.sqlite.stat.InsertObjectStatement;
import com.tormetra.android.sqlite.stat.InsertOrReplaceObjectStatement;
import com.tormetra.android.sqlite.stat.UpdateObjectStatement;
import com.tormetra.android.sqlite.stat.UpdateStatement;
import com.tormetra.android.sqlite.stat.WriteStatement;
import com.tormetra.android.synclog.poji.Syncable;
import com.tormetra.android.synclog.pojo.DeviceRegistration;
import com.tormetra.android.synclog.pojo.DeviceRegistrationWrapper;
import com.tormetra.android.synclog.util.ReferenceError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply the database helper, the HTTP layer and initSyncConf. They may override the
 * empty hooks onBeforeSelect, onBeforeSave, onAfterSaveSuccess, onIdsSwitched,
 * onProfileVersionChanged and onSyncException to add app-specific work.
 */
public abstract class SyncService extends NotificationIntentService {

    private static final String LOGTAG = SyncService.class.getName();

    /**
     * Primary key of the single SyncConf row, read by each lookup of base URL, endpoints,
     * credentials and device uid.
     */
    public static final long SYNC_CONF_ID = 1;

    /**
     * Set lazily by getState from getSqlHelper; init calls getState first, so instance methods
     * that run after init can use it directly.
     */
    protected WiSQLiteOpenHelper sqlHelper;

    /**
     * Full select and save URLs, built from SyncConf in doSync. saveurl is cleared in init, so
     * onSelectDone only saves once doSync has rebuilt it in this run.
     */
    private String selecturl;
    private String saveurl;

    /**
     * Copied from SyncConf before requests. getHttpHeaders sends basicauth unchanged after "Basic
     * ", and deviceuid fills the {deviceuid} placeholder in URLs.
     */
    private String basicauth;
    private String deviceuid;

    private SyncConf syncConf;
    private DeviceRegistration deviceRegistration;

    /**
     * Per-type conf rows loaded in doSync. The save list is reordered by the registry's save
     * sequence, which also sets the order in which createSavePlan spends the size budget.
     */
    private List<SyncSelectTypeConf> selectTypeConfs;
    private List<SyncSaveTypeConf> saveTypeConfs;
    /**
     * Sets sent in the current save request, rebuilt by each doSave call.
     */
    private List<SaveSet> saveSets;

    private HttpCommunication httpCommunication;
    /**
     * One listener per request kind; each forwards success and error to the matching on...Success
     * and on...Error method of this service.
     */
    private HttpResponseListener selectListener = new SyncSelectHttpResponseListener();
    private HttpResponseListener saveListener = new SyncSaveHttpResponseListener();
    private HttpResponseListener registerDeviceListener = new RegisterDeviceHttpResponseListener();
    private HttpResponseListener getNextIdRangeListener = new GetNextIdRangeHttpResponseListener();
    private HttpResponseListener getIdRangeListener = new GetIdRangeHttpResponseListener();

    private SyncState syncState;

    /**
     * Taken from the REGISTER intent extra, and cleared after a select or a successful
     * registration.
     */
    private boolean register;

    /**
     * Plan of the latest doSave charge; onSaveSucess reads its limit flag to decide whether
     * another charge follows.
     */
    private SyncSavePlan savePlan;
    /**
     * Counts consecutive successful charges in a save that reached its size limit. doSave scales
     * the size budget with it, and it is reset to 0 when a save finishes or fails.
     */
    private int numOfSuccessfulSaveCharges = 0;
    /**
     * Filled by the onBeforeSave hook in save. Pre statements run in each doSave charge, and post
     * statements run after a successful charge, after which the post list is replaced by an empty
     * one.
     */
    private List<WriteStatement> preSaveWriteStatements = new ArrayList<WriteStatement>();
    private List<WriteStatement> postSaveWriteStatements = new ArrayList<WriteStatement>();
    /**
     * Per saved type, the highest synclog id among its rows in the current request, written to the
     * type's save conf after server success.
     */
    private Map<Class<? extends Syncable>, Long> synclogIdsToUpdateAfterSaveSuccess;
    /**
     * Per saved type, the row ids sent in the current request; after server success they are
     * marked synced and passed to onAfterSaveSuccess.
     */
    private Map<Class<? extends Syncable>, List<Long>> syncablesToMarkAsSyncedAfterSaveSuccess;

    /**
     * minNeededIds is a reserve of free server ids, read from a string resource in init.
     * currentNeededIds is the number of ids this save needs, counted in save.
     */
    private long minNeededIds = 0;
    private long currentNeededIds = 0;
    /**
     * Ids taken from the free ranges for the current save and consumed in order by getNextId. The
     * index starts at -1 because getNextId increments before reading.
     */
    private long[] currentIds;
    private int currentIdIdx = -1;

    /**
     * Buffered writes from syncSave and the ...ForSyncSave methods, run together by
     * commitForSyncSaveTransaction.
     */
    private List<WriteStatement> forSyncSaveWriteStatements = new ArrayList<WriteStatement>();

    public SyncService(String name) {
        super(name);
    }

    /**
     * Creates the type's select conf row with synclog id -1, so the next select asks the server
     * for that type from its start.
     */
    public static synchronized void initSyncSelectConf(WiSQLiteOpenHelper sqlHelper, long syncId, Class<?> taskClass) {
        WiLog.d(LOGTAG, "init syncselectconf (id = " + syncId + ", type = " + taskClass.getName());
        SyncSelectTypeConf selectTypeConf = new SyncSelectTypeConf();
        selectTypeConf.setId(syncId);
        selectTypeConf.setSynclogid(-1);
        selectTypeConf.setType(taskClass.getName());
        sqlHelper.insert(selectTypeConf);
    }

    /**
     * Sets the type's select synclog id back to -1 so the next select fetches it again from the
     * start; does nothing if the type has no conf row.
     */
    public static synchronized void resetSyncSelectConf(WiSQLiteOpenHelper sqlHelper, Class<?> clazz) {
        SyncSelectTypeConf selectTypeConf = sqlHelper.select(SyncSelectTypeConf.class, "type", clazz.getName());
        if (selectTypeConf != null) {
            selectTypeConf.setSynclogid(-1);
            sqlHelper.update(selectTypeConf);
        }
    }

    /**
     * Adds a select conf row only when the type has none, using the highest existing id plus one.
     * A negative max id, as from an empty table, is treated as 0, giving id 1.
     */
    public static synchronized void maybeInitSyncSelectConf(WiSQLiteOpenHelper sqlHelper, Class<? extends Syncable> clazz) {
        SyncSelectTypeConf selectTypeConf = sqlHelper.select(SyncSelectTypeConf.class, "type", clazz.getName());
        if (selectTypeConf == null) {
            long maxId = sqlHelper.selectMaxId(SyncSelectTypeConf.class);
            if (maxId < 0) {
                maxId = 0;
            }
            long nextId = maxId + 1;
            initSyncSelectConf(sqlHelper, nextId, clazz);
        }
    }

    /**
     * Save-side counterpart of maybeInitSyncSelectConf; a new row starts with synclog id -1
     * through initSyncSaveConf.
     */
    public static synchronized void maybeInitSyncSaveConf(WiSQLiteOpenHelper sqlHelper, Class<? extends Syncable> clazz) {
        SyncSaveTypeConf saveTypeConf = sqlHelper.select(SyncSaveTypeConf.class, "type", clazz.getName());
        if (saveTypeConf == null) {
            long maxId = sqlHelper.selectMaxId(SyncSaveTypeConf.class);
            if (maxId < 0) {
                maxId = 0;
            }
            long nextId = maxId + 1;
            initSyncSaveConf(sqlHelper, nextId, clazz);
        }
    }

    /**
     * Removing the conf row leaves the type out of the select requests that doSync builds.
     */
    public static synchronized void maybeDeleteSyncSelectConf(WiSQLiteOpenHelper sqlHelper, Class<? extends Syncable> clazz) {
        SyncSelectTypeConf selectTypeConf = sqlHelper.select(SyncSelectTypeConf.class, "type", clazz.getName());
        if (selectTypeConf != null) {
            sqlHelper.delete(selectTypeConf);
        }
    }

    /**
     * Removing the row leaves the type out of the save confs loaded by doSync, so none of its rows
     * are planned or id-switched.
     */
    public static synchronized void maybeDeleteSyncSaveConf(WiSQLiteOpenHelper sqlHelper, Class<? extends Syncable> clazz) {
        SyncSaveTypeConf saveTypeConf = sqlHelper.select(SyncSaveTypeConf.class, "type", clazz.getName());
        if (saveTypeConf != null) {
            sqlHelper.delete(saveTypeConf);
        }
    }

    /**
     * @return 5 - Callnumber missing, but required, 2 - Device uid missing, 0 - otherwise
     */
    public static synchronized long checkDeviceRegistration(WiSQLiteOpenHelper sqlHelper, String namespace, String version, Long locationId, boolean callnumberRequired) {
        // Can insert the registration row or flag it for registration as a side effect; see
        // getDeviceRegistration.
        DeviceRegistration deviceRegistration = getDeviceRegistration(sqlHelper, callnumberRequired, namespace, version, locationId);

        String callnumber = deviceRegistration.getCallnumber();
        // Checked before the uid, so a missing required call number yields 5 even on a registered
        // device.
        if (callnumberRequired && (callnumber == null || callnumber.isEmpty())) {
            return 5;
        }

        String deviceuid = deviceRegistration.getUid();
        // A uid means the device is registered. Namespace, version and location id are compared
        // with the given values, and any difference sets the register flag so the next sync
        // re-registers; the result stays 0.
        if (deviceuid != null && !deviceuid.isEmpty()) {
            boolean changed = false;
            String currentNamespace = deviceRegistration.getNamespace();
            if (currentNamespace == null || currentNamespace.isEmpty() || !currentNamespace.equals(namespace)) {
                changed = true;
                deviceRegistration.setNamespace(namespace);
            }
            String currentVersion = deviceRegistration.getVersion();
            if (currentVersion == null || currentVersion.isEmpty() || !currentVersion.equals(version)) {
                changed = true;
                deviceRegistration.setVersion(version);
            }
            Long currentLocationId = deviceRegistration.getLocationid();
            // Covers a change from null to a value, from a value to null, and between two
            // different values; two nulls count as unchanged.
            if (currentLocationId == null && locationId != null ||
                    currentLocationId != null && locationId == null ||
                    currentLocationId != null && locationId != null && !currentLocationId.equals(locationId)) {
                changed = true;
                deviceRegistration.setLocationid(locationId);
            }
            if (changed) {
                deviceRegistration.setRegister(true);
                sqlHelper.update(deviceRegistration);
            }
            return 0;
        }
        // No uid yet, so the caller learns that registration is still pending.
        return 2;
    }

    /**
     * Keeps a single registration row with id 1. A new row is seeded with the given values and
     * flagged for registration, and the uid is taken from SyncConf when present.
     */
    public static synchronized DeviceRegistration getDeviceRegistration(WiSQLiteOpenHelper sqlHelper, boolean callnumberRequired, String namespace, String version, Long locationId) {
        boolean register = false;
        String deviceuid = null;

        SyncConf syncConf = sqlHelper.select(SyncConf.class, SYNC_CONF_ID);
        if (syncConf != null) {
            deviceuid = syncConf.getDeviceuid();
        }

        boolean insert = false;
        DeviceRegistration deviceRegistration = sqlHelper.select(DeviceRegistration.class, 1L);
        if (deviceRegistration == null) {
            insert = true;
            deviceRegistration = new DeviceRegistration();
            deviceRegistration.setId(1L);
            deviceRegistration.setCallnumberRequired(callnumberRequired);
            deviceRegistration.setNamespace(namespace);
            deviceRegistration.setVersion(version);
            deviceRegistration.setLocationid(locationId);
            deviceRegistration.setRegister(true);
        }

        // An empty or missing SyncConf uid flags the row for registration; sync and registerDevice
        // read that flag to decide whether to post it.
        if (deviceuid != null && !deviceuid.isEmpty()) {
            deviceRegistration.setUid(deviceuid);
        } else {
            register = true;
            deviceRegistration.setRegister(true);
        }

        // An existing row is written only when it had to be flagged. A uid copied from SyncConf
        // onto an existing row is returned but not stored here.
        if (insert) {
            sqlHelper.insert(deviceRegistration);
        } else {
            if (register) {
                sqlHelper.update(deviceRegistration);
            }
        }

        return deviceRegistration;
    }

    /**
     * Returns null when there is no helper or no SyncConf row.
     */
    public static synchronized String getProfileVersion(WiSQLiteOpenHelper sqlHelper) {
        if (sqlHelper != null) {
            SyncConf syncConf = sqlHelper.select(SyncConf.class, SYNC_CONF_ID);
            if (syncConf != null) {
                return syncConf.getProfileversion();
            }
        }
        return null;
    }

    public static synchronized int getProfileVersionInt(WiSQLiteOpenHelper sqlHelper) {
        String profileversion = getProfileVersion(sqlHelper);
        // A missing, empty or non-numeric stored version yields 0; a parse failure is logged, not
        // thrown.
        if (profileversion != null && !profileversion.isEmpty()) {
            try {
                return Integer.parseInt(profileversion);
            } catch (Exception e) {
                WiLog.e(LOGTAG, "getProfileVersionInt", e);
            }
        }
        return 0;
    }

    protected void resetSyncSelectConf(Class<?> clazz) {
        resetSyncSelectConf(sqlHelper, clazz);
    }

    /**
     * Called by init on every run before SyncConf is read, so subclasses can create or update conf
     * rows here.
     */
    protected abstract void initSyncConf();

    /**
     * Save-side twin of initSyncSelectConf; synclog id -1 marks a type with no saved rows yet.
     */
    public static synchronized void initSyncSaveConf(WiSQLiteOpenHelper sqlHelper, long syncId, Class<?> taskClass) {
        WiLog.i(LOGTAG, "init syncsaveconf (id = " + syncId + ", type = " + taskClass.getName());
        SyncSaveTypeConf syncTypeConf = new SyncSaveTypeConf();
        syncTypeConf.setId(syncId);
        syncTypeConf.setSynclogid(-1);
        syncTypeConf.setType(taskClass.getName());
        sqlHelper.insert(syncTypeConf);
    }

    protected void initSyncSaveConf(long syncId, Class<?> taskClass) {
        initSyncSaveConf(sqlHelper, syncId, taskClass);
    }

    protected void maybeInitSyncSelectConf(Class<? extends Syncable> clazz) {
        maybeInitSyncSelectConf(sqlHelper, clazz);
    }

    protected void maybeInitSyncSaveConf(Class<? extends Syncable> clazz) {
        maybeInitSyncSaveConf(sqlHelper, clazz);
    }

    protected void maybeDeleteSyncSelectConf(Class<? extends Syncable> clazz) {
        maybeDeleteSyncSelectConf(sqlHelper, clazz);
    }

    protected void maybeDeleteSyncSaveConf(Class<? extends Syncable> clazz) {
        maybeDeleteSyncSaveConf(sqlHelper, clazz);
    }

    protected abstract WiSQLiteOpenHelper getSqlHelper();

    protected abstract HttpCommunication getHttpCommunication();

    /**
     * Empty hook, called after each exception logged by onSyncExceptionInternal.
     */
    protected void onSyncException(Exception e) {

    }

    private void onSyncExceptionInternal(Exception e) {
        WiLog.e(LOGTAG, "", e);
        onSyncException(e);
    }

    protected String getNotificationChannelName() {
        return "SyncServiceChannel";
    }

    /**
     * Overrides the base service's notification id.
     */
    @Override
    protected int getNotificationId() {
        return 2;
    }

    @Override
    protected String getNotificationContentTitle() {
        return "SyncService";
    }

    /**
     * A true REGISTER extra only runs device registration, which continues into doSync on success.
     * Otherwise a full sync starts.
     */
    protected void onHandleIntent(Intent intent) {
        WiLog.d(LOGTAG, "onHandleIntent");

        init();
        // The extra defaults to false when absent.
        register = intent.getBooleanExtra("REGISTER", false);
        if (register) {
            try {
                registerDevice();
            } catch (Exception e) {
                onSyncExceptionInternal(e);
            }
        } else {
            sync();
        }
    }

    /**
     * Resolves sqlHelper first because getState is the first call in init.
     */
    protected SyncState getState() {
        if (sqlHelper == null) {
            sqlHelper = getSqlHelper();
        }
        return SyncUtils.getState(sqlHelper);
    }

    /**
     * Resets per-run state. Order matters: getState sets sqlHelper, which initSyncConf and
     * getSyncConf need.
     */
    protected void init() {
        syncState = getState();
        if (httpCommunication == null) {
            httpCommunication = getHttpCommunication();
        }
        // Switched to synchronous mode before any request of the run is sent.
        httpCommunication.setSynchronous(true);

        initSyncConf();
        syncConf = getSyncConf();
        saveurl = null;
        saveTypeConfs = null;

        // The resource is parsed as a long, so a non-numeric value throws from here.
        minNeededIds = Long.parseLong(getApplicationContext().getString(R.string.min_ids_for_sync));
        currentIds = null;
        currentIdIdx = -1;
        saveSets = null;
        this.synclogIdsToUpdateAfterSaveSuccess = new HashMap<Class<? extends Syncable>, Long>();
        this.syncablesToMarkAsSyncedAfterSaveSuccess = new HashMap<Class<? extends Syncable>, List<Long>>();
    }

    /**
     * Rereads the row each time, so changes made by earlier steps or by initSyncConf are seen.
     */
    protected SyncConf getSyncConf() {
        syncConf = sqlHelper.select(SyncConf.class, SYNC_CONF_ID);
        return syncConf;
    }

    /**
     * Marks the state active with start times before any request. With a device uid, it registers
     * only if the registration row asks for it; otherwise it goes straight to doSync.
     */
    protected void sync() {
        try {
            syncConf = getSyncConf();
            if (syncConf != null) {
                WiLog.d(LOGTAG, "sync start at " + getNowStr());
                // Receivers get the start broadcast before the state row is marked active.
                sendBroadcast(new Intent("com.tormetra.android.synclog.sync_start"));

                syncState.setActive(true);
                syncState.setLaststartutc(DatetimeUtils.currentTimeMillisUTC());
                syncState.setLaststartlocal(DatetimeUtils.getNowFormatted("dd.MM.yyyy HH:mm:ss"));
                sqlHelper.update(syncState);

                // Credentials and uid are reloaded from SyncConf on each run.
                basicauth = syncConf.getBasicauth();
                this.deviceuid = syncConf.getDeviceuid();
                if (deviceuid != null && deviceuid.trim().length() > 0) {
                    WiLog.d(LOGTAG, "device-uid: " + deviceuid);
                    // The null arguments only matter when the row must be created; an existing row
                    // keeps its namespace, version and location.
                    deviceRegistration = getDeviceRegistration(sqlHelper, getResources().getBoolean(R.bool.registration_callnumber_required), null, null, null);
                    if (deviceRegistration.isRegister()) {
                        registerDevice();
                    } else {
                        doSync();
                    }
                } else {
                    WiLog.d(LOGTAG, "no device-uid. register...");
                    registerDevice();
                }
            } else {
                // Without SyncConf the state is not marked active and onSyncDone is not reached.
                onSyncExceptionInternal(new IllegalStateException("NO SYNCCONF!!"));
            }
        } catch (Exception e) {
            onSyncExceptionInternal(e);
        }
    }

    /**
     * Placeholders are replaced only when the matching profile is non-empty. For example, an
     * endpoint ".../{deviceuid}/{profile}" with profile "p1" gets both filled, while an empty
     * profile leaves the endpoint text as it is.
     */
    protected void doSync() {
        selecturl = syncConf.getServicebaseurl() + syncConf.getSelectendpoint();
        String selectprofile = syncConf.getSelectprofile();
        if (selectprofile != null && selectprofile.length() > 0) {
            selecturl = selecturl.replace("{deviceuid}", deviceuid);
            selecturl = selecturl.replace("{profile}", selectprofile);
        }
        // All select conf rows take part; there is no per-type filter here.
        selectTypeConfs = sqlHelper.select(SyncSelectTypeConf.class);

        saveurl = syncConf.getServicebaseurl() + syncConf.getSaveendpoint();
        String saveprofile = syncConf.getSaveprofile();
        if (saveprofile != null && saveprofile.length() > 0) {
            saveurl = saveurl.replace("{deviceuid}", deviceuid);
            saveurl = saveurl.replace("{profile}", saveprofile);
        }
        saveTypeConfs = sqlHelper.select(SyncSaveTypeConf.class);
        saveTypeConfs = sortBySaveSequence(saveTypeConfs);

        // With no select confs, the run skips the select step and starts saving directly.
        if (selectTypeConfs == null || selectTypeConfs.isEmpty()) {
            save();
        } else {
            onBeforeSelect(selectTypeConfs);
            select();
        }
    }

    protected void onBeforeSelect(List<SyncSelectTypeConf> selectTypeConfs) {

    }

    /**
     * Posts the registration row when its register flag is set, with the SIM serial cleared first.
     * An unflagged row skips the request and reports success, so doSync runs.
     */
    protected void registerDevice() throws JSONException, JsonMappingException {
        syncConf = getSyncConf();
        if (syncConf != null) {
            deviceRegistration = getDeviceRegistration(sqlHelper, getResources().getBoolean(R.bool.registration_callnumber_required), null, null, null);
            deviceuid = deviceRegistration.getUid();
            basicauth = syncConf.getBasicauth();

            if (deviceRegistration.isRegister()) {
                // Registration uses the base URL plus its own endpoint, without placeholder
                // replacement.
                String url = syncConf.getServicebaseurl() + syncConf.getRegisterdeviceendpoint();
                deviceRegistration.setSimserialnumber(null);

                DeviceRegistrationWrapper wrapper = new DeviceRegistrationWrapper();
                wrapper.setDeviceRegistration(deviceRegistration);
                JSONObject json = new JSONObject(JsonMapper.toJsonString(wrapper));
                httpCommunication.postJson(url, json, registerDeviceListener, getHttpHeaders());
            } else {
                onRegisterDeviceDone(true);
            }
        }
    }

    public String getProfileVersion() {
        return getProfileVersion(getSqlHelper());
    }

    public int getProfileVersionInt() {
        return getProfileVersionInt(getSqlHelper());
    }

    /**
     * The header value is the stored basicauth as it is. With none, no Authorization header is
     * added and a warning is logged.
     */
    protected HashMap<String, String> getHttpHeaders() {
        HashMap<String, String> headers = new HashMap<String, String>();
        if (this.basicauth != null) {
            headers.put("Authorization", "Basic " + this.basicauth);
        } else {
            WiLog.w(LOGTAG, "BASICAUTH IS NULL!!!");
        }
        return headers;
    }

    /**
     * Interface version 2 with an idrange endpoint posts the needed count and current client
     * ranges; otherwise a GET with the device uid in the URL fetches one new range. With no
     * SyncConf or uid nothing is sent, and no callback continues the run.
     */
    protected void getNextIdRange() {
        syncConf = getSyncConf();
        if (syncConf != null) {
            deviceuid = syncConf.getDeviceuid();
            if (deviceuid != null) {
                basicauth = syncConf.getBasicauth();
                if (SyncUtils.getIdrangeInterfaceVersion(this) == 2 && syncConf.getIdrangeendpoint() != null) {
                    String url = syncConf.getServicebaseurl() + syncConf.getIdrangeendpoint();

                    JSONObject json = buildIdRangeRequest();

                    httpCommunication.postJson(url, json, getIdRangeListener, getHttpHeaders());
                } else {
                    String url = syncConf.getServicebaseurl() + syncConf.getNextidrangeendpoint();
                    // The older range endpoint takes the uid in its path.
                    url = url.replace("{deviceuid}", deviceuid);
                    httpCommunication.getJson(url, getHttpHeaders(), getNextIdRangeListener);
                }
            }
        }
    }

    /**
     * Asks for the shortfall between the reserve plus this save's need and the free ids. For
     * example, a reserve of 50, a need of 20 and 60 free ids asks for 10, while 100 free ids gives
     * -30, sent as 0.
     */
    private JSONObject buildIdRangeRequest() {
        long all = SyncUtils.getFreeIdsCount(sqlHelper, true);
        long currentNeededIdsLong = minNeededIds + currentNeededIds - all;
        WiLog.d(LOGTAG, "buildIdRangeRequest: minNeededIds (" + minNeededIds + ") + currentNeededId (" + currentNeededIds + ") - freeIdsCount (" + all + ") = idsNeeded (" + currentNeededIdsLong + ")");
        if (currentNeededIdsLong < 0) {
            currentNeededIdsLong = 0;
        }

        JSONObject json = null;

        IdrangeRequest request = new IdrangeRequest();
        request.setDeviceid(deviceuid);
        request.setMinIdsNeeded(currentNeededIdsLong);
        // A boolean resource is passed on to getClientidRanges as its check flag.
        boolean checkAlways = getResources().getBoolean(R.bool.sync_idranges_check_always);
        request.setCurrentIdrange(SyncUtils.getClientidRanges(sqlHelper, checkAlways));

        IdrangeRequestWrapper wrapper = new IdrangeRequestWrapper();
        wrapper.setIdrangeRequest(request);

        try {
            json = new JSONObject(JsonMapper.toJsonString(wrapper));
        } catch (Exception e) {
            e.printStackTrace();
            onGetIdRangeError(e);
        }
        return json;
    }

    /**
     * Sends one criterion per select conf, carrying the last synclog id and synclog created time
     * known for that type, so the server can return only newer changes.
     */
    protected void select() {
        WiLog.d(LOGTAG, "sync select start at " + getNowStr());
        SyncSelectRequest syncSelectRequest = new SyncSelectRequest();

        List<SelectCriteria> criteria = new ArrayList<SelectCriteria>();
        for (SyncSelectTypeConf typeConf : selectTypeConfs) {
            SelectCriteria crit = new SelectCriteria();
            String type = typeConf.getType();
            long synclogid = typeConf.getSynclogid();
            long synclogCreated = typeConf.getSynclogCreated();
            crit.setType(type);
            crit.setSynclogid(synclogid);
            crit.setSynclogCreated(synclogCreated);
            WiLog.d(LOGTAG, "sync select: type = " + type + ", synclogid = " + synclogid + ", synclogCreated = " + synclogCreated);
            criteria.add(crit);
        }

        syncSelectRequest.setCriteria(criteria);

        SyncSelectRequestWrapper syncSelectRequestWrapper = new SyncSelectRequestWrapper();
        syncSelectRequestWrapper.setSyncSelectRequest(syncSelectRequest);

        try {
            JSONObject json = new JSONObject(JsonMapper.toJsonString(syncSelectRequestWrapper));
            httpCommunication.postJson(selecturl, json, selectListener, getHttpHeaders());
        } catch (Exception e) {
            onSelectError(e);
            onSyncExceptionInternal(e);
        }
    }

    protected void save() {
        WiLog.d(LOGTAG, "sync save start at " + getNowStr());
        preSaveWriteStatements = new ArrayList<WriteStatement>();
        postSaveWriteStatements = new ArrayList<WriteStatement>();
        // Fresh pre and post lists go to onBeforeSave before counting. Then the ids needed for
        // negative-id rows and pending switches are counted.
        onBeforeSave(preSaveWriteStatements, postSaveWriteStatements);

        currentNeededIds = countNeededIds(saveTypeConfs);

        getNeededIdsAndProceed();
    }

    /**
     * Enough free ids means at least the reserve plus this save's need; for example, 60 free < 50
     * + 20 triggers an id-range request, whose success calls back here. When ids are needed they
     * are fetched and switched before doSave; with none, doSave runs at once.
     */
    private void getNeededIdsAndProceed() {
        long all = SyncUtils.getFreeIdsCount(getSqlHelper());
        if (all < minNeededIds + currentNeededIds) {
            getNextIdRange();
        } else {
            if (currentNeededIds > 0) {
                try {
                    // getNextIds takes exactly the needed count. The index is reset so getNextId
                    // starts at the first of them.
                    currentIds = SyncUtils.getNextIds(getSqlHelper(), currentNeededIds);
                    currentIdIdx = -1;
                    switchIds();
                    doSave();
                } catch (IdRangesException ire) {
                    WiLog.d(LOGTAG, ire.getMessage());
                    getNextIdRange();
                }

            } else {
                doSave();
            }
        }
    }

    /**
     * Ensures each pending negative-id row of the save types has an IdSwitch, then applies all
     * switches ordered by type and descending old id. Each switch row is deleted once handled,
     * whether or not its source row still existed.
     */
    protected <T extends Syncable> void switchIds() throws IdRangesException {
        prepareIdSwitches();

        List<IdSwitch> idSwitches = selectIdSwitches();
        if (idSwitches != null && !idSwitches.isEmpty()) {
            WiLog.d(LOGTAG, "switchIds: idSwitches.size = " + idSwitches.size());
            // Read once per switch pass; when false, no IdSwitches collection is built.
            boolean protocol = getResources().getBoolean(R.bool.protocol_id_switches);
            IdSwitches idSwitchesProtocolled = null;
            if (protocol) {
                idSwitchesProtocolled = new IdSwitches();
            }
            for (IdSwitch idSwitch : idSwitches) {
                WiLog.d(LOGTAG, "switchIds: processing IdSwitch " + idSwitch.toString());
                Class<T> cls = idSwitch.getTypeClass();
                long oldId = idSwitch.getOldId();
                long synclogInserted = idSwitch.getSynclogInserted();
                T syncable = sqlHelper.select(cls, oldId);

                // Comparing synclogInserted ensures the row at the old id is still the one the
                // switch was made for, not a later row that got the same negative id.
                if (syncable != null && syncable.getSynclogInserted() == synclogInserted) {
                    long newId = idSwitch.getNewId();
                    T syncableNewId = sqlHelper.select(cls, newId);
                    // If a row with the new id already exists, the insert is skipped but foreign
                    // keys and the old row are still handled, so a switch whose insert was already
                    // done is completed by the remaining steps.
                    if (syncableNewId == null) {
                        syncable.setId(newId);
                        // The copy is marked as an insert because the server has not seen the new
                        // id.
                        syncable.setLastAction("I");
                        sqlHelper.insert(syncable);
                        WiLog.d(LOGTAG, "switchIds: " + "--- inserted " + cls.getName() + " with newId " + newId);
                    } else {
                        WiLog.d(LOGTAG, "switchIds: " + "--- " + cls.getName() + " with newId " + newId + " is already inserted");
                    }

                    // The registry definition lists the fields of other types that reference this
                    // type.
                    TypeDefinition typeDefinition = SyncRegistry.getTypeDefintion(cls);
                    List<UpdateStatement> statements = new ArrayList<UpdateStatement>();
                    // Foreign keys are rewritten before the old row is deleted, so referencing
                    // rows end up pointing at the new id.
                    switchIdInForeignKeys(typeDefinition, oldId, newId, statements);
                    sqlHelper.updateByStatements(statements);
                    WiLog.d(LOGTAG, "switchIds: " + "--- updated " + statements.size() + " foreign keys for " + cls.getName() + " with oldId " + oldId + " and newId " + newId);

                    sqlHelper.delete(cls, oldId);
                    WiLog.d(LOGTAG, "switchIds: " + "--- deleted " + cls.getName() + " with oldId " + oldId);
                } else {
                    WiLog.d(LOGTAG, "switchIds: " + "--- " + cls.getName() + " with oldId " + oldId + " and synclogInserted " + synclogInserted + " does not exist anymore");
                    if (syncable != null) {
                        WiLog.d(LOGTAG, "switchIds: " + "--- current " + cls.getName() + " with id " + oldId + " was synclogInserted " + synclogInserted);
                    }
                }

                // Deleting the switch after processing keeps it from being applied again in later
                // runs.
                sqlHelper.delete(idSwitch);
                WiLog.d(LOGTAG, "switchIds: " + "--- deleted IdSwitch");

                // Collection is controlled by a boolean resource; the collected switches go to
                // onIdsSwitched once all are applied.
                if (protocol) {
                    idSwitchesProtocolled.addIdSwitch(cls, idSwitch);
                }
            }
            if (protocol) {
                onIdsSwitched(idSwitchesProtocolled);
            }

        } else {
            WiLog.d(LOGTAG, "switchIds: idSwitches.size = 0");
        }
    }

    protected void onIdsSwitched(IdSwitches idSwitches) {

    }

    /**
     * First gives new ids to switches still lacking one, such as those from EXISTS error sets.
     * Then it adds a switch for each negative-id, non-excluded row of each save type that has no
     * matching switch, taking new ids from getNextId.
     */
    private <T extends Syncable> void prepareIdSwitches() throws IdRangesException {
        /*
         * Old IdSwitches, that don't have a new id yet
         */
        List<IdSwitch> idSwitchesWithoutNewIds = sqlHelper.select(IdSwitch.class, "newid = ?", new String[]{"0"});
        if (idSwitchesWithoutNewIds != null) {
            for (IdSwitch idSwitch : idSwitchesWithoutNewIds) {
                // Each call consumes the next fetched id, so the order here decides which new id
                // each switch gets.
                idSwitch.setNewId(getNextId());
                sqlHelper.update(idSwitch);
                WiLog.d(LOGTAG, "prepareIdSwitches: updated IdSwitch :" + idSwitch.toString());
            }
        }

        /*
         * New IdSwitches
         */
        for (SyncSaveTypeConf saveTypeConf : saveTypeConfs) {
            // Types whose class cannot be resolved are skipped.
            Class<?> cls = SyncUtils.getSyncableClass(saveTypeConf.getType());
            if (cls != null) {
                List<T> syncables = selectSyncablesToSwitchIds((Class<T>) cls);
                if (syncables != null) {
                    for (T syncable : syncables) {
                        IdSwitch existingIdSwitch = selectIdSwitchBySyncable(syncable);

                        // Matching is by type, old id and synclogInserted, taking the newest by
                        // created time, so a rerun does not create a second switch for the same
                        // row.
                        if (existingIdSwitch == null) {
                            IdSwitch idSwitch = new IdSwitch();
                            idSwitch.setType(syncable.getClass().getName());
                            idSwitch.setOldId(syncable.getId());
                            idSwitch.setNewId(getNextId());
                            idSwitch.setSynclogInserted(syncable.getSynclogInserted());
                            idSwitch.setCreated(DatetimeUtils.currentTimeMillisUTC());
                            // The switch row gets the next positive id of its own table.
                            sqlHelper.insertWithNextPositiveId(idSwitch);

                            WiLog.d(LOGTAG, "prepareIdSwitches: inserted IdSwitch :" + idSwitch.toString());
                        } else {
                            WiLog.d(LOGTAG, "prepareIdSwitches: already existing IdSwitch :" + existingIdSwitch.toString());

                        }
                    }
                }
            }
        }
    }

    private IdSwitch selectIdSwitchBySyncable(Syncable syncable) {
        return sqlHelper.selectHighest(IdSwitch.class, "created", "type = ? and oldid = ? and syncloginserted = ?", new String[]{syncable.getClass().getName(), syncable.getId() + "", syncable.getSynclogInserted() + ""});
    }

    private List<IdSwitch> selectIdSwitches() {
        // The ordering argument sorts by type, then by old id descending.
        List<IdSwitch> idSwitches = sqlHelper.select(IdSwitch.class, "type, oldid desc");
        return idSwitches;
    }

    /**
     * Builds one save charge within the size budget and posts it; on success, onSaveSucess can
     * call this again for the next charge.
     */
    protected <T extends Syncable> void doSave() {
        int minSizeIndex = getResources().getInteger(R.integer.sync_save_min_sizeindex);
        int maxSizeIndex = getResources().getInteger(R.integer.sync_save_max_sizeindex);
        WiLog.d(LOGTAG, "doSave: minSizeIndex = " + minSizeIndex);
        WiLog.d(LOGTAG, "doSave: numOfSuccessfulSaveCharges = " + numOfSuccessfulSaveCharges);
        // After successful charges the budget grows. For example, a max of 100, a factor of 1.5
        // and 2 charges give (int) 150 * 2 = 300, capped at an absolute maximum such as 250; the
        // factor applies once, then the charge count multiplies.
        if (numOfSuccessfulSaveCharges > 0) {
            double increaseFaktor = Double.parseDouble(getString(R.string.sync_save_charge_increase_factor));
            int absoluteMaxSizeIndex = getResources().getInteger(R.integer.sync_save_absolute_max_sizeindex);
            WiLog.d(LOGTAG, "doSave: increaseFaktor = " + increaseFaktor);
            WiLog.d(LOGTAG, "doSave: absMaxSizeIndex = " + absoluteMaxSizeIndex);
            maxSizeIndex = (new Double(maxSizeIndex * increaseFaktor)).intValue() * numOfSuccessfulSaveCharges;
            if (maxSizeIndex > absoluteMaxSizeIndex) {
                WiLog.d(LOGTAG, "doSave: increased maxSizeIndex > absMaxSizeIndex (" + maxSizeIndex + " > " + absoluteMaxSizeIndex + ")");
                maxSizeIndex = absoluteMaxSizeIndex;
            }
        }
        WiLog.d(LOGTAG, "doSave: maxSizeIndex = " + maxSizeIndex);
        // The plan is rebuilt from current counts on each charge, so rows marked synced by the
        // previous charge drop out.
        savePlan = createSavePlan(saveTypeConfs, maxSizeIndex);
        WiLog.d(LOGTAG, "doSave: savePlan = " + savePlan.toString());

        // An empty plan, or one whose total size index is below the configured minimum, ends the
        // save as successful without a request.
        if (!savePlan.hasSomethingToSave() || savePlan.getSizeIndexTotal() < minSizeIndex) {
            onSaveDone(true);
            return;
        }

        List<WriteStatement> writeStatements = new ArrayList<WriteStatement>();
        saveSets = new ArrayList<SaveSet>();

        // For each planned type, reads up to the planned count of unsynced positive-id rows,
        // ordered by synclog id. It records the ids to mark synced and the highest synclog id.
        for (SyncSavePlan.TypePlan typePlan : savePlan.getTypePlans()) {
            String type = typePlan.getType();
            Class<T> cls = (Class<T>) SyncUtils.getSyncableClass(type);
            if (cls != null) {
                List<T> syncables = selectSyncablesToSave(typePlan);
                if (syncables != null && !syncables.isEmpty()) {
                    //prepare updates of the highest synclog id in saveTypeConf
                    List<Long> synclogIds = new ArrayList<Long>();
                    // put replaces the entry of a type planned again; types not planned in this
                    // charge keep the entries of an earlier charge.
                    this.syncablesToMarkAsSyncedAfterSaveSuccess.put(cls, synclogIds);
                    long maxSynclogId = 0L;
                    for (T syncable : syncables) {
                        synclogIds.add(syncable.getId());
                        long synclogId = syncable.getSynclogId();
                        if (synclogId > maxSynclogId) {
                            maxSynclogId = synclogId;
                        }
                    }
                    synclogIdsToUpdateAfterSaveSuccess.put(cls, maxSynclogId);

                    SaveSet saveSet = new SaveSet<T>();
                    saveSet.setType(type);
                    saveSet.setObjects(syncables);
                    WiLog.d(LOGTAG, "sync save: type = " + type + ", size = " + syncables.size());
                    saveSets.add(saveSet);
                }
            }
        }

        // The pre-save hook statements are written locally before the request goes out, whatever
        // the request's outcome. Because doSave runs again for each further charge, they are
        // executed again with every charge. Post-save statements are written once, after the
        // first successful charge.
        writeStatements.addAll(preSaveWriteStatements);
        sqlHelper.executeWriteStatements(writeStatements);

        // Sets can be empty when no planned type yields rows, which still counts as a successful
        // save.
        if (!saveSets.isEmpty()) {
            SyncSaveRequest syncSaveRequest = new SyncSaveRequest();
            syncSaveRequest.setSets(saveSets);

            SyncSaveRequestWrapper wrapper = new SyncSaveRequestWrapper();
            wrapper.setSyncSaveRequest(syncSaveRequest);
            try {
                // toJSONObject renames each set's objects attribute to the type-derived name, the
                // same layout toSyncSelectResponse reads.
                JSONObject json = toJSONObject(wrapper);
                httpCommunication.postJson(saveurl, json, saveListener, getHttpHeaders());
            } catch (Exception e) {
                e.printStackTrace();
                onSaveError(e);
                onSyncExceptionInternal(e);
            }
        } else {
            onSaveDone(true);
        }
    }

    /**
     * Hook for adding statements: pre ones run locally before each save request, post ones after
     * the first successful charge.
     */
    protected void onBeforeSave(List<WriteStatement> preWriteStatements, List<WriteStatement> postWriteStatements) {

    }

    /**
     * Receives the type-to-row-ids map of the charge just confirmed.
     */
    protected void onAfterSaveSuccess(Map<Class<? extends Syncable>, List<Long>> syncablesSavedBySyncType) {

    }

    /**
     * Counts rows of the type that still carry a negative id and are not excluded from sync.
     */
    private <T extends Syncable> long countSyncablesToSwitchIds(Class<T> cls) {
        return sqlHelper.selectCount(cls, "id < ? AND (syncexcluded IS NULL OR syncexcluded = ?)", new String[]{"0", "0"});
    }

    private <T extends Syncable> List<T> selectSyncablesToSwitchIds(Class<T> cls, long limit) {
        List<T> syncables = sqlHelper.select(cls, "id < ? AND (syncexcluded IS NULL OR syncexcluded = ?)", new String[]{"0", "0"}, limit);
        return syncables;
    }

    /**
     * Returns all such rows, with no limit.
     */
    private <T extends Syncable> List<T> selectSyncablesToSwitchIds(Class<T> cls) {
        List<T> syncables = sqlHelper.select(cls, "id < ? AND (syncexcluded IS NULL OR syncexcluded = ?)", new String[]{"0", "0"});
        return syncables;
    }

    /**
     * Only positive-id rows that are not yet synced and not excluded are saved. Ordering by
     * synclog id with the planned count keeps each charge to the oldest changes.
     */
    private <T extends Syncable> List<T> selectSyncablesToSave(SyncSavePlan.TypePlan typePlan) {
        List<T> syncables = sqlHelper.select(typePlan.getTypeClass(), "id > ? AND synced = ? AND (syncexcluded IS NULL OR syncexcluded = ?)", new String[]{"0", "0", "0"}, "synclogid", typePlan.getCount());
        return syncables;
    }

    /**
     * For each type and field that refers to the switched type, queues an update from the old to
     * the new id. If the referring type is itself saved, its changed rows also get a fresh synclog
     * id, synced 0 and a new created time, so they are sent again; that synclog id is taken once
     * per referring type and shared by its fields.
     */
    private <T extends Syncable> void switchIdInForeignKeys(TypeDefinition typeDefinition, long oldId, long newId, List<UpdateStatement> updateStatements) {
        List<TypeFieldsDefinition> referencedByTypeFields = typeDefinition != null ? typeDefinition.getReferencedByTypeFields() : null;
        if (referencedByTypeFields != null) {
            for (TypeFieldsDefinition typeFieldsDefinition : referencedByTypeFields) {
                Class<?> typeClass = typeFieldsDefinition.getTypeClass();
                List<String> fieldnames = typeFieldsDefinition.getFieldNames();

                Map<String, Object> conditionalValues = new HashMap<String, Object>();
                // Whether the referring type has a save conf decides whether its rows are marked
                // for resend.
                SyncSaveTypeConf syncSaveTypeConf = sqlHelper.select(SyncSaveTypeConf.class, "type", typeClass.getName());
                if (syncSaveTypeConf != null) {
                    conditionalValues.put("synclogid", SyncCache.getInstance().getNextSynclogId(sqlHelper, (Class<? extends Syncable>) typeClass));
                    conditionalValues.put("synced", "0");
                    conditionalValues.put("synclogcreated", DatetimeUtils.currentTimeMillisUTC());
                }

                for (String fieldname : fieldnames) {
                    Map<String, Object> values = new HashMap<String, Object>();
                    values.put(fieldname, newId);
                    values.putAll(conditionalValues);
                    UpdateStatement updateStatement = new UpdateStatement(typeClass, values, fieldname + " = ?", new String[]{oldId + ""});
                    updateStatements.add(updateStatement);
                }
            }
        }
    }

    /**
     * Hands out fetched ids in order. Once the array is used up, further ids come from
     * SyncUtils.getNextId, whose IdRangesException passes to the caller.
     */
    private long getNextId() throws IdRangesException {
        currentIdIdx++;
        if (currentIdIdx >= currentIds.length) {
            return SyncUtils.getNextId(getSqlHelper());
        } else {
            return currentIds[currentIdIdx];
        }
    }

    /**
     * Spends the size budget on save types in order. For example, with a budget of 100, type A
     * with size 5 and 10 rows uses 50, leaving 50; type B with size 20 and 4 rows needs 80, so it
     * gets 50 / 20 = 2 rows (40), the limit flag is set, and later types wait for the next charge.
     */
    protected <T extends Syncable> SyncSavePlan createSavePlan(List<SyncSaveTypeConf> saveTypeConfs, int maxSizeIndexParam) {
        long maxSizeIndex = maxSizeIndexParam;

        SyncSavePlan plan = new SyncSavePlan();
        for (SyncSaveTypeConf saveTypeConf : saveTypeConfs) {
            String type = saveTypeConf.getType();
            Class<T> typeClass = (Class<T>) SyncUtils.getSyncableClass(type);

            // The type's saved synclog id is copied into the plan entry unchanged.
            long highestSynclogId = saveTypeConf.getSynclogid();
            if (typeClass != null) {
                long count;
                int sizeIndex = getSyncableSizeIndex(type);
                long s = sizeIndex;
                long sizeIndexTotal;

                count = sqlHelper.selectCount(typeClass, "id > ? AND synced = ? AND (syncexcluded IS NULL OR syncexcluded = ?)", new String[]{"0", "0", "0"});
                sizeIndexTotal = count * s;
                if (sizeIndexTotal > maxSizeIndex) {
                    // Integer division rounds down, so the partial type never exceeds the
                    // remaining budget.
                    count = maxSizeIndex / s;
                    sizeIndexTotal = count * s;
                    plan.add(type, count, sizeIndexTotal, highestSynclogId);
                    plan.setLimitReached(true);
                    // Ending here leaves the limit flag set, which makes onSaveSucess start
                    // another charge.
                    break;
                } else {
                    maxSizeIndex -= sizeIndexTotal;
                    plan.add(type, count, sizeIndexTotal, highestSynclogId);
                }
            }
        }
        return plan;
    }

    /**
     * The order decides which types get the size budget first in createSavePlan.
     */
    protected List<SyncSaveTypeConf> sortBySaveSequence(List<SyncSaveTypeConf> unsorted) {
        return SyncRegistry.sortBySaveSequence(unsorted);
    }

    /*
     * Can be overridden in the application to define the sizeIndex for each type
     */
    protected int getSyncableSizeIndex(String type) {
        return SyncRegistry.getSyncableSizeIndex(type);
    }

    /**
     * Needed ids are the negative-id, non-excluded rows of all save types plus switches still
     * waiting for a new id. A type name that cannot be loaded is reported and counts as 0.
     */
    protected long countNeededIds(List<SyncSaveTypeConf> saveTypeConfs) {
        long neededIds = 0;
        for (SyncSaveTypeConf saveTypeConf : saveTypeConfs) {
            String type = saveTypeConf.getType();
            long count = 0;
            try {
                count = sqlHelper.selectCount(Class.forName(type), "id < ? AND (syncexcluded IS NULL OR syncexcluded = ?)", new String[]{"0", "0"});
                neededIds += count;
            } catch (ClassNotFoundException e1) {
                WiLog.e(LOGTAG, "", e1);
                onSyncExceptionInternal(e1);
            }
        }
        // Switches from EXISTS error sets also need new ids, so they are added to the count.
        long count = sqlHelper.selectCount(IdSwitch.class, "newid = ?", new String[]{"0"});
        neededIds += count;

        return neededIds;
    }

    /**
     * A non-JSON result or a mapping failure sets error code 12 and ends the select as failed;
     * otherwise the response is applied and the select counts as successful.
     */
    protected void onSelectSuccess(Object result) {
        if (result instanceof JSONObject) {
            JSONObject json = (JSONObject) result;

            boolean currentStatus = false;
            try {
                SyncSelectResponse response = toSyncSelectResponse(json);
                onSelectResponse(response);
                currentStatus = true;
            } catch (JsonMappingException e) {
                onSyncExceptionInternal(e);
                SyncUtils.setErrorCode(this, syncState, 12L);
                onSelectDone(false);
            }
            if (currentStatus) {
                onSelectDone(currentStatus);
            }
        } else {
            SyncUtils.setErrorCode(this, syncState, 12L);
            onSelectDone(false);
        }
    }

    /**
     * Writes all results in one batch: objects marked "D" are deleted and others are inserted or
     * replaced. Each type's select conf gets the server synclog id and the highest synclog created
     * value seen.
     */
    protected void onSelectResponse(SyncSelectResponse response) {
        updateProfileVersion(response);

        if (response != null && response.getResults() != null) {
            List<WriteStatement> statements = new ArrayList<WriteStatement>();

            List<SelectResult> results = response.getResults();
            for (SelectResult selectResult : results) {
                String type = selectResult.getType();
                List<Syncable> objects = selectResult.getObjects();

                long synclogId = selectResult.getSynclogid();
                long maxSynclogCreated = 0L;
                for (Syncable o : objects) {
                    long synclogCreated;

                    // The hook runs before the action and created time are read, so an override
                    // can change both.
                    o = onSelectResponseObject(o);
                    String lastAction = o.getLastAction();
                    synclogCreated = o.getSynclogCreated();

                    if (synclogCreated > maxSynclogCreated) {
                        maxSynclogCreated = synclogCreated;
                    }
                    // Objects with no action are not written, though their created time still
                    // counts toward the maximum.
                    if (lastAction != null) {
                        if (lastAction.equalsIgnoreCase("D")) {
                            statements.add(new DeleteObjectStatement(o));
                        } else {
                            statements.add(new InsertOrReplaceObjectStatement(o));
                        }
                    }
                }
                WiLog.d(LOGTAG, "sync select response: type = " + type + ", size = " + objects.size() + ", synclogid = " + synclogId + ", synclogCreated = " + maxSynclogCreated);

                Map<String, Object> conditionalValues = new HashMap<String, Object>();
                conditionalValues.put("synclogid", synclogId);
                conditionalValues.put("synclogCreated", maxSynclogCreated);
                // The conf update joins the same batch as the object writes.
                UpdateStatement updateStatement = new UpdateStatement(SyncSelectTypeConf.class, conditionalValues, "type = ?", new String[]{type});
                statements.add(updateStatement);
            }

            sqlHelper.executeWriteStatements(statements);
        }
    }

    /**
     * Incoming rows are marked synced with synclog id -1, so save queries, which select synced =
     * 0, leave them out.
     */
    protected Syncable onSelectResponseObject(Syncable syncable) {
        syncable.setSynclogId(-1L);
        syncable.setSynced(true);
        return syncable;
    }

    /**
     * Stores a positive server profile version in SyncConf. It calls onProfileVersionChanged only
     * when the new version differs from the stored text, including when none was stored.
     */
    protected void updateProfileVersion(SyncSelectResponse response) {
        if (response != null) {
            syncConf = getSyncConf();
            SyncVersion version = response.getVersion();
            if (version != null) {
                Long newProfileVersionL = version.getVersion();
                if (newProfileVersionL != null && newProfileVersionL > 0) {
                    String oldProfileVersion = syncConf.getProfileversion();
                    String newProfileVersion = newProfileVersionL.toString();
                    syncConf.setProfileversion(newProfileVersion);

                    // The version is written even when unchanged; only the callback depends on a
                    // change.
                    sqlHelper.update(syncConf);
                    if (oldProfileVersion == null || !oldProfileVersion.equals(newProfileVersion)) {
                        onProfileVersionChanged(oldProfileVersion, newProfileVersion);
                    }
                }
            }
        }
    }

    protected void onProfileVersionChanged(String oldProfileVersion, String newProfileVersion) {

    }

    protected void onSelectError(Object error) {
        WiLog.e(LOGTAG, error.toString());
        SyncUtils.setErrorCode(this, syncState, error);
        onSelectDone(false);
    }

    /**
     * Moves on to save only after a successful select, and only when a save URL and save types
     * exist; otherwise the run ends with the select's result.
     */
    protected void onSelectDone(boolean success) {
        WiLog.d(LOGTAG, "sync select done at " + getNowStr());
        // Clearing the flag marks registration as no longer pending for this run.
        register = false;
        if (success && saveurl != null && saveurl.length() > 0 && saveTypeConfs != null && !saveTypeConfs.isEmpty()) {
            try {
                save();
            } catch (Exception e) {
                onSyncExceptionInternal(e);
                onSyncDone(false);
            }
        } else {
            onSyncDone(success);
        }
    }

    /**
     * On server success it writes the new highest synclog ids, marks sent rows synced, runs
     * post-save statements once and calls onAfterSaveSuccess. If the plan hit its size limit, it
     * waits and sends the next charge; otherwise the save ends. Each unsuccessful response reports
     * code 11, after error sets are handled when the server sent them.
     */
    protected void onSaveSucess(Object response) {
        if (response instanceof JSONObject) {
            JSONObject json = (JSONObject) response;
            try {
                SyncSaveResponse saveResponse = toSyncSaveResponse(json);
                if (saveResponse != null) {
                    boolean success = saveResponse.isSuccess();
                    WiLog.d(LOGTAG, "sync save response: success = " + success);
                    if (success) {
                        List<UpdateStatement> updateStatements = new ArrayList<UpdateStatement>();

                        for (Class<? extends Syncable> syncSaveType : synclogIdsToUpdateAfterSaveSuccess.keySet()) {
                            Long synclogId = synclogIdsToUpdateAfterSaveSuccess.get(syncSaveType);
                            Map<String, Object> conditionalValues = new HashMap<String, Object>();
                            conditionalValues.put("synclogid", synclogId);
                            UpdateStatement updateStatement = new UpdateStatement(SyncSaveTypeConf.class, conditionalValues, "type = ?", new String[]{syncSaveType.getName()});
                            updateStatements.add(updateStatement);
                        }

                        if (syncablesToMarkAsSyncedAfterSaveSuccess != null) {
                            Map<String, Object> conditionalValues = new HashMap<String, Object>();
                            // One values map is shared by all mark-synced statements.
                            conditionalValues.put("synced", true);
                            for (Class<? extends Syncable> syncSaveType : syncablesToMarkAsSyncedAfterSaveSuccess.keySet()) {
                                List<Long> ids = syncablesToMarkAsSyncedAfterSaveSuccess.get(syncSaveType);
                                if (ids != null && !ids.isEmpty()) {
                                    for (long id : ids) {
                                        UpdateStatement updateStatement = new UpdateStatement(syncSaveType, conditionalValues, "id = ?", new String[]{id + ""});
                                        updateStatements.add(updateStatement);
                                    }
                                }
                            }
                        }

                        if (!updateStatements.isEmpty()) {
                            sqlHelper.updateByStatements(updateStatements);
                        }

                        // Post statements are cleared after running, so later charges of the same
                        // save do not repeat them.
                        if (!postSaveWriteStatements.isEmpty()) {
                            sqlHelper.executeWriteStatements(postSaveWriteStatements);
                            postSaveWriteStatements = new ArrayList<WriteStatement>();
                        }

                        onAfterSaveSuccess(syncablesToMarkAsSyncedAfterSaveSuccess);

                        if (savePlan.isLimitReached()) {
                            numOfSuccessfulSaveCharges++;
                            // The pause is read in seconds and converted to milliseconds for the
                            // sleep; zero or less means no pause.
                            long breakBetweenCharges = getResources().getInteger(R.integer.sync_save_break_between_charges);
                            WiLog.d(LOGTAG, "onSaveSuccess: sizeIndex limit is reached. saving next charge in " + breakBetweenCharges + " seconds...");
                            if (breakBetweenCharges > 0) {
                                try {
                                    Thread.sleep(breakBetweenCharges * 1000);
                                } catch (InterruptedException e) {
                                }
                            }
                            // Calls doSave again from within this handler.
                            doSave();
                        } else {
                            // A finished save resets the charge counter, so the next run starts
                            // with the base budget.
                            numOfSuccessfulSaveCharges = 0;
                            onSaveDone(success);
                        }

                    } else {
                        handleSaveErrorSets(saveResponse);
                        onSaveError(new Long(11));
                    }
                } else {
                    onSaveError(new Long(11));
                }
            } catch (JsonMappingException e) {
                onSyncExceptionInternal(e);
                onSaveError(new Long(11));
            }
        } else {
            onSaveError(new Long(11));
        }
    }

    /**
     * EXISTS means the server already has rows with these ids: each local row the hook accepts
     * gets an IdSwitch without a new id, which the next save assigns and applies. REFERENCEERROR
     * marks the rows named as missing references unsynced, so the next save sends them.
     */
    protected <T extends Syncable> void handleSaveErrorSets(SyncSaveResponse saveResponse) {
        /*
         * Handling SaveErrorSets
         */
        List<ErrorSet> errorSets = saveResponse.getErrorset();
        if (errorSets != null && !errorSets.isEmpty()) {
            for (ErrorSet errorSet : errorSets) {
                String status = errorSet.getStatus();
                String errorsetType = errorSet.getType();
                List<T> errorSetObjects = (List<T>) errorSet.getObjects();
                if (status != null && errorsetType != null && errorSetObjects != null && !errorSetObjects.isEmpty()) {
                    if (status.equalsIgnoreCase("EXISTS")) {
                        Class<?> cls = SyncUtils.getSyncableClass(errorsetType);
                        if (cls != null) { //check if errorset objects with same id exist locally
                            // Counts accepted rows for the log line only.
                            int success = 0;
                            for (T errorSetObject : errorSetObjects) {
                                T dbObject = (T) sqlHelper.select(cls, errorSetObject.getId());
                                if (dbObject != null) {
                                    if (onHandleSyncSaveErrorSetObject(errorSet, dbObject)) {
                                        long oldId = errorSetObject.getId();

                                        IdSwitch idSwitch = new IdSwitch();
                                        idSwitch.setType(errorsetType);
                                        idSwitch.setOldId(oldId);
                                        idSwitch.setSynclogInserted(dbObject.getSynclogInserted());
                                        idSwitch.setCreated(DatetimeUtils.currentTimeMillisUTC());
                                        // The switch row gets the next positive id of the IdSwitch
                                        // table.
                                        sqlHelper.insertWithNextPositiveId(idSwitch);

                                        success++;
                                    }
                                }
                            }
                            WiLog.d(LOGTAG, "handleSaveErrorSets[EXISTS]: " + success + " objects of type " + errorsetType + " to reassign ids");
                        }
                    } else if (status.equalsIgnoreCase("REFERENCEERROR")) {
                        Class<?> cls = SyncUtils.getSyncableClass(errorsetType);
                        if (cls != null) {
                            List<ReferenceError> referenceErrorList = errorSet.getReferenceErrorList();

                            Map<String, Object> values = new HashMap<String, Object>();
                            values.put("synced", 0);
                            for (ReferenceError referenceError : referenceErrorList) {
                                // Entries with a zero missing id or no field name are skipped.
                                if (referenceError.getMissingId() != 0 && referenceError.getFieldName() != null && !referenceError.getFieldName().isEmpty()) {
                                    Class<? extends Identifiable> clsByFieldName = getClassByTypFieldsDefinition(cls, referenceError.getFieldName());
                                    if (clsByFieldName != null) {
                                        // Sets synced to 0 on the referenced row so the next save
                                        // plan counts it again.
                                        UpdateStatement updateStatement = new UpdateStatement(clsByFieldName, values, "id = ? ", new String[]{referenceError.getMissingId() + ""});

                                        WiLog.d(LOGTAG, "handleSaveErrorSets[REFERENCEERROR]: Resync " + clsByFieldName.getName() + " with id = " + referenceError.getMissingId());
                                        sqlHelper.updateByStatement(updateStatement);
                                    }
                                }
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * The default accepts each conflicting row for id reassignment.
     */
    protected boolean onHandleSyncSaveErrorSetObject(ErrorSet errorSet, Syncable dbObject) {
        return true;
    }

    /*
     * Just referenced fields
     */
    private Class<? extends Identifiable> getClassByTypFieldsDefinition(Class<?> cls, String fieldname) {
        // Finds the type whose referencing fields include this type and field name, and returns
        // that referenced type. The first match in registry order wins, and null means the field
        // is unknown.
        for (TypeDefinition typeDefinition : SyncRegistry.getTypeDefinitions()) {
            for (TypeFieldsDefinition typeFieldsDefinition : typeDefinition.getReferencedByTypeFields()) {
                if (typeFieldsDefinition.getTypeClass().equals(cls)) {
                    if (typeFieldsDefinition.getFieldNames().contains(fieldname)) {
                        return typeDefinition.getTypeClass();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Resets the charge counter so a later save starts with the base budget.
     */
    protected void onSaveError(Object error) {
        WiLog.e(LOGTAG, error.toString());
        numOfSuccessfulSaveCharges = 0;
        SyncUtils.setErrorCode(this, syncState, error);
        onSaveDone(false);
    }

    /**
     * Clears the sync cache before the run ends, whether the save succeeded or not.
     */
    protected void onSaveDone(boolean success) {
        WiLog.d(LOGTAG, "sync save done at " + getNowStr());

        SyncUtils.clearSyncCache(getSqlHelper());
        onSyncDone(success);
    }

    /**
     * Copies the run's start and end times into the success or error slots, stores the state and
     * sends two broadcasts; the last one carries the success flag.
     */
    protected void onSyncDone(boolean success) {
        WiLog.d(LOGTAG, "sync done at " + getNowStr() + ", success = " + success);
        syncState.setActive(false);
        syncState.setLastendutc(DatetimeUtils.currentTimeMillisUTC());
        syncState.setLastendlocal(DatetimeUtils.getNowFormatted("dd.MM.yyyy HH:mm:ss"));
        if (success) {
            syncState.setLastsuccessstartutc(syncState.getLaststartutc());
            syncState.setLastsuccessendutc(syncState.getLastendutc());
            syncState.setLastsuccessstartlocal(syncState.getLaststartlocal());
            syncState.setLasstsuccessendlocal(syncState.getLastendlocal());
        } else {
            syncState.setLasterrorstartutc(syncState.getLaststartutc());
            syncState.setLasterrorendutc(syncState.getLastendutc());
            syncState.setLasterrorstartlocal(syncState.getLaststartlocal());
            syncState.setLasterrorendlocal(syncState.getLastendlocal());
        }

        sqlHelper.update(syncState);
        // The finished-task broadcast goes out before the sync-done broadcast.
        sendIDEAFinishedTaskIntent();

        Intent intent = new Intent("com.tormetra.android.synclog.sync_done");
        intent.putExtra("EXTRA_SYNC_SUCCESS", success);
        sendBroadcast(intent);
    }

    private void sendIDEAFinishedTaskIntent() {
        sendBroadcast(new Intent("com.tormetra.android.pos.base.idea.POST_FINISHED"));
    }

    /**
     * Accepts only a device response with status 200. The returned uid goes to SyncConf and to the
     * registration row, whose register flag is cleared; any other outcome reports error code 2.
     */
    protected void onRegisterDeviceSuccess(Object response) {
        boolean registered = false;
        if (response instanceof JSONObject) {
            JSONObject json = (JSONObject) response;
            try {
                SimpleDevice simpleDevice = toSimpleDevice(json);
                if (simpleDevice != null && simpleDevice.getStatus() == 200) {
                    SyncConf syncConf = sqlHelper.select(SyncConf.class, SYNC_CONF_ID);
                    deviceuid = simpleDevice.getUid();
                    syncConf.setDeviceuid(deviceuid);
                    sqlHelper.update(syncConf);

                    register = false;
                    // The registration row with id 1 takes the server's device id, uid, numerical
                    // order and location id.
                    DeviceRegistration deviceRegistration = sqlHelper.select(DeviceRegistration.class, 1L);
                    deviceRegistration.setDevice_id(simpleDevice.getId());
                    deviceRegistration.setUid(deviceuid);
                    deviceRegistration.setNumericalorder(simpleDevice.getNumericalorder());
                    deviceRegistration.setLocationid(simpleDevice.getLocationid());
                    deviceRegistration.setRegister(register);
                    sqlHelper.update(deviceRegistration);

                    registered = true;
                }
            } catch (JsonMappingException e) {
                onSyncExceptionInternal(e);
            }
        }

        if (registered) {
            onRegisterDeviceDone(registered);
        } else {
            onRegisterDeviceError(2L);
        }
    }

    protected void onRegisterDeviceError(Object error) {
        WiLog.e(LOGTAG, error.toString());
        SyncUtils.setErrorCode(this, syncState, error);
        onRegisterDeviceDone(false);
    }

    protected void onRegisterDeviceDone(boolean success) {
        WiLog.d(LOGTAG, "register device done at " + getNowStr());
        if (success) {
            doSync();
        } else {
            onSyncDone(success);
        }
    }

    /**
     * A range is stored only with status 200 and 0 < begin <= end, for example 1001 to 2000.
     * Statuses 501, 502 and 503 map to codes 3, 8 and 9; anything else, including unparseable
     * replies, maps to 0.
     */
    protected void onGetNextIdRangeSuccess(Object result) {
        boolean currentStatus = false;
        long errorCode = 0;
        if (result instanceof JSONObject) {
            JSONObject json = (JSONObject) result;
            try {
                SimpleIdrange simpleIdrange = toSimpleIdrange(json);
                if (simpleIdrange != null) {
                    long status = simpleIdrange.getStatus();
                    long begin = simpleIdrange.getBegin();
                    long end = simpleIdrange.getEnd();

                    if (status == 200 && begin > 0 && end > 0 && begin <= end) {
                        IdRange idRange = new IdRange();
                        idRange.setNext(begin);
                        idRange.setEnd(end);
                        // Stored as a new IdRange row whose next free id starts at begin.
                        sqlHelper.insertWithNextPositiveId(idRange);

                        currentStatus = true;
                    } else {
                        if (status == 501) {
                            errorCode = 3;
                        } else if (status == 502) {
                            errorCode = 8;
                        } else if (status == 503) {
                            errorCode = 9;
                        }
                    }
                }
            } catch (JsonMappingException e) {
                onSyncExceptionInternal(e);
            }
        }

        if (currentStatus) {
            onGetNextIdRangeDone(currentStatus);
        } else {
            onGetNextIdRangeError(new Long(errorCode));
        }
    }

    protected void onGetNextIdRangeError(Object error) {
        WiLog.e(LOGTAG, error.toString());
        SyncUtils.setErrorCode(this, syncState, error);
        onGetNextIdRangeDone(false);
    }

    protected void onGetNextIdRangeDone(boolean success) {
        WiLog.d(LOGTAG, "get next id range done at " + getNowStr());
        if (success) {
            getNeededIdsAndProceed();
        } else {
            onSyncDone(success);
        }
    }

    /**
     * The version-2 reply replaces the client ranges through SyncUtils.updateIdRanges. It then
     * rejoins the done and error path of the older range request, so both end in
     * getNeededIdsAndProceed or onSyncDone.
     */
    protected void onGetIdRangeSuccess(Object result) {
        boolean currentStatus = false;
        long errorCode = 0;
        if (result instanceof JSONObject) {
            JSONObject json = (JSONObject) result;
            try {
                IdrangeResponse idrangeResponse = toIdRangeResponse(json);
                if (idrangeResponse != null) {
                    long status = idrangeResponse.getStatus();
                    List<Remoteidrange> remoteIdranges = idrangeResponse.getIdrange();
                    List<Clientidcheck> clientIdChecks = idrangeResponse.getIdrangeCheck();

                    if (status == 200) {
                        SyncUtils.updateIdRanges(sqlHelper, remoteIdranges, clientIdChecks);
                        currentStatus = true;
                    } else {
                        if (status == 501) {
                            errorCode = 3;
                        } else if (status == 502) {
                            errorCode = 8;
                        } else if (status == 503) {
                            errorCode = 9;
                        }
                    }
                }
            } catch (JsonMappingException e) {
                onSyncExceptionInternal(e);
            }
        }

        if (currentStatus) {
            onGetNextIdRangeDone(currentStatus);
        } else {
            onGetNextIdRangeError(new Long(errorCode));
        }
    }

    /**
     * Reached for request-side errors of the version-2 call; its done method behaves like
     * onGetNextIdRangeDone.
     */
    protected void onGetIdRangeError(Object error) {
        WiLog.e(LOGTAG, error.toString());
        SyncUtils.setErrorCode(this, syncState, error);
        onGetIdRangeDone(false);
    }

    protected void onGetIdRangeDone(boolean success) {
        WiLog.d(LOGTAG, "get id range done at " + getNowStr());
        if (success) {
            getNeededIdsAndProceed();
        } else {
            onSyncDone(success);
        }
    }

    /**
     * The results are parsed by hand because each result's objects sit under an attribute named
     * after the type; for example, "com.example.Order" is read from "order". Results without a
     * type, a synclog id or objects are left out.
     */
    protected SyncSelectResponse toSyncSelectResponse(JSONObject result) throws JsonMappingException {
        SyncSelectResponse response = new SyncSelectResponse();

        JSONObject syncSelectResponse = JsonUtils.getJSONObject(result, "syncSelectResponse");
        if (syncSelectResponse != null) {
            JSONObject version = JsonUtils.getJSONObject(syncSelectResponse, "version");
            if (version != null) {
                SyncVersion syncVersion = new SyncVersion();
                syncVersion.setVersion(JsonUtils.getLong(version, "version"));
                syncVersion.setLibrary(JsonUtils.getString(version, "library"));
                response.setVersion(syncVersion);
            }

            JSONArray resultsArray = JsonUtils.getJSONArray(syncSelectResponse, "results");

            if (resultsArray != null) {
                List<SelectResult> selectResultList = new ArrayList<SelectResult>();
                for (int indexType = 0; indexType < resultsArray.length(); indexType++) {
                    JSONObject resultObject = JsonUtils.getJSONObject(resultsArray, indexType);
                    if (resultsArray != null) {
                        String type = JsonUtils.getString(resultObject, "type");
                        Long synclogid = JsonUtils.getLong(resultObject, "synclogid");
                        if (type != null && synclogid != null) {
                            JSONArray objectsArray = JsonUtils.getJSONArray(resultObject, getJSONAttributeName(type));
                            if (objectsArray != null && objectsArray.length() > 0) {
                                SelectResult selectResult = new SelectResult();
                                selectResult.setType(type);
                                selectResult.setSynclogid(synclogid);
                                for (int indexObject = 0; indexObject < objectsArray.length(); indexObject++) {
                                    JSONObject objectObject = JsonUtils.getJSONObject(objectsArray, indexObject);
                                    if (objectObject != null) {
                                        // Each object is mapped to the class named by the type
                                        // string.
                                        selectResult.add((Syncable) JsonMapper.toObject(objectObject.toString(), type));
                                    }
                                }
                                selectResultList.add(selectResult);
                            }
                        }
                    }
                }
                response.setResults(selectResultList);
            }
        }

        return response;
    }

    /**
     * Returns null when there is no syncSaveResponse object. Error sets are parsed separately with
     * Gson and the registered ErrorSet deserializer, and only when success is false.
     */
    protected SyncSaveResponse toSyncSaveResponse(JSONObject result) throws JsonMappingException {
        JSONObject syncSaveResponse = JsonUtils.getJSONObject(result, "syncSaveResponse");
        if (syncSaveResponse != null) {
            SyncSaveResponse saveResponse = (SyncSaveResponse) JsonMapper.toObject(syncSaveResponse.toString(), SyncSaveResponse.class);
            if (!saveResponse.isSuccess()) {
                JSONArray errorsetsArray = JsonUtils.getJSONArray(syncSaveResponse, "errorset");
                if (errorsetsArray != null) {
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    gsonBuilder.registerTypeAdapter(ErrorSet.class, new ErrorSetDeserializer());

                    List<ErrorSet> errorsets = gsonBuilder.create().fromJson(String.valueOf(errorsetsArray), new TypeToken<List<ErrorSet>>() {
                    }.getType());
                    saveResponse.setErrorset(errorsets);
                }
            }
            return saveResponse;
        }
        return null;
    }

    protected SimpleDevice toSimpleDevice(JSONObject result) throws JsonMappingException {
        JSONObject simpleDeviceObject = JsonUtils.getJSONObject(result, "simpleDevice");
        if (simpleDeviceObject != null) {
            SimpleDevice simpleDevice = (SimpleDevice) JsonMapper.toObject(simpleDeviceObject.toString(), SimpleDevice.class);
            return simpleDevice;
        }
        return null;
    }

    protected SimpleIdrange toSimpleIdrange(JSONObject result) throws JsonMappingException {
        JSONObject simpleIdrangeObject = JsonUtils.getJSONObject(result, "simpleIdrange");
        if (simpleIdrangeObject != null) {
            SimpleIdrange simpleIdrange = (SimpleIdrange) JsonMapper.toObject(simpleIdrangeObject.toString(), SimpleIdrange.class);
            return simpleIdrange;
        }
        return null;
    }

    /**
     * Returns null when the idrangeResponse object is absent.
     */
    protected IdrangeResponse toIdRangeResponse(JSONObject result) throws JsonMappingException {
        IdrangeResponse response = new IdrangeResponse();
        JSONObject idrangeResponseObject = JsonUtils.getJSONObject(result, "idrangeResponse");
        if (idrangeResponseObject != null) {
            response = (IdrangeResponse) JsonMapper.toObject(idrangeResponseObject.toString(), IdrangeResponse.class);
            return response;
        }
        return null;
    }

    protected JSONObject toJSONObject(SyncSaveRequestWrapper wrapper) throws JSONException, JsonMappingException {
        /*
         * Each save set's "objects" list is sent under an attribute name derived from its type.
         */
        if (wrapper != null) {
            JSONObject json = new JSONObject(JsonMapper.toJsonString(wrapper));
            JSONObject syncSaveRequest = JsonUtils.getJSONObject(json, "syncSaveRequest");
            if (syncSaveRequest != null) {
                JSONArray setsArray = JsonUtils.getJSONArray(syncSaveRequest, "sets");
                if (setsArray != null) {
                    for (int i = 0; i < setsArray.length(); i++) {
                        JSONObject saveSet = JsonUtils.getJSONObject(setsArray, i);
                        if (saveSet != null) {
                            String type = JsonUtils.getString(saveSet, "type");
                            JSONArray objectsArray = JsonUtils.getJSONArray(saveSet, "objects");
                            if (type != null && objectsArray != null) {
                                String attrName = getJSONAttributeName(type);
                                // The objects array is copied under the new attribute name and the
                                // original key is removed.
                                saveSet.put(attrName, objectsArray);
                                saveSet.remove("objects");
                            }
                        }
                    }
                }
            }
            return json;
        }
        return null;
    }

    /**
     * Drops the package and lowercases the first letter; for example, "com.example.OrderItem"
     * gives "orderItem".
     */
    protected String getJSONAttributeName(String type) {
        return StringUtils.firstLetterToLowerCase(ReflectionUtils.getClassNameWithoutPackage(type));
    }

    /**
     * Starts a new buffer, discarding writes not yet committed.
     */
    protected void beginForSyncSaveTransaction() {
        forSyncSaveWriteStatements = new ArrayList<WriteStatement>();
    }

    /**
     * Runs the buffered writes through executeWriteStatements, then starts an empty buffer.
     */
    protected void commitForSyncSaveTransaction() {
        sqlHelper.executeWriteStatements(forSyncSaveWriteStatements);
        forSyncSaveWriteStatements = new ArrayList<WriteStatement>();
    }

    protected int syncSave(Syncable syncable) {
        return syncSave(syncable, false, false);
    }

    /**
     * @return 1 for an insert, otherwise an update is done
     */
    protected int syncSave(Syncable syncable, boolean saveImmediately, boolean incrementNumericalorder) {
        int operation = 0;
        try {
            operation = SyncUtils.prepareSave(sqlHelper, syncable, incrementNumericalorder);
        } catch (IdRangesException e) {
            operation = SyncUtils.prepareSave(sqlHelper, syncable);
        }

        if (saveImmediately) {
            if (operation == 1) {
                sqlHelper.insert(syncable);
            } else {
                sqlHelper.update(syncable);
            }
        } else {
            if (operation == 1) {
                forSyncSaveWriteStatements.add(new InsertObjectStatement(syncable));
            } else {
                forSyncSaveWriteStatements.add(new UpdateObjectStatement(syncable));
            }
        }
        return operation;
    }

    protected void insertObjectForSyncSave(Identifiable object) {
        insertObjectForSyncSave(object, false);
    }

    public void insertObjectForSyncSave(Identifiable object, boolean saveImmediately) {
        // Takes the next positive id of the object's runtime class before inserting or buffering,
        // so the id is fixed even while the insert waits in the buffer.
        object.setId(sqlHelper.selectNextPositiveId(object.getClass()));
        if (saveImmediately) {
            sqlHelper.insert(object);
        } else {
            addForSyncSaveStatement(new InsertObjectStatement(object));
        }
    }

    public void updateObjectForSyncSave(Identifiable object) {
        updateObjectForSyncSave(object, false);
    }

    public void updateObjectForSyncSave(Identifiable object, boolean saveImmediately) {
        if (saveImmediately) {
            sqlHelper.update(object);
        } else {
            addForSyncSaveStatement(new UpdateObjectStatement(object));
        }
    }

    public void deleteObjectForSyncSave(Identifiable object) {
        deleteObjectForSyncSave(object, false);
    }

    public void deleteObjectForSyncSave(Identifiable object, boolean saveImmediately) {
        if (saveImmediately) {
            sqlHelper.delete(object);
        } else {
            addForSyncSaveStatement(new DeleteObjectStatement(object));
        }
    }

    protected void addForSyncSaveStatement(WriteStatement writeStatement) {
        forSyncSaveWriteStatements.add(writeStatement);
    }

    /**
     * Millisecond timestamp used in log lines.
     */
    protected String getNowStr() {
        return DatetimeUtils.getNowFormatted("dd.MM.yyyy HH:mm:ss.SSSS");
    }

    private class SyncSelectHttpResponseListener implements HttpResponseListener {

        @Override
        public void onSuccess(Object result) {
            onSelectSuccess(result);
        }

        @Override
        public void onError(Object error) {
            onSelectError(error);
        }
    }

    private class SyncSaveHttpResponseListener implements HttpResponseListener {

        @Override
        public void onSuccess(Object result) {
            onSaveSucess(result);
        }

        @Override
        public void onError(Object error) {
            onSaveError(error);
        }
    }

    private class RegisterDeviceHttpResponseListener implements HttpResponseListener {

        @Override
        public void onSuccess(Object result) {
            onRegisterDeviceSuccess(result);
        }

        @Override
        public void onError(Object error) {
            onRegisterDeviceError(error);
        }
    }

    private class GetNextIdRangeHttpResponseListener implements HttpResponseListener {

        @Override
        public void onSuccess(Object result) {
            onGetNextIdRangeSuccess(result);
        }

        @Override
        public void onError(Object error) {
            onGetNextIdRangeError(error);
        }
    }

    private class GetIdRangeHttpResponseListener implements HttpResponseListener {

        @Override
        public void onSuccess(Object result) {
            onGetIdRangeSuccess(result);
        }

        @Override
        public void onError(Object error) {
            onGetIdRangeError(error);
        }
    }
}
