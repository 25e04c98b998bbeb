/*
 * Converts Stocktype objects into per-processing SimpleStocktype records and answers which
 * stocktype was active for a processing at a given time. getStocktypeActiveAt picks the latest
 * matching activation with getStocktypeActivationActiveAt, then resolves its stocktype id against
 * the stocktype list.
 */
package com.tormetra.base.util;

import com.tormetra.base.pojo.Stocktype;
import com.tormetra.base.pojo.simple.SimpleStocktype;
import com.tormetra.base.pojo.simple.StocktypeActivation;

import java.util.ArrayList;
import java.util.List;

public final class StockUtils {

    /**
     * A null list gives an empty list, and null elements become null entries. Unlike the crop
     * conversion, any processing id is accepted.
     */
    public synchronized static List<SimpleStocktype> toSimpleStocktypes(long processing_id, List<Stocktype> stocktypes) {
        final List<SimpleStocktype> simpleStocktypes = new ArrayList<>();
        if (stocktypes != null) {
            for (Stocktype stocktype : stocktypes) {
                simpleStocktypes.add(toSimpleStocktype(processing_id, stocktype));
            }
        }
        return simpleStocktypes;
    }

    public synchronized static SimpleStocktype toSimpleStocktype(long processing_id, Stocktype stocktype) {
        SimpleStocktype simpleStocktype = null;
        if (stocktype != null) {
            simpleStocktype = new SimpleStocktype();
            simpleStocktype.setStocktype_id(stocktype.getId());
            simpleStocktype.setProcessing_id(processing_id);
            simpleStocktype.setDescription(stocktype.getDescription());
            simpleStocktype.setWeight(stocktype.getWeight());
        }
        return simpleStocktype;
    }

    // Latest activation of the processing that became active at or before the timestamp
    public synchronized static StocktypeActivation getStocktypeActivationActiveAt(long processing_id,
                 List<StocktypeActivation> stocktypactivations, long timestamp) {
        StocktypeActivation stocktypactivation = null;
        // The list must not be null; getStocktypeActiveAt checks this before calling. For equal
        // activefrom values the earlier list entry stays. Activations at 100, 200 and 300 with
        // timestamp 250 give 200, and no candidate gives null.
        for (StocktypeActivation currentStocktypactivation : stocktypactivations) {
            final long currentProcessingId = currentStocktypactivation.getProcessing_id();
            if (currentProcessingId == processing_id && currentStocktypactivation.getActivefrom() <= timestamp) {
                if (stocktypactivation == null) {
                    stocktypactivation = currentStocktypactivation;
                }
                else if (currentStocktypactivation.getActivefrom() > stocktypactivation.getActivefrom()) {
                    stocktypactivation = currentStocktypactivation;
                }
            }
        }
        return stocktypactivation;
    }

    public synchronized static Stocktype getStocktypeActiveAt(long processing_id, List<StocktypeActivation> stocktypactivations,
            List<Stocktype> stocktypes, long timestamp) {
        Stocktype stocktypeActiveAtTime = null;

        if (stocktypactivations != null && stocktypes != null) {
            final StocktypeActivation stocktypactivationActiveAtTime =
                    getStocktypeActivationActiveAt(processing_id, stocktypactivations, timestamp);
            if (stocktypactivationActiveAtTime != null) {
                // The first stocktype whose id equals the activation's stocktype id is returned.
                // The result is null when either list is null, no activation qualifies or no
                // stocktype matches.
                for (Stocktype stocktype : stocktypes) {
                    if (stocktype.getId() == stocktypactivationActiveAtTime.getStocktype_id()) {
                        stocktypeActiveAtTime = stocktype;
                        break;
                    }
                }
            }
        }

        return stocktypeActiveAtTime;
    }

}
