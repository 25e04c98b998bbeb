package com.tormetra.android.pos.repository;

import android.content.Context;

import com.tormetra.android.pos.util.WicashDatetimeUtils;
import com.tormetra.base.pojo.Tourstop;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * The stops of the back office's delivery tours at the locations.
 */
@Singleton
public class TourstopRepository extends DatabaseRepositoryBase {

    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    @Inject
    public TourstopRepository(@ApplicationContext Context context) {
        super(context);
    }

    public Tourstop getTourstopById(Long tourstopId) {
        return tourstopId == null ? null : getSqlHelper().select(Tourstop.class, tourstopId);
    }

    /**
     * The stops of the location scheduled for the current (UTC) day, in their order; never null.
     */
    public List<Tourstop> getFilterdTourstopsFromToday(long locationId) {
        long today = WicashDatetimeUtils.firstMsOfToday();
        List<Tourstop> tourstops = getSqlHelper().select(Tourstop.class, "location_id = ? AND scheduledtime >= ? AND scheduledtime < ?",
                new String[]{String.valueOf(locationId), String.valueOf(today), String.valueOf(today + DAY_MS)}, "scheduledtime");
        return tourstops != null ? tourstops : new ArrayList<>();
    }
}
