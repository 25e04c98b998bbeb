package com.tormetra.base;
import com.tormetra.android.common.pojo.PresenceAmount;
import com.tormetra.android.common.util.DatetimeUtils;
import com.tormetra.android.common.util.ModelUtils;
import com.tormetra.android.log.WiLog;
import com.tormetra.android.sqlite.WiSQLiteOpenHelper;
import com.tormetra.base.pojo.Location;
import com.tormetra.base.pojo.PersonMobile;
import com.tormetra.base.pojo.Stocktype;
import com.tormetra.base.pojo.simple.SimpleAmount;
import com.tormetra.base.pojo.simple.SimpleBarcodeScan;
import com.tormetra.base.pojo.simple.SimpleBreak;
import com.tormetra.base.pojo.simple.SimplePlanting;
import com.tormetra.base.pojo.simple.SimpleProcessing;
import com.tormetra.base.pojo.simple.SimpleProtocolEntry;
import com.tormetra.base.pojo.simple.StocktypeActivation;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Data access for processings: stocktype activations, breaks, amounts, barcode scans and the
 * statistic sums kept next to them. Every write that changes an amount also adjusts the matching
 * statistic sum, so both must change together.
 */
public class WibaseDatabaseController  {
    private static final String LOGTAG;
    private WiSQLiteOpenHelper sqlHelper;

    private Map<Long, SimplePlanting> getActiveSimplePlantingsForAllSimpleProcessings() {
        Map<Long, SimplePlanting> plantingsByProcessingId = new HashMap<>();
        List<SimpleProcessing> simpleProcessings = sqlHelper.select(SimpleProcessing.class);
        if(simpleProcessings != null) {
            List<String> processingIds = ModelUtils.getIdsAsStrings(simpleProcessings);
            List<SimplePlanting> simplePlantings = sqlHelper.selectIn(SimplePlanting.class, "processing_id", processingIds);
            if(simplePlantings != null) {
                Iterator<SimplePlanting> iterator = localizeLabel(simplePlantings, Constants.LANGRESOURCE.SIMPLEPLANTING_CROPDESCRIPTION).iterator();
                while(iterator.hasNext()) {
                    SimplePlanting simplePlanting = iterator.next();
                    // Keyed by processing id. When several plantings share a processing, the one
                    // that comes later in the list replaces the earlier. Returns an empty map when
                    // there are no processings or plantings.
                    plantingsByProcessingId.put(simplePlanting.getProcessing_id(), simplePlanting);
                }
            }
        }
        return plantingsByProcessingId;
    }

    public Stocktype getStocktypeActiveAt(long processingId, boolean onWeighingScale, long time) {
        StocktypeActivation stocktypeActivation = getStocktypeActivationActiveAt(processingId, onWeighingScale, time);
        if(stocktypeActivation == null) {
            // no activation before the given time: fall back to the earliest one
            String[] whereArgs = new String[]{""+processingId, Utils.getAsDBParam(onWeighingScale)};
            stocktypeActivation = sqlHelper.selectLowest(StocktypeActivation.class, "activefrom",
                    "processing_id = ? and weighing = ?", whereArgs);
        }
        // The result is null only when the processing has no activation at all for this scale
        // flag.
        if(stocktypeActivation != null) {
            Stocktype stocktype = sqlHelper.select(Stocktype.class, stocktypeActivation.getStocktype_id());
            return localizeLabel(stocktype, Constants.LANGRESOURCE.STOCKTYPE_DESCRIPTION);
        }
        return null;
    }

    public StocktypeActivation getStocktypeActivationActiveAt(long processingId, boolean onWeighingScale, long time) {
        String[] whereArgs = new String[]{""+processingId, Utils.getAsDBParam(onWeighingScale), ""+time};
        // The activation in force is the one with the latest activefrom at or before the given
        // time.
        return sqlHelper.selectHighest(StocktypeActivation.class, "activefrom",
                "processing_id = ? AND weighing = ? AND activefrom <= ?", whereArgs);
    }

    @Deprecated
    public void addSimpleBreak(long processingId, String tag, long breaktime) {
        SimpleBreak simpleBreak = new SimpleBreak();
        simpleBreak.setProcessing_id(processingId);
        simpleBreak.setTag(tag);
        simpleBreak.setBreaktime(breaktime);
        addSimpleBreak(simpleBreak);
    }

    public void addSimpleBreak(long processingId, String tag, String barcode, long breaktime) {
        SimpleBreak simpleBreak = new SimpleBreak();
        simpleBreak.setProcessing_id(processingId);
        simpleBreak.setBreaktime(breaktime);
        PersonMobile mobile = null;
        // A tag takes precedence over a barcode. When no person matches, person_id stays unset.
        if(tag != null  &&  tag.isEmpty() == false) {
            simpleBreak.setTag(tag);
            mobile = getPersonMobileByTag(tag);
        }
        else if(barcode != null  &&  barcode.isEmpty() == false) {
            simpleBreak.setBarcode(barcode);
            mobile = getPersonMobileByBarcode(barcode);
        }
        if(mobile != null) {
            simpleBreak.setPerson_id(mobile.getId());
        }
        addSimpleBreak(simpleBreak);
    }

    public void addSimpleBreak(SimpleBreak simpleBreak) {
        sqlHelper.insertWithNextPositiveId(simpleBreak);
    }

    public void deleteSimpleBreaks(long processingId, String tag, String barcode) {
        String where = null;
        // One slot is enough because each branch binds a single placeholder. When both tag and
        // barcode are empty, nothing is deleted.
        String[] whereArgs = new String[1];
        if(tag != null && tag.isEmpty()==false) {
            where = "tag = ?";
            whereArgs[0] = tag;
        }
        else if(barcode != null && barcode.isEmpty()==false) {
            where = "barcode = ?";
            whereArgs[0] = barcode;
        }
        if(where != null) {
            List<SimpleBreak> simpleBreaks = sqlHelper.select(SimpleBreak.class, where, whereArgs);
            if(simpleBreaks != null) {
                for(SimpleBreak simpleBreak : simpleBreaks) {
                    sqlHelper.delete(simpleBreak);
                }
            }
        }
    }

    public List<SimpleBreak> getSimpleBreaks(long processingId) {
        String selection = "processing_id = ?";
        String[] selectionArgs = new String[]{processingId+""};
        return sqlHelper.select(SimpleBreak.class, selection, selectionArgs);
    }

    public PresenceAmount getLastSimpleAmountAsPresenceAmount(long processingId, String tag, String barcode, boolean onWeighingScale, boolean addSums) {
        boolean tagExists = tag != null  &&  tag.length() > 0;
        boolean barcodeExists = barcode != null  &&  barcode.length() > 0;
        // The person is looked up by barcode only when there is no tag or the tag matches no
        // person.
        PersonMobile mobile = tagExists ? getPersonMobileByTag(tag) : null;
        mobile = mobile == null  &&  barcodeExists ? getPersonMobileByBarcode(barcode) : mobile;

        SimpleAmount simpleAmount = getLastSimpleAmount(processingId, onWeighingScale, mobile, tag, barcode);
        if (simpleAmount == null) {
            return null;
        }

        PresenceAmount presenceAmount = new PresenceAmount();
        presenceAmount.setId(simpleAmount.getId());
        presenceAmount.setTag(simpleAmount.getTag());
        presenceAmount.setBarcode(simpleAmount.getBarcode());
        presenceAmount.setRating(simpleAmount.getRating());
        presenceAmount.setWeight(simpleAmount.getWeight());

        Stocktype stocktype = getStocktypeActiveAt(processingId, onWeighingScale, simpleAmount.getScantime());
        if(stocktype != null) {
            presenceAmount.setStocktype_description(stocktype.getDescription());
        }

        long locationId = simpleAmount.getLocation_id();
        // Location fields stay unset unless the id is positive and the location row exists.
        if(locationId > 0) {
            Location location = sqlHelper.select(Location.class, locationId);
            if(location != null) {
                presenceAmount.setLocation_id(locationId);
                presenceAmount.setLocation_description(location.getDescription());
            }
        }

        if(mobile != null) {
            presenceAmount.setFirstname(mobile.getFirstname());
            presenceAmount.setLastname(mobile.getLastname());
            String name = mobile.toString();
            long employeenumber = mobile.getEmployeenumber();
            // The employee number is appended only when it is non-zero, for example "name (1234)".
            name += employeenumber != 0 ? " ("+employeenumber+")" : "";
            presenceAmount.setName(name);
            presenceAmount.setPhoto(mobile.getPhoto());
        }
        presenceAmount.setAmount(simpleAmount.getAmount());
        // Without sums, amountsum equals this single amount.
        if(addSums) {
            long amountsum = getSimpleAmountSum(processingId, onWeighingScale, mobile, simpleAmount.getTag(), simpleAmount.getBarcode());
            presenceAmount.setAmountsum(amountsum);
        }
        else {
            presenceAmount.setAmountsum(simpleAmount.getAmount());
        }
        return presenceAmount;
    }

    /**
     * Filter precedence is person, then tag (OR barcode when both are given), then barcode alone.
     * A known person sums all of their amounts, whatever tag or barcode was used. With no person,
     * tag or barcode, the result is 0.
     */
    public long getSimpleAmountSum(long processingId, boolean onWeighingScale, PersonMobile mobile, String tag, String barcode) {
        long amountsum = 0;
        String onWeighingScaleString = onWeighingScale ? "1" : "0";
        if (mobile != null) {
            String whereClause = "processing_id = ? " +
                    "AND person_id = ? " +
                    "AND weighing = ?";
            String[] whereArgs = new String[]{""+processingId, ""+mobile.getId(), onWeighingScaleString };
            amountsum = sqlHelper.selectSum(SimpleAmount.class,
                    "amount", whereClause, whereArgs);
        }
        else if (tag != null  &&  tag.length() > 0) {
            if(barcode != null  &&  barcode.length() > 0) {
                String whereClause = "processing_id = ? " +
                        "AND (tag = ? " +
                        "OR barcode = ?) " +
                        "AND weighing = ?";
                String[] whereArgs = new String[]{""+processingId, tag, barcode, onWeighingScaleString };
                amountsum = sqlHelper.selectSum(SimpleAmount.class,
                        "amount", whereClause, whereArgs);
            }
            else {
                String whereClause = "processing_id = ? " +
                        "AND tag = ? " +
                        "AND weighing = ?";
                String[] whereArgs = new String[]{""+processingId, tag, onWeighingScaleString };
                amountsum = sqlHelper.selectSum(SimpleAmount.class,
                        "amount", whereClause, whereArgs);
            }
        }
        else if (barcode != null  &&  barcode.length() > 0) {
            String whereClause = "processing_id = ? " +
                    "AND barcode = ? " +
                    "and weighing = ?";
            String[] whereArgs = new String[]{""+processingId, barcode, onWeighingScaleString };
            amountsum = sqlHelper.selectSum(SimpleAmount.class,
                    "amount", whereClause, whereArgs);
        }
        return amountsum;
    }

    public boolean isStockcodeAndScannedBefore(String barcode, boolean onWeighingScale) {
        WiLog.d(LOGTAG, "isStockcodeAndScannedBefore: barcode = "+barcode+", weighingActive = "+onWeighingScale);
        // True only for a stockcode that already has a stored scan row.
        if(BarcodeUtils.isStockcode(barcode)) {
            SimpleBarcodeScan scan = getSimpleBarcodeScan(barcode);
            if(scan != null) {
                return true;
            }
        }
        return false;
    }

    public boolean isLocationcode(String barcode) {
        return BarcodeUtils.isLocationcode(barcode);
    }

    public long addSimpleAmountByTag(long processingId, boolean onWeighingScale, String tag, long amount, double weight) {
        return addSimpleAmountByTagOrBarcode(true, processingId, onWeighingScale, tag, amount, weight);
    }

    public long addSimpleAmountByBarcode(long processingId, boolean onWeighingScale, String barcode, long amount, double weight) {
        return addSimpleAmountByTagOrBarcode(false, processingId, onWeighingScale, barcode, amount, weight);
    }

    private long addSimpleAmountByTagOrBarcode(boolean isTag, long processingId, boolean onWeighingScale, String data, long amount, double weight) {
        PersonMobile mobile = null;
        SimpleAmount simpleAmount = initSimpleAmount(processingId, onWeighingScale, amount, weight);
        if(isTag) {
            simpleAmount.setTag(data);
            mobile = getPersonMobileByTag(data);
        }
        else {
            simpleAmount.setBarcode(data);
            mobile = getPersonMobileByBarcode(data);
        }
        if(mobile != null) {
            simpleAmount.setPerson_id(mobile.getId());
        }
        return insertSimpleAmount(simpleAmount, mobile);
    }

    public long addSimpleAmountByWeight(long processingId, long amount, double weight) {
        // A weight-only booking is always on the scale and carries no tag, barcode or person.
        SimpleAmount simpleAmount = initSimpleAmount(processingId, true, amount, weight);
        return insertSimpleAmount(simpleAmount, null);
    }

    public long addSimpleAmountByLocation(long processingId, boolean onWeighingScale, long locationId, String locationDescription, long amount, double weight) {
        SimpleAmount simpleAmount = initSimpleAmount(processingId, onWeighingScale, amount, weight);
        simpleAmount.setLocation_id(locationId);
        simpleAmount.setLocation_description(locationDescription);
        return insertSimpleAmount(simpleAmount, null);
    }

    private SimpleAmount initSimpleAmount(long processingId, boolean onWeighingScale, long amount, double weight) {
        SimpleAmount simpleAmount = new SimpleAmount();
        simpleAmount.setProcessing_id(processingId);
        simpleAmount.setWeighing(onWeighingScale);
        simpleAmount.setAmount(amount);
        simpleAmount.setWeight(weight);
        // Tara is recorded only for scale bookings, taken from the stocktype active at creation
        // time.
        if(onWeighingScale) {
            Stocktype stocktype = getStocktypeActiveAt(processingId, true, DatetimeUtils.currentTimeMillisUTC());
            if(stocktype != null) {
                simpleAmount.setWeighingtara(stocktype.getWeight());
            }
        }
        // The scantime is creation time. Later stocktype lookups for this amount use it.
        simpleAmount.setScantime(DatetimeUtils.currentTimeMillisUTC());
        return simpleAmount;
    }

    private long insertSimpleAmount(SimpleAmount simpleAmount, PersonMobile personMobile) {
        // Insert first so the amount has its id before the protocol entry and barcode scan are
        // written.
        insertWithNextPositiveId(simpleAmount);
        long processingId = simpleAmount.getProcessing_id();
        addSimpleProtocolEntryBySimpleAmount(processingId, personMobile, simpleAmount);
        saveSimpleBarcodeScan(simpleAmount);
        if(simpleAmount.isWeighing()) {
            updateSumInSimpleStatistic(processingId, "AMOUNT_WEIGHT_CNT", "sum", simpleAmount.getAmount());
            double w = simpleAmount.getWeight();
            // The weight statistic is net of the tara of the stocktype active now: 12.5 gross with
            // a 0.5 stocktype weight adds 12.0. A zero or negative weight is added as it is.
            if(w > 0) {
                Stocktype stocktype = getStocktypeActiveAt(processingId, true, DatetimeUtils.currentTimeMillisUTC());
                if(stocktype != null) {
                    w -= stocktype.getWeight();
                }
            }
            updateSumInSimpleStatistic(processingId, "AMOUNT_WEIGHT", "sum", w);
        }
        else {
            updateSumInSimpleStatistic(processingId, "AMOUNT_PIECE_CNT", "sum", simpleAmount.getAmount());
        }
        return simpleAmount.getId();
    }

    public void correctSimpleAmount(long processingId, long amountId) {
        SimpleAmount orignialSimpleAmount = sqlHelper.select(SimpleAmount.class, amountId);
        if(orignialSimpleAmount != null) {
            SimpleAmount correctedSimpleAmount = new SimpleAmount();
            correctedSimpleAmount.setProcessing_id(processingId);
            correctedSimpleAmount.setWeighing(orignialSimpleAmount.isWeighing());
            // The original row is kept. A counter-row with negated amount and weight is added, so
            // sums over all rows cancel: amount 5 and weight 2.5 become -5 and -2.5.
            long amount = 0 - orignialSimpleAmount.getAmount();
            correctedSimpleAmount.setAmount(amount);
            double weight = 0 - orignialSimpleAmount.getWeight();
            correctedSimpleAmount.setWeight(weight);
            correctedSimpleAmount.setWeighingtara(orignialSimpleAmount.getWeighingtara());
            correctedSimpleAmount.setLocation_id(orignialSimpleAmount.getLocation_id());
            correctedSimpleAmount.setLocation_description(orignialSimpleAmount.getLocation_description());
            correctedSimpleAmount.setPerson_id(orignialSimpleAmount.getPerson_id());
            correctedSimpleAmount.setTag(orignialSimpleAmount.getTag());
            correctedSimpleAmount.setBarcode(orignialSimpleAmount.getBarcode());
            // The original scantime is copied so the counter-row resolves to the same stocktype
            // activation as the row it cancels.
            correctedSimpleAmount.setScantime(orignialSimpleAmount.getScantime());
            correctedSimpleAmount.setRating(orignialSimpleAmount.getRating());
            insertWithNextPositiveId(correctedSimpleAmount);
            updateSimpleProtocolEntryCorrection(processingId, amountId, true);
            if(correctedSimpleAmount.isWeighing()) {
                updateSumInSimpleStatistic(processingId, "AMOUNT_WEIGHT_CNT", "sum", amount);
                updateSumInSimpleStatistic(processingId, "AMOUNT_WEIGHT", "sum", weight);
            }
            else {
                updateSumInSimpleStatistic(processingId, "AMOUNT_PIECE_CNT", "sum", amount);
            }

            // Removing the scan lets the same stockcode be booked again, because
            // isStockcodeAndScannedBefore then returns false. For a null barcode, no scan is found
            // and nothing is deleted.
            deleteSimpleBarcodeScan(correctedSimpleAmount.getBarcode());
        }
    }

    private void updateSimpleProtocolEntryCorrection(long processingId, long amountId, boolean corrected) {
        String where = "processing_id = ? "
                +"AND (type = ? OR type = ?) "
                +"AND object_id = ?";
        // Matches protocol entries of type 3 or 4 that point to this amount. Only the first match
        // is flagged.
        String[] whereArgs = new String[]{""+processingId, "3", "4", ""+amountId};
        List<SimpleProtocolEntry> simpleProtocolEntries = sqlHelper.select(SimpleProtocolEntry.class, where, whereArgs);
        if(simpleProtocolEntries != null  &&  simpleProtocolEntries.isEmpty() == false) {
            SimpleProtocolEntry simpleProtocolEntry = simpleProtocolEntries.get(0);
            simpleProtocolEntry.setCorrected(corrected);
            sqlHelper.update(simpleProtocolEntry);
        }
    }

    public void updateSimpleAmountRating(long processingId, long amountId, long rating, Long ratingreason_id) {
        SimpleAmount simpleAmount = sqlHelper.select(SimpleAmount.class, amountId);
        if(simpleAmount != null) {
            simpleAmount.setRating(rating);
            // A null reason keeps the reason already stored.
            if (ratingreason_id != null) {
                simpleAmount.setRatingreason_id(ratingreason_id);
            }
            simpleAmount.setEdited(true);
            sqlHelper.update(simpleAmount);
            updateSimpleProtocolEntryRating(processingId, amountId, rating, ratingreason_id);
        }
    }

    private void updateSimpleProtocolEntryRating(long processingId, long amountId, long rating, Long ratingreason_id) {
        SimpleProtocolEntry simpleProtocolEntry = getSimpleProtocolEntryForAmount(processingId, amountId);
        if(simpleProtocolEntry != null) {
            simpleProtocolEntry.setRating(rating);
            if(ratingreason_id != null) {
                simpleProtocolEntry.setRatingreason_id(ratingreason_id);
            }
            sqlHelper.update(simpleProtocolEntry);
        }
    }

    public void updateSimpleAmountByPresenceAmount(long processingId, long amountId, PresenceAmount presenceAmount, boolean onWeighingScale) {
        if(presenceAmount != null) {
            SimpleAmount simpleAmount = sqlHelper.select(SimpleAmount.class, amountId);
            if(simpleAmount != null) {
                String tag = presenceAmount.getTag();
                String barcode = presenceAmount.getBarcode();
                PersonMobile mobile = null;
                // A tag takes precedence over a barcode. When both are empty, tag, barcode and
                // person stay as stored.
                if(tag != null  &&  tag.isEmpty() == false) {
                    simpleAmount.setTag(tag);
                    mobile = getPersonMobileByTag(tag);
                }
                else if(barcode != null  &&  barcode.isEmpty() == false) {
                    simpleAmount.setBarcode(barcode);
                    mobile = getPersonMobileByBarcode(barcode);
                }
                if(mobile != null) {
                    simpleAmount.setPerson_id(mobile.getId());
                }
                long time = DatetimeUtils.currentTimeMillisUTC();
                // Tara comes from the stocktype active at edit time, not at the original scan
                // time.
                Stocktype stocktype = getStocktypeActiveAt(processingId, onWeighingScale, time);
                simpleAmount.setWeighing(onWeighingScale);
                // Weight is added to the statistic only when the stored amount had none and the
                // edit brings one, so re-editing a weighed amount does not count it twice.
                if(onWeighingScale  &&  simpleAmount.getWeight() == 0.0  &&  presenceAmount.getWeight() > 0.0) {
                    double w = presenceAmount.getWeight();
                    if(stocktype != null) {
                        w -= stocktype.getWeight();
                    }
                    updateSumInSimpleStatistic(processingId, "AMOUNT_WEIGHT", "sum", w);
                }
                simpleAmount.setWeight(presenceAmount.getWeight());
                if(stocktype != null) {
                    simpleAmount.setWeighingtara(stocktype.getWeight());
                }
                simpleAmount.setLocation_id(presenceAmount.getLocation_id());
                simpleAmount.setLocation_description(presenceAmount.getLocation_description());
                long originalAmount = simpleAmount.getAmount();
                long editedAmount = presenceAmount.getAmount();
                // The count statistic moves by the difference only. Editing 3 to 5 adds 2, and an
                // unchanged amount adds nothing.
                long diffAmount = editedAmount - originalAmount;
                simpleAmount.setAmount(editedAmount);
                simpleAmount.setEdited(true);
                sqlHelper.update(simpleAmount);
                updateSimpleProtocolEntry(processingId, simpleAmount, mobile);
                if(diffAmount != 0) {
                    updateSumInSimpleStatistic(processingId, "AMOUNT_PIECE_CNT", "sum", diffAmount);
                }
                saveSimpleBarcodeScan(simpleAmount);
            }
        }
    }

    public void updateSimpleAmountPerson(long processingId, long amountId, PersonMobile mobile) {
        if(mobile != null) {
            SimpleAmount simpleAmount = sqlHelper.select(SimpleAmount.class, amountId);
            if(simpleAmount != null) {
                simpleAmount.setPerson_id(mobile.getId());
                sqlHelper.update(simpleAmount);
                updateSimpleProtocolEntry(processingId, simpleAmount, mobile);
            }
        }
    }

    public void updateSimpleAmountStocktype(long processingId, long amountId, long newStocktypeId) {
        SimpleAmount simpleAmount = sqlHelper.select(SimpleAmount.class, amountId);
        if(simpleAmount != null) {
            boolean onWeighingScale = simpleAmount.isWeighing();
            long scantime = simpleAmount.getScantime();
            // Changing the stocktype of one amount works on the activation timeline rather than on
            // the amount. For example, with the old type active from 1000 and a scan at 5000, the
            // new type is inserted from 4999 and the old type again from 5001. Only the scan at
            // 5000 then resolves to the new type, and later scans keep the old one.
            StocktypeActivation stocktypeActivation = getStocktypeActivationActiveAt(processingId, onWeighingScale, scantime);
            if (stocktypeActivation != null
                    &&  stocktypeActivation.getStocktype_id() != newStocktypeId) {
                long oldStocktypeId = stocktypeActivation.getStocktype_id();
                long oldStocktypeEndTime = scantime-1;
                long newStocktypeStartTime = scantime + 1;
                // An activation starting exactly at scantime-1 comes from an earlier split for
                // this same scan, so it is retyped in place instead of splitting again.
                if(stocktypeActivation.getActivefrom() != scantime-1) {
                    insertStocktypeActivation(processingId, onWeighingScale, newStocktypeId, oldStocktypeEndTime);
                    insertStocktypeActivation(processingId, onWeighingScale, oldStocktypeId, newStocktypeStartTime);
                }
                else {
                    stocktypeActivation.setStocktype_id(newStocktypeId);
                    sqlHelper.update(stocktypeActivation);
                }
                simpleAmount.setEdited(true);
                sqlHelper.update(simpleAmount);
                updateSimpleProtocolEntryStocktype(processingId, amountId, newStocktypeId);
            }
        }
    }

    private boolean saveSimpleBarcodeScan(SimpleAmount simpleAmount) {
        if(simpleAmount != null) {
            String barcode = simpleAmount.getBarcode();
            if(barcode != null
                    &&  BarcodeUtils.isStockcode(barcode)) {
                SimpleBarcodeScan scan = getSimpleBarcodeScan(barcode);
                if (scan == null) {
                    scan = new SimpleBarcodeScan();
                    long id = sqlHelper.selectNextPositiveId(SimpleBarcodeScan.class);
                    scan.setId(id);
                    scan.setBarcode(barcode);
                }
                long scantime = simpleAmount.getScantime();
                // A scantime of 0 is replaced with the current time.
                scantime = scantime == 0 ? DatetimeUtils.currentTimeMillisUTC() : scantime;
                scan.setScantime(scantime);
                updateOrInsert(scan);
                WiLog.d(LOGTAG, "SimpleBarcodeScan saved: " + scan.toString());
            }
        }
        return false;
    }

    private void deleteSimpleBarcodeScan(String barcode) {
        SimpleBarcodeScan simpleBarcodeScan = getSimpleBarcodeScan(barcode);
        if(simpleBarcodeScan != null) {
            sqlHelper.delete(simpleBarcodeScan);
            WiLog.d(LOGTAG, "SimpleBarcodeScan deleted: "+simpleBarcodeScan.toString());
        }
    }

    private SimpleBarcodeScan getSimpleBarcodeScan(String barcode) {
        // A null barcode never matches a scan.
        if(barcode != null) {
            String column = "barcode";
            return sqlHelper.select(SimpleBarcodeScan.class, column, barcode);
        }
        return null;
    }

    private void insertStocktypeActivation(long processingId, boolean onWeighingScale, long stocktypeId, long activefrom) {
        StocktypeActivation newStocktypeActivation = new StocktypeActivation();
        newStocktypeActivation.setProcessing_id(processingId);
        newStocktypeActivation.setWeighing(onWeighingScale);
        newStocktypeActivation.setStocktype_id(stocktypeId);
        newStocktypeActivation.setActivefrom(activefrom);
        insertWithNextPositiveId(newStocktypeActivation);
    }
}
