package com.tormetra.android.pos.repository;

import android.content.Context;

import com.tormetra.base.pojo.Location;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * Places of the location tree. A booth is such a place and shares its id with it.
 */
@Singleton
public class LocationRepository extends DatabaseRepositoryBase {

    @Inject
    public LocationRepository(@ApplicationContext Context context) {
        super(context);
    }

    public Location getLocationById(Long locationId) {
        return locationId != null && locationId > 0 ? getSqlHelper().select(Location.class, locationId) : null;
    }

    public Location getLocationByBoothId(long boothId) {
        return getLocationById(boothId);
    }
}
