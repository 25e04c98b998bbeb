package com.tormetra.android.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.core.content.pm.PackageInfoCompat;

import com.tormetra.android.log.WiLog;

/**
 * Facts about the installed app. Both versions are read from the package manager; an unknown
 * package gives null and 0.
 */
public final class ContextUtils {

    private static final String LOGTAG = ContextUtils.class.getName();

    private ContextUtils() {
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null ? info.versionName : null;
    }

    public static long getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null ? PackageInfoCompat.getLongVersionCode(info) : 0L;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            WiLog.e(LOGTAG, "getPackageInfo", e);
            return null;
        }
    }
}
