/*
 * Picks the current price of a packing unit in the price category set in the preferences. The
 * candidates come sorted by valid-from descending, and the first whose validity window contains
 * now is returned.
 */
package com.tormetra.android.pos.repository;

import android.content.Context;

import com.tormetra.android.common.util.DatetimeUtils;
import com.tormetra.base.pojo.Price;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * Prices of the packing units in the price category of this till's booth.
 */
@Singleton
public class PriceRepository extends DatabaseRepositoryBase {

    private final WicashPreferencesRepository preferencesRepository;

    @Inject
    public PriceRepository(@ApplicationContext Context context, WicashPreferencesRepository preferencesRepository) {
        super(context);
        this.preferencesRepository = preferencesRepository;
    }

    /**
     * The price valid now, the latest valid-from first; null when the packing unit has none.
     */
    public Price getCurrentPrice(long packingunitId) {
        // Taken once, so every candidate is checked against the same instant.
        long now = DatetimeUtils.currentTimeMillisUTC();
        List<Price> prices = getSqlHelper().select(Price.class, "packingunit_id = ? and pricecategory_id = ?",
                new String[]{String.valueOf(packingunitId), String.valueOf(preferencesRepository.getPricecategoryId())},
                "validfrom desc");
        if (prices != null) {
            for (Price price : prices) {
                // Both bounds are inclusive and a null bound is open. Example: validfrom 100 and
                // validtill 200 match now 100 and now 200, but not 201. Because of the descending
                // order, a newer matching price hides an older one whose window also covers now.
                if ((price.getValidfrom() == null || price.getValidfrom() <= now)
                        && (price.getValidtill() == null || price.getValidtill() >= now)) {
                    return price;
                }
            }
        }
        return null;
    }
}
