package com.tormetra.android.pos.repository;

import android.content.Context;

import com.tormetra.android.log.WiLog;
import com.tormetra.base.pojo.Booth;
import com.tormetra.base.pojo.Boothconfig;
import com.tormetra.base.pojo.Paymenttypeconfig;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * The configuration of the booth this till works for (payment types, custom packing units, stock
 * warning), loaded at start-up and held while the app runs.
 */
@Singleton
public class BoothconfigRepository extends DatabaseRepositoryBase {

    private static final String LOGTAG = BoothconfigRepository.class.getName();

    private Boothconfig boothconfig;

    @Inject
    public BoothconfigRepository(@ApplicationContext Context context) {
        super(context);
    }

    /**
     * Loads the booth's configuration with its payment type configuration as the one in use;
     * without booth or configuration none is in use.
     */
    public synchronized void updateBoothConfig(Booth booth) {
        Boothconfig config = null;
        if (booth != null && booth.getBoothconfig_id() != null) {
            config = getSqlHelper().select(Boothconfig.class, booth.getBoothconfig_id());
            if (config != null && config.getPaymenttypeconfig_id() != null) {
                config.setPaymenttypeconfig(getSqlHelper().select(Paymenttypeconfig.class, config.getPaymenttypeconfig_id()));
            }
        }
        WiLog.d(LOGTAG, "updateBoothConfig: booth " + (booth != null ? booth.getId() : null) + ", config " + (config != null ? config.getId() : null));
        boothconfig = config;
    }

    /**
     * The configuration in use; null before updateBoothConfig or without one.
     */
    public synchronized Boothconfig getBoothconfig() {
        return boothconfig;
    }
}
