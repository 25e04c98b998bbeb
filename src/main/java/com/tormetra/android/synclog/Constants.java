/*
 * Groups sync constants into nested final classes: the sync configuration id, the result codes of
 * a sync save, error codes, report status values, and broadcast action names with an extra key.
 * ProcessingTimerecordSyncService compares a sync save result against SyncSaveDBAction.INSERT to
 * choose the protocol operation type "I" or "U".
 */
package com.tormetra.android.synclog;

public final class Constants {
	
	public final static long SYNC_CONF_ID = 1;

	/**
	 * Return values of syncSave; ProcessingTimerecordSyncService treats every result other than
	 * INSERT as an update.
	 */
	public final class SyncSaveDBAction {
		public final static int INSERT = 1;
		public final static int UPDATE = 2;
	}
	
	/**
	 * Error codes are longs numbered from 1 to 12, each value distinct.
	 */
	public final class Errors {
		public final static long NO_CONNECTION = 1;
		public final static long DEVICE_REGISTRATION_FAILED = 2;
		public final static long GET_IDRANGE_FAILED = 3;
		public final static long NO_DATA = 4;
		public final static long NO_CALL_NUMBER_REGISTERED = 5;
		public final static long SIM_SERIAL_NUMBER_CHANGED = 6;
		public final static long ID_RANGES_INSUFFICIENT = 7;
		public final static long GET_IDRANGE_FAILED_DEVICE_NOT_FOUND = 8;
		public final static long GET_IDRANGE_FAILED_INVALID_UID = 9;
		public final static long CONNECTION_TIMEOUT = 10;
		public final static long SAVE_REQUEST_FAILED = 11;
		public final static long REQUEST_FAILED = 12;
	}
	
	/**
	 * ERROR is negative, so it never collides with the two report states 0 and 1.
	 */
	public final class ReportWicloudStatus {
		public final static int NOT_REPORTED = 0;
		public final static int SUCCESSFULLY_REPORTED = 1;
		public final static int ERROR = -1;
	}
	
	/**
	 * The two action names begin with the package name, which keeps them apart from other apps'
	 * broadcasts.
	 */
	public final class Broadcasts {
		public final static String SYNC_START = "com.tormetra.android.synclog.sync_start";
		public final static String SYNC_DONE = "com.tormetra.android.synclog.sync_done";
		public final static String EXTRA_SYNC_SUCCESS = "EXTRA_SYNC_SUCCESS";
	}
	
}
