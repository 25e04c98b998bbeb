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
 * What happens around the work of a person at the till; at login the person log gets a login
 * entry, which the sync sends to the back office.
 */
@Singleton
public class ProcessService {

    private static final String LOGTAG = ProcessService.class.getName();

    public static final long LOGTYPE_LOGIN = 1L;

    @Inject
    public ProcessService() {
    }

    public void onLoginSuccess(Activity activity, long userId) {
        Personlog personlog = new Personlog();
        personlog.setPerson_id(userId);
        personlog.setLogtype_id(LOGTYPE_LOGIN);
        personlog.setLogtimestamp(DatetimeUtils.currentTimeMillisUTC());
        SyncUtils.save(SyncApp.getSqlHelper(activity), personlog, true);
        WiLog.i(LOGTAG, "onLoginSuccess: user " + userId);
    }
}
