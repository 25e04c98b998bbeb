/*
 * On the sync-done broadcast, stops any animation on the bound image view and invalidates the
 * bound activity's options menu so it is rebuilt; either step is skipped if unset.
 */
package com.tormetra.android.synclog.content;

import android.content.Context;
import android.content.Intent;

import com.tormetra.android.log.WiLog;

public class SyncDoneReceiver extends SyncReceiver{
	private static final String LOGTAG = SyncDoneReceiver.class.getName();
	
	@Override
	public void onReceive(Context context, Intent intent) {
		WiLog.d(LOGTAG, "onReceive");
		if(imageView != null){
			imageView.clearAnimation();
		}
		if(activity != null){
			activity.invalidateOptionsMenu();
		}
	}
}
