package com.tormetra.android.pos.helper;

import android.app.Activity;

import com.tormetra.android.log.WiLog;
import com.tormetra.android.update.Request;
import com.tormetra.android.update.strategy.impl.ApkInstallStrategy;
import com.tormetra.android.update.strategy.listener.MaybeInstallListener;
import com.tormetra.base.SyncApp;

/**
 * Offers an update that the update service has downloaded for install: the user confirms, then
 * the system installer opens. Without a downloaded update nothing happens; the scheduled update
 * service looks for one.
 */
public class WicashUpdateHelper {

    private static final String LOGTAG = WicashUpdateHelper.class.getName();

    public void checkUpdate(Activity activity) {
        Request.maybeInstall(activity, SyncApp.getSqlHelper(activity), true, new ApkInstallStrategy(), new MaybeInstallListener() {
            @Override
            public void notPossible() {
                WiLog.d(LOGTAG, "checkUpdate: no update to install");
            }

            @Override
            public void confirmed() {
                WiLog.d(LOGTAG, "checkUpdate: update is installed");
            }

            @Override
            public void notConfirmed() {
                WiLog.d(LOGTAG, "checkUpdate: update not installed");
            }
        });
    }
}
