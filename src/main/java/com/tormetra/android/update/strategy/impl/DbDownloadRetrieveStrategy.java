/*
 * DownloadManager-based retrieval that also records the downloaded file's path and version info in
 * the database once a download succeeds, before the result reaches the listener.
 */
package com.tormetra.android.update.strategy.impl;

import com.tormetra.android.sqlite.WiSQLiteOpenHelper;
import com.tormetra.android.update.DatabaseController;

public class DbDownloadRetrieveStrategy extends DownloadRetrieveStrategy {

    private WiSQLiteOpenHelper sqlHelper;

    public DbDownloadRetrieveStrategy(WiSQLiteOpenHelper sqlHelper) {
        this.sqlHelper = sqlHelper;
    }

    @Override
    protected void onDownloadDone(String uri, String version, Long versionCode) {
        // The database is written before super notifies the listener, so code reacting to the
        // result already finds the stored path and version.
        DatabaseController.updateFilepath(sqlHelper, uri);
        DatabaseController.updateVersionInfos(sqlHelper, version, versionCode);
        super.onDownloadDone(uri, version, versionCode);
    }
}
