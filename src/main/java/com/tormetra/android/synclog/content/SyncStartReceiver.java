/*
 * On the sync-start broadcast, loads the sync_rotate animation afresh and starts it on the bound
 * image view; with no view bound, the broadcast is only logged.
 */
package com.tormetra.android.synclog.content;

import android.content.Context;
import android.content.Intent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.tormetra.android.core.wibase.R;
import com.tormetra.android.log.WiLog;

public class SyncStartReceiver extends SyncReceiver{
	private static final String LOGTAG = SyncStartReceiver.class.getName();
	
	@Override
	public void onReceive(Context context, Intent intent) {
		WiLog.d(LOGTAG, "onReceive");
		if(imageView != null){
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.sync_rotate);
            imageView.startAnimation(animation);
		}
	}
}
