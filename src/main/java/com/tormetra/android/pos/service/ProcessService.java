package com.tormetra.android.pos.service;

import android.app.Activity;

import com.tormetra.android.common.util.DatetimeUtils;
import com.tormetra.android.log.WiLog;
import com.tormetra.android.synclog.SyncUtils;
import com.tormetra.base.SyncApp;
import com.tormetra.base.pojo.Personlog;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * What happens around the work of a person at the till; at login and logout the person log gets
 * an entry, which the sync sends to the back office.
 */
@Singleton
public class ProcessService {

    private static final String LOGTAG = ProcessService.class.getName();

    public static final long LOGTYPE_LOGIN = 1L;
    public static final long LOGTYPE_LOGOUT = 2L;

    @Inject
    public ProcessService() {
    }

    public void onLoginSuccess(Activity activity, long userId) {
        log(activity, userId, LOGTYPE_LOGIN, DatetimeUtils.currentTimeMillisUTC());
        WiLog.i(LOGTAG, "onLoginSuccess: user " + userId);
    }

    /**
     * Logs the logout at the given time (the end of the booth's worktime when it ended earlier),
     * else now.
     */
    public void onLogout(Activity activity, long userId, Long logoutTimestamp) {
        log(activity, userId, LOGTYPE_LOGOUT, logoutTimestamp != null ? logoutTimestamp : DatetimeUtils.currentTimeMillisUTC());
        WiLog.i(LOGTAG, "onLogout: user " + userId + " at " + logoutTimestamp);
    }

    private void log(Activity activity, long userId, long logtype, long timestamp) {
        Personlog personlog = new Personlog();
        personlog.setPerson_id(userId);
        personlog.setLogtype_id(logtype);
        personlog.setLogtimestamp(timestamp);
        SyncUtils.save(SyncApp.getSqlHelper(activity), personlog, true);
    }
}
