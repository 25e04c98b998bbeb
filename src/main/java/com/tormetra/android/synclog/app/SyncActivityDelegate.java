/*
 * Drives a sync indicator image for an activity. Two broadcast receivers, one for sync start and
 * one for sync done, are built once and bound to the activity. Both are then given the ImageView
 * that shows the indicator, taken either from an options menu item or from any view. onResume
 * registers both receivers for their actions and onPause unregisters them, with flags so that
 * repeated calls do nothing. The start receiver animates the image, and the done receiver stops it
 * and refreshes the menu.
 */
package com.tormetra.android.synclog.app;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.tormetra.android.core.wibase.R;
import com.tormetra.android.log.WiLog;
import com.tormetra.android.synclog.content.SyncDoneReceiver;
import com.tormetra.android.synclog.content.SyncStartReceiver;

public class SyncActivityDelegate<T extends Activity> {
	private static final String LOGTAG = SyncActivityDelegate.class.getName();
	private T activity;
	private SyncStartReceiver syncStartReceiver;
	private SyncDoneReceiver syncDoneReceiver;
	/**
	 * True only after a registration call succeeded; a failed attempt leaves it false, so the next
	 * onResume tries again.
	 */
	private boolean syncStartReceiverIsRegistered;
	private boolean syncDoneReceiverIsRegistered;
	
	public SyncActivityDelegate(T sourceActivity){
		this.activity = sourceActivity;
		syncStartReceiver = new SyncStartReceiver();
		syncStartReceiver.setActivity(activity);
		syncDoneReceiver = new SyncDoneReceiver();
		syncDoneReceiver.setActivity(activity);
	}
	
	/**
	 * Returns true only when the menu item with the given id exists and its inflated action layout
	 * holds a sync_image view; any missing piece gives false and leaves the receivers untouched.
	 */
	public boolean onCreateOptionsMenu(Menu menu, int syncReceiverMenuItemRessourceId, int syncImageId){
        if(activity != null && menu != null){
			final MenuItem syncItem = menu.findItem(syncReceiverMenuItemRessourceId);
			if(syncItem != null){
				syncItem.setActionView(R.layout.action_sync);
				final ImageView syncImageView = (ImageView)syncItem.getActionView().findViewById(R.id.sync_image);
				if(syncImageView != null){
					syncImageView.setImageResource(syncImageId);
					syncImageView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Tapping the image is routed as if the menu item itself was selected,
							// because an action view takes over the item's own click handling.
							activity.onOptionsItemSelected(syncItem);
						}
					});
					if(syncStartReceiver != null){
						syncStartReceiver.setImageView(syncImageView);
					}
					if(syncDoneReceiver != null){
						syncDoneReceiver.setImageView(syncImageView);
					}
					return true;
				}
			}
        }
        return false;
    }
	
	public void applyToImageView(int viewId, int syncImageId, View.OnClickListener nonNullOnClickListener){
		if(activity != null){
			applyToImageView((ImageView)activity.findViewById(viewId), syncImageId, nonNullOnClickListener);		
		}
	}
	
	public void applyToImageView(ImageView syncImageView, int syncImageId, View.OnClickListener nonNullOnClickListener){
		if(syncImageView != null){
			syncImageView.setImageResource(syncImageId);
			if(syncStartReceiver != null){
				syncStartReceiver.setImageView(syncImageView);
			}
			if(syncDoneReceiver != null){
				syncDoneReceiver.setImageView(syncImageView);
			}	
			// The listener is attached only if the view is already clickable; a non-clickable view
			// keeps its image and receiver binding but gets no listener.
			if(syncImageView.isClickable() && nonNullOnClickListener != null){
				syncImageView.setOnClickListener(nonNullOnClickListener);		
			}
		}
	}
	
	public void onResume(Context context){
		if(!syncStartReceiverIsRegistered){
			try{
				ContextCompat.registerReceiver(context, syncStartReceiver, new IntentFilter("com.tormetra.android.synclog.sync_start"), ContextCompat.RECEIVER_EXPORTED);
				syncStartReceiverIsRegistered = true;
			}catch(Exception e){
				WiLog.e(LOGTAG, "onResume", e);
			}
		}
		if(!syncDoneReceiverIsRegistered){
			try{
				ContextCompat.registerReceiver(context, syncDoneReceiver, new IntentFilter("com.tormetra.android.synclog.sync_done"), ContextCompat.RECEIVER_EXPORTED);
				syncDoneReceiverIsRegistered = true;
			}catch(Exception e){
				WiLog.e(LOGTAG, "onResume", e);
			}
		}
	}
	
	/**
	 * Pass the same context given to onResume; unregistering from another context throws, which is
	 * logged and leaves the flag true.
	 */
	public void onPause(Context context){
		if(syncStartReceiverIsRegistered){
			try{
				context.unregisterReceiver(syncStartReceiver);
				syncStartReceiverIsRegistered = false;
			}catch(Exception e){
				WiLog.e(LOGTAG, "onPause", e);
			}
		}		
		if(syncDoneReceiverIsRegistered){
			try{
				context.unregisterReceiver(syncDoneReceiver);
				syncDoneReceiverIsRegistered = false;
			}catch(Exception e){
				WiLog.e(LOGTAG, "onPause", e);
			}
		}
	}
}
