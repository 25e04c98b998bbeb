/*
 * Hands a downloaded file to the system for installation. The file path is turned into a content
 * URI from UpdateFileProvider, and an ACTION_VIEW activity is started on it with read access
 * granted.
 */
package com.tormetra.android.update.strategy.impl;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tormetra.android.update.UpdateFileProvider;
import com.tormetra.android.update.strategy.InstallStrategy;

import java.io.File;

public class ApkInstallStrategy implements InstallStrategy {

    private final static String LOGTAG = ApkInstallStrategy.class.getPackage().getName() + "." + ApkInstallStrategy.class.getSimpleName();

    /**
     *
     * @param context den context
     * @param uri für den download
     */
    @Override
    public void install(Context context, Uri uri) {
        // Only the path of the given uri is used, so its scheme is ignored; the package name
        // serves as the provider authority.
        Uri apkUri = UpdateFileProvider.getUriForFile(context, context.getPackageName(), new File(uri.getPath()));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The read grant lets the receiving installer open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setData(apkUri);
        context.startActivity(intent);
    }
}
