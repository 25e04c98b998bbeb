/*
 * Base configurator that holds the Android Context passed to setContext and by default builds the
 * sync connection from four string resources.
 */
package com.tormetra.base;

import android.content.Context;

import com.tormetra.android.core.wibase.R;
import com.tormetra.android.sqlite.WiSQLiteOpenHelper;
import com.tormetra.android.sqlite.params.ModelIndexParam;

public abstract class BaseSyncAppConfigurator implements SyncAppConfigurator {

	private Context context;

	@Override
	public Context getContext(){
		return this.context;
	}

	@Override
	public void setContext(Context context){
		this.context = context;
	}

	protected <T extends String> ModelIndexParam createModelIndexParam(Class clazz, T... fields){
		// Forwards the class and field names unchanged to the sqlite Utils helper, for subclasses
		// that declare indexes.
		return com.tormetra.android.sqlite.Utils.createModelIndexParam(clazz, fields);
	}

	@Override
	public SyncConnect getConnect(WiSQLiteOpenHelper wiSQLiteOpenHelper) {
		// setContext must have been called first, because every value below is read through this
		// context.
		Context context = this.getContext();
		SyncConnect syncConnect = new SyncConnect();
		syncConnect.setUrl(context.getString(R.string.syncurl));
		syncConnect.setAuth(context.getString(R.string.syncauth));
		syncConnect.setProfileSelect(context.getString(R.string.syncprofile_select));
		syncConnect.setProfileSave(context.getString(R.string.syncprofile_save));
		return syncConnect;
	}
}
