package com.tormetra.android.pos.service;

import android.content.Intent;

import com.tormetra.android.http.HttpCommunication;
import com.tormetra.android.http.HttpCommunicationPolicy;
import com.tormetra.android.sqlite.WiSQLiteOpenHelper;
import com.tormetra.android.synclog.SyncService;
import com.tormetra.base.SyncApp;

/**
 * The cash desk's sync with the back office over the app database. A run that ends in an exception
 * is reported as a failed run, so screens waiting for its end stop waiting.
 */
public class WicashSyncService extends SyncService {

    public WicashSyncService() {
        super("WicashSyncService");
    }

    @Override
    protected void initSyncConf() {
        sqlHelper = getSqlHelper();
    }

    @Override
    protected WiSQLiteOpenHelper getSqlHelper() {
        return SyncApp.getSqlHelper(this);
    }

    @Override
    protected HttpCommunication getHttpCommunication() {
        return new HttpCommunication(this, new HttpCommunicationPolicy());
    }

    @Override
    protected void onSyncException(Exception e) {
        sendBroadcast(new Intent("com.tormetra.android.synclog.sync_done").putExtra("EXTRA_SYNC_SUCCESS", false));
    }
}
