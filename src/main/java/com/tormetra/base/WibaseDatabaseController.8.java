package com.tormetra.base;

import com.tormetra.android.common.poji.Identifiable;
import com.tormetra.android.log.WiLog;
import com.tormetra.android.sqlite.WiSQLiteOpenHelper;
import com.tormetra.android.sqlite.stat.DeleteStatement;
import com.tormetra.base.pojo.ActivityCrop;
import com.tormetra.base.pojo.Location;
import com.tormetra.base.pojo.PersonMobile;
import com.tormetra.base.pojo.Picktime;
import com.tormetra.base.pojo.ProcessingStatistic;
import com.tormetra.base.pojo.Stocktype;
import com.tormetra.base.pojo.simple.SimpleLocation;
import com.tormetra.base.pojo.simple.SimpleLocationChange;
import com.tormetra.base.pojo.simple.SimplePresenceCheck;
import com.tormetra.base.pojo.simple.SimplePresenceLocationChange;
import com.tormetra.base.pojo.simple.SimpleProcessing;
import com.tormetra.base.pojo.simple.SimpleProtocolEntry;
import com.tormetra.base.pojo.simple.SimpleStockuseStatistic;
import com.tormetra.base.pojo.simple.StocktypeActivation;
import com.tormetra.base.pojo.simple.StockuseLocationStatistic;
import com.tormetra.base.pojo.simple.StockusePersonStatistic;
import com.tormetra.base.pojo.simple.StockuseStatistic;
import com.tormetra.base.pojo.simple.StockuseStocktypeStatistic;
import com.tormetra.base.pojo.simple.TimerecordRaw;
import com.tormetra.base.util.StatisticUtils;
import com.tormetra.base.util.StockUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Database access for stock use statistics, presence checks, location changes, picktimes and
 * processing statistics, all through sqlHelper.
 */
public class WibaseDatabaseController {

    private static final String LOGTAG;

    private WibaseLocalizer wibaseLocalizer = new WibaseLocalizer();

    private WiSQLiteOpenHelper sqlHelper;


    //TODO: in base controller
    public List<SimpleLocation> toSimpleLocations(long processing_id, List<Location> pojos) {
        List<SimpleLocation> simpleobjects = new ArrayList<>();
        if(pojos != null) {
            for (Location pojo : pojos) {
                simpleobjects.add(toSimpleLocation(processing_id, pojo));
            }
        }
        return simpleobjects;
    }

    /**
     * Copies the location's id, type and description and tags it with the given processing_id.
     * Returns null for a null location.
     */
    public SimpleLocation toSimpleLocation(long processing_id, Location pojo) {
        if(pojo != null) {
            SimpleLocation simpleobject = new SimpleLocation();
            simpleobject.setLocation_id(pojo.getId());
            simpleobject.setLocationtype_id(pojo.getLocationtype_id());
            simpleobject.setProcessing_id(processing_id);
            simpleobject.setDescription(pojo.getDescription());
            return simpleobject;
        }
        return null;
    }

    private <T extends Identifiable> T localizeLabel(T pojo, LangResourceDefinition langResourceDefinition) {
        return wibaseLocalizer.localizeLabel(sqlHelper, pojo, langResourceDefinition);
    }

    private <T extends Identifiable> List<T> localizeLabel(List<T> pojos, LangResourceDefinition langResourceDefinition) {
        return wibaseLocalizer.localizeLabel(sqlHelper, pojos, langResourceDefinition);
    }

    /**
     * Sums booked amount and net weight per stocktype in SQL for one processing. Only rows with a
     * stocktype id above 0 and corrected = 0 count. When rawSelect returns null, the result stays
     * as newly constructed, with no breakdown set.
     */
    public StockuseStatistic getSummedStockuseStatistic(SimpleProcessing processing) {
        StockuseStatistic stockuseStatistic = new StockuseStatistic();
        // Order must match the placeholders: stocktype_id above 0, processing_id, corrected equal
        // to 0.
        String[] args = { "0", processing.getId() + "", "0" };
        StockuseStocktypeStatistic stockuseStocktypeStatistic = new StockuseStocktypeStatistic();
        List<SimpleStockuseStatistic> listOfSimpleStatistics = (List<SimpleStockuseStatistic>) sqlHelper.rawSelect(SimpleStockuseStatistic.class,
                "SELECT st.description as name,spe.processing_id,spe.stocktype_id as key,CAST(sum(spe.amount) AS BIGINT) as totalamount,(SUM(spe.weight)-SUM(spe.weighingtara)) as totalweight from simpleprotocolentry spe " +
                        "LEFT JOIN stocktype st ON st.id=spe.stocktype_id "+
                        "WHERE spe.stocktype_id > ? AND spe.processing_id = ? AND spe.corrected = ?" +
                        "GROUP BY spe.stocktype_id",
                args);
        if (listOfSimpleStatistics != null) {
            Map<String, StockuseStocktypeStatistic> stockuseStocktypeStatistics = new HashMap<>();
            long Amount = 0;
            float TotalWeight = 0;
            for (SimpleStockuseStatistic simpleStockuseStatistic : listOfSimpleStatistics) {
                stockuseStocktypeStatistic = new StockuseStocktypeStatistic();
                stockuseStocktypeStatistic.setKey(simpleStockuseStatistic.getKey());
                stockuseStocktypeStatistic.setName(simpleStockuseStatistic.getName());
                stockuseStocktypeStatistic.setProcessing_id(simpleStockuseStatistic.getProcessing_id());
                stockuseStocktypeStatistic.setTotalAmount(simpleStockuseStatistic.getTotalamount());
                stockuseStocktypeStatistic.setTotalWeight(simpleStockuseStatistic.getTotalweight());
                // GROUP BY stocktype_id yields one row per key, so put does not overwrite an
                // earlier entry.
                stockuseStocktypeStatistics.put(simpleStockuseStatistic.getKey(), stockuseStocktypeStatistic);
                Amount = Amount + simpleStockuseStatistic.getTotalamount();
                // The total is kept as float, so each per-stocktype weight is narrowed as it is
                // added.
                TotalWeight = (float)(TotalWeight + simpleStockuseStatistic.getTotalweight());
                WiLog.d(getClass().getName(), "Stocktype: " + simpleStockuseStatistic.getKey() + " Amount:" + Amount + " Weight:" + TotalWeight);
            }
            Collection<StockuseStocktypeStatistic> stockuseStocktypeStatisticsValue = StatisticUtils.getValuesSorted(stockuseStocktypeStatistics);
            stockuseStatistic.setTotalAmount(Amount);
            stockuseStatistic.setTotalWeight(TotalWeight);
            stockuseStatistic.setStocktypeStatistics(stockuseStocktypeStatisticsValue);
        }
        return stockuseStatistic;
    }

    //TODO: in mehrere kleine Methoden auslagern!
    public StockuseStatistic getStockuseStatistic(SimpleProcessing processing, ProtocolEntryResources resources, boolean isUseStocktypeIdBooking) {

		StockuseStatistic stockuseStatistic = new StockuseStatistic();

		if(processing != null) {

			long processing_id = processing.getId();

			//alle simpleProtocolEntries (Lagerbuchungen) holen
            List<SimpleProtocolEntry> simpleProtocolEntries;
            if (isUseStocktypeIdBooking) {
                simpleProtocolEntries = getSimpleProtocolEntriesForAmountWeights(processing, true, resources, false);
            } else {
                simpleProtocolEntries = getSimpleProtocolEntriesForAmountPieces(processing, true, resources, false);
            }


			if (simpleProtocolEntries != null) {

				Map<String, StockuseStocktypeStatistic> stockuseStocktypeStatistics = new HashMap<>();

				//fuer die pro person- und pro location-sammlungen
				Map<String, StockusePersonStatistic> stockusePersonStatistics = new HashMap<>();
				Map<String, Map<String, StockuseStocktypeStatistic>> map_stockusePerson_stockuseStocktypeStatistics = new HashMap<>();
				Map<String, StockuseLocationStatistic> stockuseLocationStatistics = new HashMap<>();
				Map<String, Map<String, StockuseStocktypeStatistic>> map_stockuseLocation_stockuseStocktypeStatistics = new HashMap<>();

                List<StocktypeActivation> stocktypeActivations = getStocktypeActivations(processing_id, isUseStocktypeIdBooking);
                List<Stocktype> stocktypes = getStocktypes();

                for (SimpleProtocolEntry simpleProtocolEntry : simpleProtocolEntries) {

					long amount = simpleProtocolEntry.getAmount();
					// Net weight is gross minus tare, e.g. weight 12.5 with tara 0.5 gives 12.0.
					double weight = simpleProtocolEntry.getWeight() - simpleProtocolEntry.getWeighingtara();

					// Overall totals count every entry, including ones with no person statistic,
					// no active stocktype or no location. They can therefore exceed the sum of any
					// breakdown.
					stockuseStatistic.addAmount(amount);
					stockuseStatistic.addWeight(weight);

                    StockusePersonStatistic stockusePersonStatistic = StatisticUtils.getOrCreateStockusePersonStatistic(stockusePersonStatistics, simpleProtocolEntry, resources);

                    // Entries without a person statistic are left out of all breakdowns.
                    if (stockusePersonStatistic != null) {
                        stockusePersonStatistic.addAmount(amount);
                        stockusePersonStatistic.addWeight(weight);

                        // The stocktype is resolved from the activations at the entry's creation
                        // time, not once per processing.
                        Stocktype stocktype = StockUtils.getStocktypeActiveAt(processing_id, stocktypeActivations, stocktypes, simpleProtocolEntry.getCreationTime());

                        StockuseStocktypeStatistic stockuseStocktypeStatistic = null;

                        if (stocktype != null) {

                            stockuseStocktypeStatistic = StatisticUtils.getOrCreateStockuseStocktypeStatistic(stockuseStocktypeStatistics, stocktype, resources);
                            if (stockuseStocktypeStatistic != null) {
                                stockuseStocktypeStatistic.addAmount(amount);
                                stockuseStocktypeStatistic.addWeight(weight);
                            }

                            StockuseStocktypeStatistic stockuseStocktypeStatisticForPerson = StatisticUtils.getOrCreateStockuseStocktypeStatisticForPerson(map_stockusePerson_stockuseStocktypeStatistics, stockusePersonStatistic, stocktype, resources);
                            if (stockuseStocktypeStatisticForPerson != null) {
                                stockuseStocktypeStatisticForPerson.addAmount(amount);
                                stockuseStocktypeStatisticForPerson.addWeight(weight);
                            }

                            long location_id = simpleProtocolEntry.getLocation_id();
                            // Only positive location ids that exist in the Location table feed the
                            // location breakdown.
                            if (location_id > 0) {
                                Location location = sqlHelper.select(Location.class, location_id);
                                if (location != null) {

                                    StockuseLocationStatistic stockuseLocationStatistic = StatisticUtils.getOrCreateStockuseLocationStatistic(stockuseLocationStatistics, location, resources);
                                    if (stockuseLocationStatistic != null) {
                                        stockuseLocationStatistic.addAmount(amount);
                                        stockuseLocationStatistic.addWeight(weight);
                                    }

                                    StockuseStocktypeStatistic stockuseStocktypeStatisticForLocation = StatisticUtils.getOrCreateStockuseStocktypeStatisticForLocation(map_stockuseLocation_stockuseStocktypeStatistics, stockuseLocationStatistic, stocktype, resources);
                                    if (stockuseStocktypeStatisticForLocation != null) {
                                        stockuseStocktypeStatisticForLocation.addAmount(amount);
                                        stockuseStocktypeStatisticForLocation.addWeight(weight);
                                    }
                                }
                            }
                        }
                    }
            	}

                Collection<StockuseStocktypeStatistic> stockuseStocktypeStatisticsValue = StatisticUtils.getValuesSorted(stockuseStocktypeStatistics);
                stockuseStatistic.setStocktypeStatistics(stockuseStocktypeStatisticsValue);

                // This loop relies on the per-person stocktype map using the same keys as
                // stockusePersonStatistics. A key missing there makes get(key) return null and
                // throws a NullPointerException.
                for (String key : map_stockusePerson_stockuseStocktypeStatistics.keySet()) {
                    Collection<StockuseStocktypeStatistic> stockuseStocktypeStatisticsForPersonValue = StatisticUtils.getValuesSorted(map_stockusePerson_stockuseStocktypeStatistics.get(key));
                    stockusePersonStatistics.get(key).setStocktypeStatistics(stockuseStocktypeStatisticsForPersonValue);
                }
                Collection<StockusePersonStatistic> stockusePersonStatisticsValue = StatisticUtils.getValuesSorted(stockusePersonStatistics);
                stockuseStatistic.setPersonStatistics(stockusePersonStatisticsValue);

                // Same rule as for persons: every key here must also exist in
                // stockuseLocationStatistics, or get(key) returns null and throws.
                for (String key : map_stockuseLocation_stockuseStocktypeStatistics.keySet()) {
                    Collection<StockuseStocktypeStatistic> stockuseStocktypeStatisticsForLocationValue = StatisticUtils.getValuesSorted(map_stockuseLocation_stockuseStocktypeStatistics.get(key));
                    stockuseLocationStatistics.get(key).setStocktypeStatistics(stockuseStocktypeStatisticsForLocationValue);
                }
                Collection<StockuseLocationStatistic> stockuseLocationStatisticsValue = StatisticUtils.getValuesSorted(stockuseLocationStatistics);
                stockuseStatistic.setLocationStatistics(stockuseLocationStatisticsValue);
			}
		}
		
		return stockuseStatistic;
	}

    /**
     * Returns true when no inactive presence-check record matches, so an active check means no
     * deactivation row exists. A row matches when it is an all-persons row, or when it names this
     * person_id or, for an unknown tag, this tag.
     */
    public boolean isPresenceCheckActive(long processing_id, String tag, String barcode) {
        String[] args = new String[4];
        args[0] = processing_id + "";
        args[1] = 1 + "";
        args[2] = 1 + "";
        // je nach Fall wird nach Tag oder nach personmobile_id gefiltert
        String where = "processing_id = ? AND inactive = ? AND (allpersons = ?  OR person_id = ?)";

        if(tag != null && !tag.isEmpty()) {
            PersonMobile personMobile = getPersonMobileByTag(tag);
            if(personMobile == null) {
                // A tag with no PersonMobile is matched on the tag column, which is how
                // setPresenceCheck stores such tags.
                args[3] = tag;
                where = "processing_id = ? AND inactive = ? AND (allpersons = ?  OR tag = ?)";
            } else {
                args[3] = personMobile.getId() + "";
            }
        } else if (barcode != null && !barcode.isEmpty()) {
            PersonMobile personMobile = getPersonMobileByBarcode(barcode);
            if(personMobile != null) {
                args[3] = personMobile.getId() + "";
            } else {
                // An unknown barcode falls back to the same query as no identifier. With AND and
                // person_id 0 it matches only the all-persons row, which setPresenceCheck(long,
                // boolean) also looks up by person_id 0.
                args[3] = 0 + "";
                where = "processing_id = ? AND inactive = ? AND (allpersons = ?  AND person_id = ?)";
            }
        } else {
            args[3] = 0 + "";
            where = "processing_id = ? AND inactive = ? AND (allpersons = ?  AND person_id = ?)";
        }



        long simplePresenceCheckCount = sqlHelper.selectCount(SimplePresenceCheck.class, where, args);
        return simplePresenceCheckCount == 0;
    }

    /**
     * Global switch. Existing all-persons rows are deleted first so at most one remains. Enabling
     * only deletes; disabling inserts one inactive all-persons row.
     */
    public void setPresenceCheck(long processing_id, boolean isPresenceCheckActive) {
        String[] args = new String[3];
        args[0] = processing_id + "";
        args[1] = 1 + "";
        args[2] = 0 + "";

        String where = "processing_id = ? AND allpersons = ? AND person_id = ?";
        List<SimplePresenceCheck> simplePresenceChecks = sqlHelper.select(SimplePresenceCheck.class, where, args);
        if(simplePresenceChecks != null && !simplePresenceChecks.isEmpty()) {
            sqlHelper.deleteList(simplePresenceChecks);
        }

        if(isPresenceCheckActive == false) {
            SimplePresenceCheck simplePresenceCheck = new SimplePresenceCheck();
            simplePresenceCheck.setInactive(true);
            simplePresenceCheck.setProcessing_id(processing_id);
            simplePresenceCheck.setAllpersons(true);
            sqlHelper.insertWithNextPositiveId(simplePresenceCheck);
        }
    }

    /**
     * Per-person switch. Only a tag or a known barcode changes anything; an unknown barcode, or
     * neither value, leaves the table untouched. An unknown tag still gets a row keyed by the tag
     * alone, without person_id.
     */
    public void setPresenceCheck(long processing_id, String tag, String barcode, boolean isPresenceCheckActive) {
        String[] args = new String[2];
        args[0] = processing_id + "";
        String where = "processing_id = ? AND person_id = ?";
        PersonMobile personMobile = null;
        boolean isPersonMobile = false;
        if(tag != null && !tag.isEmpty()) {
            personMobile = getPersonMobileByTag(tag);
            if(personMobile == null) {
                args[1] = tag;
                where = "processing_id = ? AND tag = ?";
            } else {
                args[1] = personMobile.getId() + "";
            }
            // Set for any non-empty tag, even without a matching PersonMobile, unlike the barcode
            // branch.
            isPersonMobile = true;
        } else if (barcode != null && !barcode.isEmpty()) {
            personMobile = getPersonMobileByBarcode(barcode);
            if(personMobile != null) {
                args[1] = personMobile.getId() + "";
                isPersonMobile = true;
            } else {
                where = "processing_id = ?";
            }
        }

        if(isPersonMobile) {
            List<SimplePresenceCheck> simplePresenceChecks = sqlHelper.select(SimplePresenceCheck.class, where, args);
            if (simplePresenceChecks != null && !simplePresenceChecks.isEmpty()) {
                sqlHelper.deleteList(simplePresenceChecks);
            }

            if (isPresenceCheckActive == false) {
                SimplePresenceCheck simplePresenceCheck = new SimplePresenceCheck();
                simplePresenceCheck.setInactive(true);
                simplePresenceCheck.setProcessing_id(processing_id);
                if(personMobile != null) {
                    simplePresenceCheck.setPerson_id(personMobile.getId());
                }
                simplePresenceCheck.setTag(tag);
                simplePresenceCheck.setAllpersons(false);
                sqlHelper.insertWithNextPositiveId(simplePresenceCheck);
            }
        }
    }

    /**
     * Keeps a single location change: all stored changes and their presence entries are deleted
     * first. The parent is inserted before the children because each child needs its positive id.
     * Children take negative ids.
     */
    public void updateSimpleLocationChange(SimpleLocationChange simpleLocationChange, List<SimplePresenceLocationChange> simplePresenceLocationChanges) {
        deleteSimpleLocationChange();
        long positiveId = sqlHelper.insertWithNextPositiveId(simpleLocationChange);
        if(simplePresenceLocationChanges != null) {
            for(SimplePresenceLocationChange simplePresenceLocationChange : simplePresenceLocationChanges) {
                simplePresenceLocationChange.setLocationchange_id(positiveId);
                sqlHelper.insertWithNextNegativeId(simplePresenceLocationChange);
            }
        }
    }

    public void deleteSimpleLocationChange() {
        sqlHelper.deleteList(sqlHelper.select(SimpleLocationChange.class));
        sqlHelper.deleteList(sqlHelper.select(SimplePresenceLocationChange.class));
    }

    /**
     * Returns the first stored change, or null when there is none. updateSimpleLocationChange
     * keeps at most one.
     */
    public SimpleLocationChange getSimpleLocationChange() {
        List<SimpleLocationChange> simpleLocationChanges = sqlHelper.select(SimpleLocationChange.class);
        if(!simpleLocationChanges.isEmpty()) {
            return simpleLocationChanges.get(0);
        }
        return null;
    }

    public List<SimplePresenceLocationChange> getSimplePresenceLocationChanges() {
        return sqlHelper.select(SimplePresenceLocationChange.class);
    }

    /**
     * The tag wins when both values are given. Afterwards the parent location change is removed
     * once no presence entries remain. With both values null nothing is deleted, but that cleanup
     * still runs.
     */
    public void deleteSimplePresenceLocationChange(String tag, String barcode) {
        DeleteStatement deleteStatement;
        if(tag != null) {
            deleteStatement = new DeleteStatement(SimplePresenceLocationChange.class, "tag = ?", new String [] {tag });
            sqlHelper.deleteByStatement(deleteStatement);
        } else if(barcode != null) {
            deleteStatement = new DeleteStatement(SimplePresenceLocationChange.class, "barcode = ?", new String [] {barcode });
            sqlHelper.deleteByStatement(deleteStatement);
        }

        List<SimplePresenceLocationChange> simplePresenceLocationChanges = getSimplePresenceLocationChanges();

        if(simplePresenceLocationChanges == null || simplePresenceLocationChanges.isEmpty()) {
            // Removing the last presence entry also drops the parent change, so
            // getSimpleLocationChange then returns null.
            deleteSimpleLocationChange();
        }
    }

    /**
     * Falls back from most to least specific: crop and date, crop only, date only, then neither.
     * The first non-empty result wins. When all four are empty, the last, still empty, list is
     * returned.
     */
    public List<Picktime> getPicktimesActiveAtPickdate(long crop_id, long pickdate) {
        List<Picktime> picktimes = getPicktimes(crop_id, pickdate);
        if(picktimes.isEmpty()) {
            picktimes = getPicktimes(crop_id, null);
            if(picktimes.isEmpty()) {
                picktimes = getPicktimes(null, pickdate);
                if(picktimes.isEmpty()) {
                    picktimes = getPicktimes(null, null);
                }
            }
        }
        return picktimes;
    }

    /**
     * A null crop or a pickdate of 0 or less widens the query. Crop_id 0 counts as no crop and
     * validtill 0 as no end, just like NULL. With a pickdate, only picktimes whose validtill is on
     * or after it qualify.
     */
    public List<Picktime> getPicktimes(Long crop_id, Long pickdate) {
        String[] args;
        String where;
        if(crop_id != null) {
            if(pickdate != null && pickdate > 0) {
                args = new String[] { crop_id + "", pickdate + "" };
                where = "crop_id = ? AND validtill is not null AND validtill >= ?";
            } else {
                args = new String[] { crop_id + "", 0 + "" };
                where = "crop_id = ? AND (validtill is null OR validtill = ?)";
            }
        } else if(pickdate != null && pickdate > 0) {
            args = new String[] { 0 + "", pickdate + "" };
            where = "(crop_id is null OR crop_id = ?) AND validtill is not null AND validtill >= ?";
        } else {
            args = new String[] { 0 + "", 0 + "" };
            where = "(crop_id is null OR crop_id = ?) AND (validtill is null OR validtill = ?)";
        }
        return Utils.filterByFirstValidtill(sqlHelper.select(Picktime.class, where, args, "validtill"));
    }

    /**
     * Lists other persons' processing statistics at a location whose start falls inside the
     * picktime window. Only rows with some harvest time record, piece or weight count are kept.
     * Rows created by personmobile_id are excluded. Returns null, not an empty list, when picktime
     * is null or either bound is 0.
     */
    public List<ProcessingStatistic> getHarvestProcessingStatistics(long location_id, Picktime picktime, long personmobile_id) {
        List<ProcessingStatistic> processingStatistics = null;
        if(picktime != null) {
            long picktimeStarttime = picktime.getStarttime();
            long picktimeEndtime = picktime.getEndtime();
            if(picktimeStarttime != 0 && picktimeEndtime != 0) {
                // The converted values, not the raw picktime fields, are compared with start.
                long javaUTCStarttime = Utils.convertToJavaUTCTimestamp(picktime.getStarttime());
                long javaUTCEndtime = Utils.convertToJavaUTCTimestamp(picktime.getEndtime());
                WiLog.d(LOGTAG, "getHarvestProcessingStatistics: " + "locationId = " + location_id);
                WiLog.d(LOGTAG, "getHarvestProcessingStatistics: " + "picktimeStarttime = " + picktimeStarttime + ", picktimeEndtime = " + picktimeEndtime);
                WiLog.d(LOGTAG, "getHarvestProcessingStatistics: " + "javaUTCStarttime = " + javaUTCStarttime + ", javaUTCEndtime = " + javaUTCEndtime);

                processingStatistics = sqlHelper.select(ProcessingStatistic.class,
                        "location_id = ? AND creator_person_id <> ? AND start >= ? AND start <= ? AND (timerecord_ptype_harvest_count > ? OR piece_count > ? OR weight_count > ?)",
                        new String[]{location_id + "", personmobile_id + "", javaUTCStarttime + "", javaUTCEndtime + "", 0 + "", 0 + "", 0 + ""});
            }
        }
        return processingStatistics;
    }

    /**
     * First matching row for the pair, or null when none exists.
     */
    public ActivityCrop getActivityCrop(long activity_id, long crop_id) {
        List<ActivityCrop> activityCrops = sqlHelper.select(ActivityCrop.class, "activity_id = ? AND crop_id = ?", new String[] { activity_id + "", crop_id + "" });
        if(activityCrops != null && !activityCrops.isEmpty()) {
            return activityCrops.get(0);
        }
        return null;
    }

    public List<TimerecordRaw> getTrrsForProcess(long processing_id) {
        return sqlHelper.select(TimerecordRaw.class, "processing_id", "=", processing_id + "");
    }

    public <T> T getObjectById(Class<T> tClass, long id) {
        return sqlHelper.select(tClass, id);
    }

    private boolean isAllowedProcessingIdForEndbooking(long processing_id, long crop_id) {
        // liefert derzeit immer true
        return true;
    }


}
