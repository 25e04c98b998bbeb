package com.tormetra.android.pos.repository;

import android.content.Context;

import com.tormetra.base.pojo.Custompackingunitconfigitem;
import com.tormetra.base.pojo.Packingunit;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * Packing units (the sales units of the products).
 */
@Singleton
public class PackingunitRepository extends DatabaseRepositoryBase {

    @Inject
    public PackingunitRepository(@ApplicationContext Context context) {
        super(context);
    }

    public Packingunit getPackingunitById(long packingunitId) {
        return getSqlHelper().select(Packingunit.class, packingunitId);
    }

    /**
     * With a custom packing unit configuration only its packing units count; null for one outside
     * it. Without a configuration every packing unit counts.
     */
    public Packingunit getPackingunitById(List<Custompackingunitconfigitem> items, long packingunitId) {
        if (isNullOrEmpty(items)) {
            return getPackingunitById(packingunitId);
        }
        for (Custompackingunitconfigitem item : items) {
            if (item.getPackingunit_id() == packingunitId) {
                return getPackingunitById(packingunitId);
            }
        }
        return null;
    }
}
