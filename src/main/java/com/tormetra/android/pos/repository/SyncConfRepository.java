package com.tormetra.android.pos.repository;

import android.content.Context;

import com.tormetra.android.synclog.SyncUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * The sync registration of this device (SyncUtils over the app database).
 */
@Singleton
public class SyncConfRepository extends DatabaseRepositoryBase {

    @Inject
    public SyncConfRepository(@ApplicationContext Context context) {
        super(context);
    }

    /**
     * The uid the sync server gave this device; null before the device is registered.
     */
    public String getDeviceUid() {
        return SyncUtils.getDeviceUID(getSqlHelper());
    }
}
