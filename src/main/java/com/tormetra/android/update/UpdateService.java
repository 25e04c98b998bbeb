/*
 * Runs as a notification-bearing intent service that starts an update run only when a database
 * helper and a licence are both available and no update is already marked installable. The run
 * builds a Request and executes it on a new background thread. It checks a remote JSON listing
 * through SynclogCheckStrategy, confirms through the database-backed strategy with both dialogs
 * turned off, downloads through DownloadManager over mobile or Wi-Fi, and skips installation.
 * After a successful download, the retrieve strategy stores the file path and version in the
 * database, where the isInstallable check reads state before each new run.
 */
package com.tormetra.android.update;

import android.content.Context;
import android.content.Intent;

import com.tormetra.android.core.wibase.R;
import com.tormetra.android.licence.LicenceController;
import com.tormetra.android.licence.pojo.Licence;
import com.tormetra.android.log.WiLog;
import com.tormetra.android.service.NotificationIntentService;
import com.tormetra.android.sqlite.WiSQLiteOpenHelper;
import com.tormetra.android.update.impl.SynclogCheckStrategy;
import com.tormetra.android.update.strategy.impl.DbConfirmStrategy;
import com.tormetra.android.update.strategy.impl.DbDownloadRetrieveStrategy;
import com.tormetra.android.update.strategy.impl.NoInstallStrategy;
import com.tormetra.base.SyncApp;

public class UpdateService extends NotificationIntentService {

    public final static String LOGTAG = UpdateService.class.getName();

    public UpdateService() {
        super(UpdateService.class.getName());
    }

    public UpdateService(String name) {
        super(name);
    }

    @Override
    protected String getNotificationContentTitle() {
        return "UpdateService";
    }

    @Override
    protected String getNotificationChannelName() {
        return "UpdateServiceChannel";
    }

    @Override
    protected int getNotificationId() {
        return 4;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Without a database helper nothing is started and the intent is dropped silently.
        final WiSQLiteOpenHelper sqlHelper = SyncApp.getSqlHelper(this);
        if(null != sqlHelper) {
            //if there is already an update installable -> no service is needed
            Licence licence = LicenceController.getLicence(this);
            // A missing licence also stops the run, and SynclogCheckStrategy needs the same
            // licence to filter updates by customer name.
            if(null != licence) {
                final boolean isInstallable = Request.isInstallable(this, sqlHelper);
                WiLog.d(LOGTAG, "update is installable: " + isInstallable);
                if (!isInstallable) {
                    Context context = this;
                    (new Thread(() -> {
                        Request request = new Request(context);
                        String checkUrl = getString(R.string.update_check_url);
                        String basicauth = getString(R.string.update_check_basicauth);

                        String profileVersion = SyncApp.getProfileVersion(context);
                        WiLog.d(LOGTAG, "profileVersion: " + profileVersion);
                        request.setCheckStrategy(
                                new SynclogCheckStrategy(
                                        checkUrl,
                                        basicauth,
                                        profileVersion,
                                        context
                                )
                        );
                        // The two false arguments are showDialogPreInstall and
                        // showDialogPreRetrieve, in that order, so neither confirmation dialog is
                        // requested.
                        request.setConfirmStrategy(new DbConfirmStrategy(sqlHelper, false, false));
                        DbDownloadRetrieveStrategy retrieveStrategy = new DbDownloadRetrieveStrategy(sqlHelper);
                        // Lets DownloadManager use mobile data as well as Wi-Fi; roaming stays
                        // blocked by applyOptions either way.
                        retrieveStrategy.setAllowedOverNetworkMobile(true);
                        request.setRetrieveStrategy(retrieveStrategy);
                        // The file is only downloaded and recorded here; no install step is
                        // triggered by this service.
                        request.setInstallStrategy(new NoInstallStrategy());
                        request.execute();
                    })).start();
                }
            }

        }
    }

}
