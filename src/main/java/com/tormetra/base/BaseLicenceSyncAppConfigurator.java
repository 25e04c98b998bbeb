/*
 * Builds the sync connection from LicenceSetting rows in the database instead of string resources.
 * Rows named sync_url and sync_auth supply the URL and auth, while both profile names still come
 * from resources.
 */
package com.tormetra.base;

import android.content.Context;

import com.tormetra.android.core.wibase.R;
import com.tormetra.android.licence.pojo.LicenceSetting;
import com.tormetra.android.sqlite.WiSQLiteOpenHelper;

import java.util.List;

public abstract class BaseLicenceSyncAppConfigurator extends BaseSyncAppConfigurator {

	/**
	 * Default wird hier die Konfiguration (URL und Auth) aus den LicenceSettings gelesen.
	 */
	@Override
	public SyncConnect getConnect(WiSQLiteOpenHelper wiSQLiteOpenHelper) {
		Context context = this.getContext();
		SyncConnect syncConnect = new SyncConnect();
		List<LicenceSetting> licenceSettings = wiSQLiteOpenHelper.select(LicenceSetting.class);
		if(licenceSettings != null){
			// If a name occurs in more than one row, the last row read wins. A null list or a
			// missing row leaves that field unset on the returned connection.
			for(LicenceSetting licenceSetting : licenceSettings){
				String licenceSettingName = licenceSetting.getName();
				if(licenceSettingName.equals("sync_url")){
					syncConnect.setUrl(licenceSetting.getValue());
				}else if(licenceSettingName.equals("sync_auth")){
					syncConnect.setAuth(licenceSetting.getValue());
				}
			}
		}
		syncConnect.setProfileSelect(context.getString(R.string.syncprofile_select));
		syncConnect.setProfileSave(context.getString(R.string.syncprofile_save));
		return syncConnect;
	}
}
