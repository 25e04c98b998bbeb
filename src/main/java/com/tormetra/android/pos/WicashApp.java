package com.tormetra.android.pos;

import android.app.Service;

import androidx.work.Configuration;

import com.tormetra.android.pos.config.WicashSyncAppConfigurator;
import com.tormetra.android.pos.repository.LicenceRepository;
import com.tormetra.android.pos.service.WicashSyncService;
import com.tormetra.base.SyncApp;
import com.tormetra.base.SyncAppConfigurator;

import java.util.Collections;

import javax.inject.Inject;

import dagger.hilt.android.HiltAndroidApp;
import de.tormetra.kmp.core.shared.ui.CachingModeConfig;
import de.tormetra.kmp.core.shared.ui.ExternalAndroidKeyConfig;
import de.tormetra.kmp.core.shared.ui.WiKMPUiCore;
import kotlin.Unit;
import org.koin.android.ext.koin.KoinExtKt;

/**
 * The cash desk application: the app database with the cash desk's tables and sync types
 * (WicashSyncAppConfigurator), its sync service, the Hilt components, and the KMP core (licence,
 * device registration, wicloud client) started with the wicloud URL of the settings. WorkManager
 * (the licence fetch task) is set up on first use with its default configuration when no start-up
 * initializer did so before.
 */
@HiltAndroidApp(SyncApp.class)
public class WicashApp extends Hilt_WicashApp implements Configuration.Provider {

    public static final String APP_NAME = "wicash";

    /**
     * The alias AndroidEnctyptionHelper keeps the device key pair under.
     */
    public static final String KEY_ALIAS = "wipos";

    @Inject
    LicenceRepository licenceRepository;

    @Override
    public void onCreate() {
        super.onCreate();
        initWicloud();
    }

    /**
     * Starts the KMP core with the device key (the signing key pair) and the wicloud V2 URL of the
     * settings, or of R.string.wicloud_service_url_v2 when none is set. A second call does nothing.
     */
    public void initWicloud() {
        String url = licenceRepository.getWicloudServiceUrlV2();
        if (url == null || url.isEmpty()) {
            url = getString(R.string.wicloud_service_url_v2);
        }
        WiKMPUiCore.INSTANCE.init(new ExternalAndroidKeyConfig(KEY_ALIAS), url, APP_NAME,
                CachingModeConfig.None.INSTANCE, Collections.emptyList(), koinApplication -> {
                    KoinExtKt.androidContext(koinApplication, this);
                    return Unit.INSTANCE;
                });
    }

    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }

    @Override
    protected String getDatabaseName() {
        return "wicash.db";
    }

    @Override
    protected SyncAppConfigurator createSyncAppConfigurator() {
        return new WicashSyncAppConfigurator();
    }

    @Override
    protected Class<? extends Service> getSyncServiceClass() {
        return WicashSyncService.class;
    }
}
