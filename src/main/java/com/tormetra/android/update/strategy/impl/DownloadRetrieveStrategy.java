/*
 * Downloads a file with the system DownloadManager into the app's external Downloads directory and
 * reports the outcome through a RetrieveListener. retrieve stores the listener and version data in
 * fields, registers a completion receiver and enqueues the request. When a completion broadcast
 * arrives, the receiver looks up the stored download id and reports success with the local path,
 * or reports failure. Because this state lives in fields, one instance tracks one download at a
 * time, and a second retrieve overwrites the listener and id. Title, description, network and
 * notification setters must be called before retrieve, since the request is built from them then.
 */
package com.tormetra.android.update.strategy.impl;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import com.tormetra.android.log.WiLog;
import com.tormetra.android.update.strategy.RetrieveStrategy;
import com.tormetra.android.update.strategy.listener.RetrieveListener;
import com.tormetra.android.update.strategy.result.RetrieveResult;

import java.io.File;

public class DownloadRetrieveStrategy implements RetrieveStrategy {

    private final static String LOGTAG = DownloadRetrieveStrategy.class.getName();

    private DownloadManager downloadManager;
    private RetrieveListener listener;
    private String downloadTitle;
    private String downloadDescription;
    private boolean allowedOverNetworkMobile;
    private boolean notificationVisible;
    /**
     * Id returned by enqueue; the receiver queries only this download.
     */
    private long downloadReference;
    /**
     * Directory and file name are set in buildRequest and joined again on completion to form the
     * local path.
     */
    private String downloadPath;
    private String fileName;
    private String downloadedVersion;
    private Long downloadedVersionCode;

    @Override
    public void retrieve(Context context, String uri, String version, Long versionCode, RetrieveListener listener) {
        WiLog.d(LOGTAG, "retrieve: " + uri);
        this.listener = listener;
        this.downloadedVersion = version;
        this.downloadedVersionCode = versionCode;
        downloadManager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
        // The receiver is registered before enqueueing, so a download that finishes quickly still
        // has its broadcast caught.
        registerReceiver(context);
        DownloadManager.Request request = this.buildRequest(uri, context);
        downloadReference = downloadManager.enqueue(request);
    }

    protected void registerReceiver(Context context) {
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // Registered on the application context so it does not depend on the caller's lifetime;
        // the exported flag lets the completion broadcast from the system download provider
        // arrive.
        ContextCompat.registerReceiver(context.getApplicationContext(),
                downloadReceiver,
                filter,
                ContextCompat.RECEIVER_EXPORTED);
    }

    protected DownloadManager.Request buildRequest(String uri, Context context) {
        Uri downloadUri = Uri.parse(uri);
        DownloadManager.Request request = new DownloadManager.Request(downloadUri);
        this.downloadPath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath();

        this.fileName = Uri.parse(uri).getLastPathSegment();
        // store the file where downloadPath points to
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName);

        applyOptions(request);
        return request;
    }

    protected void applyOptions(DownloadManager.Request request) {
        // Defaults to Wi-Fi only unless setAllowedOverNetworkMobile(true) was called before
        // retrieve.
        if(this.isAllowedOverNetworkMobile()) {
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        } else {
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        }
        request.setAllowedOverRoaming(false);
        request.setTitle(getDownloadTitle());
        request.setDescription(getDownloadDescription());
        // Hidden visibility requires the DOWNLOAD_WITHOUT_NOTIFICATION permission;
        // notificationVisible defaults to false.
        if(this.isNotificationVisible()) {
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        } else {
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
        }
    }

    /**
     * Subclasses override this to do extra work and then call super, which wraps the path in a
     * successful result for the listener.
     */
    protected void onDownloadDone(String uri, String version, Long versionCode) {
        RetrieveResult result = new RetrieveResult(true);
        result.setUri(Uri.parse(uri));
        listener.onRetrieveDone(result);
    }

    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The broadcast fires for every finished download on the device, so the status of our
            // stored id is queried rather than trusting the broadcast itself.
            if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadReference);
                Cursor cursor = downloadManager.query(query);
                // If our download is still pending or running, or has been removed, neither branch
                // runs and the receiver stays registered for the next broadcast.
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                    int status = cursor.getInt(columnIndex);
                    if(DownloadManager.STATUS_SUCCESSFUL == status) {
                        // Unregistering before the callback means later completion broadcasts no
                        // longer reach this instance.
                        context.unregisterReceiver(this);
                        // Round-trips through a file Uri and takes its path, giving a plain
                        // filesystem path such as ".../Download/app-2.apk".
                        String uri = Uri.fromFile(new File(downloadPath + "/" + fileName)).getPath();
                        onDownloadDone(
                                uri,
                                downloadedVersion,
                                downloadedVersionCode
                        );
                    } else if(DownloadManager.STATUS_FAILED == status) {
                        context.unregisterReceiver(this);
                        // A failed download is reported without any uri.
                        listener.onRetrieveDone(new RetrieveResult(false));
                    }
                }
                cursor.close();
            }
        }
    };

    public String getDownloadTitle() {
        return downloadTitle;
    }

    public void setDownloadTitle(String downloadTitle) {
        this.downloadTitle = downloadTitle;
    }

    public String getDownloadDescription() {
        return downloadDescription;
    }

    public void setDownloadDescription(String downloadDescription) {
        this.downloadDescription = downloadDescription;
    }

    public boolean isAllowedOverNetworkMobile() {
        return allowedOverNetworkMobile;
    }

    public void setAllowedOverNetworkMobile(boolean allowedOverNetworkMobile) {
        this.allowedOverNetworkMobile = allowedOverNetworkMobile;
    }

    public boolean isNotificationVisible() {
        return notificationVisible;
    }

    public void setNotificationVisible(boolean notificationVisible) {
        this.notificationVisible = notificationVisible;
    }
}
