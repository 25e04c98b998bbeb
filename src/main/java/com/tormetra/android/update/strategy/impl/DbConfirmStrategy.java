/*
 * Appends the new version name from the update lifecycle record to both confirmation dialog
 * titles, for example "Title (2.3.1)". Dialog flags are passed straight to SimpleConfirmStrategy.
 * Each title lookup reads the record from the database again.
 */
package com.tormetra.android.update.strategy.impl;

import android.content.Context;

import com.tormetra.android.sqlite.WiSQLiteOpenHelper;
import com.tormetra.android.update.DatabaseController;
import com.tormetra.android.update.pojo.UpdateLifecyleStatus;

/**
 * Stellt eine Simple-Confirm-Strategy dar, wo der Titel um die aktuelle Version ergänzt wird und die Daten über die key-value-DB abgestimmt werden.
 */
public class DbConfirmStrategy extends SimpleConfirmStrategy {

    private WiSQLiteOpenHelper sqlHelper;

    public DbConfirmStrategy(WiSQLiteOpenHelper sqlHelper, boolean showDialogPreInstall, boolean showDialogPreRetrieve) {
        super(showDialogPreInstall, showDialogPreRetrieve);
        this.sqlHelper = sqlHelper;
    }

    @Override
    protected String getPreInstallDialogTitle(Context context) {
        // Reads the record on every call, so a version written to the database by
        // DbDownloadRetrieveStrategy is picked up without a restart.
        UpdateLifecyleStatus updateLifecyleStatus = DatabaseController.getUpdatelifecycleStatus(sqlHelper);
        String title = super.getPreInstallDialogTitle(context);
        // A null or empty new version leaves the base title unchanged.
        if(updateLifecyleStatus.getNewVersion() != null && !updateLifecyleStatus.getNewVersion().isEmpty()) {
            title += " (" + updateLifecyleStatus.getNewVersion() + ")";
        }
        return title;
    }

    @Override
    protected String getPreRetrieveDialogTitle(Context context) {
        // Uses the same newVersion field as the pre-install title, so both dialogs show the same
        // version text.
        UpdateLifecyleStatus updateLifecyleStatus = DatabaseController.getUpdatelifecycleStatus(sqlHelper);
        String title = super.getPreRetrieveDialogTitle(context);
        if(updateLifecyleStatus.getNewVersion() != null && !updateLifecyleStatus.getNewVersion().isEmpty()) {
            title += " (" + updateLifecyleStatus.getNewVersion() + ")";
        }
        return title;
    }
}
