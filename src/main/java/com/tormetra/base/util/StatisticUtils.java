/*
 * Maintains keyed stock-use statistic buckets in maps the caller owns. Each getOrCreate method
 * derives a string key and returns the existing bucket, or creates, names and stores a new one.
 * Repeated calls for the same person, location or stocktype therefore accumulate into one object.
 * Per-person and per-location stocktype buckets live in nested maps created on demand, and
 * getValuesSorted turns any bucket map into a sorted list.
 */
package com.tormetra.base.util;

import com.tormetra.base.ProtocolEntryResources;
import com.tormetra.base.pojo.Location;
import com.tormetra.base.pojo.Stocktype;
import com.tormetra.base.pojo.simple.SimpleProtocolEntry;
import com.tormetra.base.pojo.simple.StockuseLocationStatistic;
import com.tormetra.base.pojo.simple.StockusePersonStatistic;
import com.tormetra.base.pojo.simple.StockuseStatisticBase;
import com.tormetra.base.pojo.simple.StockuseStocktypeStatistic;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatisticUtils {

    /**
     * Copies the map's values into a new list and sorts it by natural ordering, which
     * StockuseStatisticBase must implement for the sort to compile. A null or empty map gives an
     * empty list, never null.
     */
    public synchronized static <T extends StockuseStatisticBase> Collection<T> getValuesSorted(
            Map<String, T> byStuff) {
        final List<T> valuesSorted = new ArrayList<>();

        if (byStuff != null) {
            final Collection<T> values = byStuff.values();
            if (values != null && values.isEmpty() == false) {
                valuesSorted.addAll(values);
                Collections.sort(valuesSorted);
            }
        }

        return valuesSorted;
    }

    /**
     * The key is the stocktype id as a decimal string, so id 15 gives 15. The name is taken from
     * the stocktype description only when the bucket is first created.
     */
    public synchronized static StockuseStocktypeStatistic getOrCreateStockuseStocktypeStatistic(Map<String,
            StockuseStocktypeStatistic> byStocktypes, Stocktype stocktype, ProtocolEntryResources resources) {
        final String key = stocktype.getId() + "";
        StockuseStocktypeStatistic stockuseStocktypeStatistic = byStocktypes.get(key);
        if (stockuseStocktypeStatistic == null) {
            stockuseStocktypeStatistic = new StockuseStocktypeStatistic();
            stockuseStocktypeStatistic.setKey(key);
            stockuseStocktypeStatistic.setName(stocktype.getDescription());
            byStocktypes.put(key, stockuseStocktypeStatistic);
        }
        return stockuseStocktypeStatistic;
    }

    /**
     * The outer key comes from the given person bucket, such as one returned by
     * getOrCreateStockusePersonStatistic. Its inner map of stocktype buckets is created on first
     * use and keyed by stocktype id, like getOrCreateStockuseStocktypeStatistic.
     */
    public synchronized static StockuseStocktypeStatistic getOrCreateStockuseStocktypeStatisticForPerson(
            Map<String, Map<String, StockuseStocktypeStatistic>> byPersons, StockusePersonStatistic stockusePersonStatistic,
            Stocktype stocktype, ProtocolEntryResources resources) {
        final String personKey = stockusePersonStatistic.getKey();
        Map<String, StockuseStocktypeStatistic> byStocktypes = byPersons.get(personKey);
        if (byStocktypes == null) {
            byStocktypes = new HashMap<>();
            byPersons.put(personKey, byStocktypes);
        }
        final String stocktypeKey = stocktype.getId() + "";
        StockuseStocktypeStatistic stockuseStocktypeStatistic = byStocktypes.get(stocktypeKey);
        if (stockuseStocktypeStatistic == null) {
            stockuseStocktypeStatistic = new StockuseStocktypeStatistic();
            stockuseStocktypeStatistic.setKey(stocktypeKey);
            stockuseStocktypeStatistic.setName(stocktype.getDescription());
            byStocktypes.put(stocktypeKey, stockuseStocktypeStatistic);
        }
        return stockuseStocktypeStatistic;
    }

    public synchronized static StockusePersonStatistic getOrCreateStockusePersonStatistic (
            Map<String, StockusePersonStatistic> byPersons, SimpleProtocolEntry entry,
            ProtocolEntryResources resources) {
        final StockusePersonStatistic stockusePersonStatistic;

        // The key is a person id above zero as a string. Failing that it is the tag, then the
        // barcode when the tag is null or empty, then VERY_UNKNOWN_PERSON when the barcode is
        // null. An empty barcode is kept as the key, so all such entries share one bucket.
        long personId = entry.getPerson_id();
        String key;
        if (personId > 0) {
            key = personId + "";
        }
        else {
            key = entry.getTag();
            if (key == null || key.isEmpty()) {
                key = entry.getBarcode();
            }
        }
        if (key == null) {
            key = "VERY_UNKNOWN_PERSON";
        }

        // The name comes from the first entry that creates the bucket, falling back to the
        // unknown-person label from resources. Later entries with other names do not rename it.
        StockusePersonStatistic byPersonEntry = byPersons.get(key);
        if (byPersonEntry == null) {
            byPersonEntry = new StockusePersonStatistic();
            byPersonEntry.setKey(key);
            String name = entry.getName();
            if (name == null || name.isEmpty()) {
                name = resources.getUnknownPersonLabel();
            }
            byPersonEntry.setName(name);
            byPersons.put(key, byPersonEntry);
        }

        stockusePersonStatistic = byPersonEntry;

        return stockusePersonStatistic;
    }

    /**
     * Same pattern as the stocktype bucket, keyed by the location id as a string and named from
     * the location description.
     */
    public synchronized static StockuseLocationStatistic getOrCreateStockuseLocationStatistic(
            Map<String, StockuseLocationStatistic> byLocations, Location location, ProtocolEntryResources resources) {
        final String key = location.getId() + "";
        StockuseLocationStatistic stockuseLocationStatistic = byLocations.get(key);
        if (stockuseLocationStatistic == null) {
            stockuseLocationStatistic = new StockuseLocationStatistic();
            stockuseLocationStatistic.setKey(key);
            stockuseLocationStatistic.setName(location.getDescription());
            byLocations.put(key, stockuseLocationStatistic);
        }
        return stockuseLocationStatistic;
    }

    /**
     * Mirrors the per-person nested lookup: the outer key is the location bucket's key, and inner
     * buckets are keyed by stocktype id.
     */
    public synchronized static StockuseStocktypeStatistic getOrCreateStockuseStocktypeStatisticForLocation(
            Map<String, Map<String, StockuseStocktypeStatistic>> byLocations, StockuseLocationStatistic stockuseLocationStatistic,
            Stocktype stocktype, ProtocolEntryResources resources) {
        final String locationKey = stockuseLocationStatistic.getKey();
        Map<String, StockuseStocktypeStatistic> byStocktypes = byLocations.get(locationKey);
        if (byStocktypes == null) {
            byStocktypes = new HashMap<>();
            byLocations.put(locationKey, byStocktypes);
        }
        final String stocktypeKey = stocktype.getId() + "";
        StockuseStocktypeStatistic stockuseStocktypeStatistic = byStocktypes.get(stocktypeKey);
        if (stockuseStocktypeStatistic == null) {
            stockuseStocktypeStatistic = new StockuseStocktypeStatistic();
            stockuseStocktypeStatistic.setKey(stocktypeKey);
            stockuseStocktypeStatistic.setName(stocktype.getDescription());
            byStocktypes.put(stocktypeKey, stockuseStocktypeStatistic);
        }
        return stockuseStocktypeStatistic;
    }

}
