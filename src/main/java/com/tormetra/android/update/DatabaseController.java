/*
 * Keeps the app's self-update state in one database row, fixed at id 1 and created on first read.
 * The row holds the running and offered versions and the downloaded APK path. Writers record the
 * offered version and the download path. getInstallableUri then reads the row, checks the file,
 * versions and signing, and either returns the file URI or resets the row to the running version.
 * All public methods synchronize on the class, so their read-modify-write steps do not interleave
 * with each other.
 */
package com.tormetra.android.update;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.tormetra.android.common.util.ContextUtils;
import com.tormetra.android.log.WiLog;
import com.tormetra.android.sqlite.WiSQLiteOpenHelper;
import com.tormetra.android.update.pojo.UpdateLifecyleStatus;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public final class DatabaseController {
	private static final String LOGTAG = DatabaseController.class.getName();
	private static final long UPDATE_LIFECYCLE_STATUS_ID = 1;

	public synchronized static boolean isInstallable(final Context context, final WiSQLiteOpenHelper sqLiteOpenHelper){
		return getInstallableUri(context, sqLiteOpenHelper) != null;
	}

	/**
	 * Returns a URI only when the downloaded APK is still where it was saved, the recorded version
	 * matches the running one and the signatures match. When the file is gone or a different
	 * version is already running, it returns null and resets the row to the running version.
	 */
	public static synchronized Uri getInstallableUri(final Context context, final WiSQLiteOpenHelper sqLiteOpenHelper){
		// Set when the row must be reset to the running version; a signature mismatch leaves it
		// false, so the row and file stay for the next call.
		boolean update = false;
		final UpdateLifecyleStatus updatelifecycleStatus = getUpdatelifecycleStatus(sqLiteOpenHelper);
		final String versionNameInDb = updatelifecycleStatus.getLastversion();
		final String versionNameOnDevice = ContextUtils.getVersionName(context);
		final Long versionCodeInDb = updatelifecycleStatus.getLastVersionCode();
		final Long versionCodeOnDevice = ContextUtils.getVersionCode(context);
		final File apkFile = getFileIfAvailable(updatelifecycleStatus.getFilepath());
		if (apkFile != null) {
			// Matches when the stored code is non-null, non-zero and equal to the running one, or
			// when the names are equal. For example, stored 42 with running 42 goes on to the
			// signature test, while a stored code of 0 relies on the names alone, such as 1.2
			// against 1.2.
			if ((versionCodeInDb != null && versionCodeInDb != 0 && versionCodeInDb.equals(versionCodeOnDevice)) || versionNameInDb.equals(versionNameOnDevice)) {
				if (hasMatchingSignature(context, apkFile)) {
					WiLog.d(LOGTAG, "UPDATE IS INSTALLABLE");
					return Uri.fromFile(apkFile);
				}
				WiLog.d(LOGTAG, "UPDATEFILE SIGNATURE DOES NOT MATCH");
			} else if((versionCodeInDb != null && versionCodeInDb != 0 && versionCodeInDb < versionCodeOnDevice)
					|| !versionNameInDb.equals(versionNameOnDevice)) {
				WiLog.d(LOGTAG, "UPDATE IS INSTALLED");
				update = true;
				if (apkFile.delete()) {
					WiLog.d(LOGTAG, "UPDATEFILE DELETED");
				}
				Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
				intent.setData(Uri.fromFile(apkFile));
				context.sendBroadcast(intent);
			}
		} else {
			WiLog.d(LOGTAG, "NO INSTALLABLE UPDATE");
			update = true;
		}
		// The reset clears the offered version, code and path and stores the running version as
		// last, so the next call starts from the running app.
		if (update) {
			updatelifecycleStatus.setNewVersion(null);
			updatelifecycleStatus.setNewVersionCode(null);
			updatelifecycleStatus.setFilepath(null);
			updatelifecycleStatus.setLastversion(versionNameOnDevice);
			updatelifecycleStatus.setLastVersionCode(versionCodeOnDevice);
			sqLiteOpenHelper.update(updatelifecycleStatus);
		}
		return null;
	}

	/**
	 * Records where the download was saved; getInstallableUri finds the file only through this
	 * path.
	 */
	public static synchronized void updateFilepath(final WiSQLiteOpenHelper sqLiteOpenHelper, final String filepath){
		UpdateLifecyleStatus updatelifecycleStatus = getUpdatelifecycleStatus(sqLiteOpenHelper);
		updatelifecycleStatus.setFilepath(filepath);
		sqLiteOpenHelper.update(updatelifecycleStatus);
	}

	public static synchronized void updateVersionInfos(final WiSQLiteOpenHelper sqLiteOpenHelper, final String versionName, final Long versionCode){
		UpdateLifecyleStatus updatelifecycleStatus = getUpdatelifecycleStatus(sqLiteOpenHelper);
		updatelifecycleStatus.setNewVersion(versionName);
		updatelifecycleStatus.setNewVersionCode(versionCode);
		sqLiteOpenHelper.update(updatelifecycleStatus);
	}

	/**
	 * Never returns null: a missing row is created empty with id 1 and inserted before it is
	 * returned.
	 */
	public static synchronized UpdateLifecyleStatus getUpdatelifecycleStatus(final WiSQLiteOpenHelper sqLiteOpenHelper) {
		UpdateLifecyleStatus updatelifecycleStatus = sqLiteOpenHelper.select(UpdateLifecyleStatus.class, UPDATE_LIFECYCLE_STATUS_ID);
		if (updatelifecycleStatus == null) {
			updatelifecycleStatus = new UpdateLifecyleStatus();
			updatelifecycleStatus.setId(UPDATE_LIFECYCLE_STATUS_ID);
			sqLiteOpenHelper.insert(updatelifecycleStatus);
		}
		WiLog.d(LOGTAG, "UPDATE_LIFECYCLE_STATUS: lastversion=" + updatelifecycleStatus.getLastversion() + ", filepath=" + updatelifecycleStatus.getFilepath());
		return updatelifecycleStatus;
	}

	private static boolean hasMatchingSignature(final Context context, final File apkFile) {
		try {
			final PackageManager packageManager = context.getPackageManager();
			final PackageInfo archiveInfo = packageManager.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			final PackageInfo installedInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			// Any missing package data, an empty archive signature list, or a different package
			// name in the archive counts as no match.
			if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
					|| installedInfo == null || installedInfo.signatures == null
					|| !context.getPackageName().equals(archiveInfo.packageName)) {
				return false;
			}
			// Compares as sets, so order is ignored: installed {A} and archive {A} match, while
			// archive {A, B} does not.
			return new HashSet<>(Arrays.asList(archiveInfo.signatures)).equals(new HashSet<>(Arrays.asList(installedInfo.signatures)));
		} catch (Exception e) {
			WiLog.e(LOGTAG, "hasMatchingSignature", e);
			return false;
		}
	}

	/**
	 * The file at filepath, where the download was saved. A null or empty path, or a missing
	 * file, gives null.
	 */
	private synchronized static File getFileIfAvailable(final String filepath){
		if (filepath != null && !filepath.isEmpty()) {
			File file = new File(filepath);
			if (file.exists()) {
				return file;
			}
		}
		return null;
	}
}
