package com.tormetra.android.pos;

import com.tormetra.android.pos.config.WicashSyncAppConfigurator;
import com.tormetra.base.SyncApp;
import com.tormetra.base.SyncAppConfigurator;

import dagger.hilt.android.HiltAndroidApp;

/**
 * The cash desk application: the app database with the cash desk's tables and sync types
 * (WicashSyncAppConfigurator) and the Hilt components.
 */
@HiltAndroidApp(SyncApp.class)
public class WicashApp extends Hilt_WicashApp {

    @Override
    protected String getDatabaseName() {
        return "wicash.db";
    }

    @Override
    protected SyncAppConfigurator createSyncAppConfigurator() {
        return new WicashSyncAppConfigurator();
    }
}
