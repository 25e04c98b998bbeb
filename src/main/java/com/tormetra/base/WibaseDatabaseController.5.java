package com.tormetra.base;
import com.tormetra.android.common.util.DatetimeUtils;
import com.tormetra.android.sqlite.WiSQLiteOpenHelper;
import com.tormetra.base.pojo.Location;
import com.tormetra.base.pojo.PersonMobile;
import com.tormetra.base.pojo.Processingtype;
import com.tormetra.base.pojo.Stock;
import com.tormetra.base.pojo.Stocktype;
import com.tormetra.base.pojo.simple.ProcessingtypeActivation;
import com.tormetra.base.pojo.simple.SimpleAmount;
import com.tormetra.base.pojo.simple.SimplePlanting;
import com.tormetra.base.pojo.simple.SimpleProcessing;
import com.tormetra.base.pojo.simple.SimpleProtocolEntry;
import com.tormetra.base.pojo.simple.StocktypeActivation;
import com.tormetra.base.pojo.simple.TimerecordRaw;
import com.tormetra.base.util.ProtocolUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WibaseDatabaseController {

    private WiSQLiteOpenHelper sqlHelper;

    public List<ProcessingtypeActivation> getProcessingtypeActivations(long processing_id) {
        // Sorted by activefrom.
        return sqlHelper.select(ProcessingtypeActivation.class, "processing_id = ?", new String[]{processing_id + ""}, "activefrom");
    }

    public List<ProcessingtypeActivation> getProcessingtypeActivations(long processing_id, long processingtype_id) {
        return sqlHelper.select(ProcessingtypeActivation.class, "processing_id = ? AND processingtype_id = ?", new String[]{processing_id + "", processingtype_id + ""}, "activefrom");
    }

    public List<ProcessingtypeActivation> getProcessingtypeActivations(long processing_id, boolean finished) {
        // Booleans are stored as 1/0 and bound as the strings "1" and "0".
        String finishedString = (finished ? "1" : "0");
        return sqlHelper.select(ProcessingtypeActivation.class, "processing_id = ? AND finished = ?", new String[]{processing_id + "", finishedString}, "activefrom");
    }

    public List<StocktypeActivation> getStocktypeActivations(boolean weighing) {
        String weighingString = (weighing ? "1" : "0");
        return sqlHelper.select(StocktypeActivation.class, "weighing = ?", new String[]{weighingString}, "activefrom");
    }

    public List<StocktypeActivation> getStocktypeActivations(long processing_id, boolean weighing) {
        String weighingString = (weighing ? "1" : "0");
        return sqlHelper.select(StocktypeActivation.class, "processing_id = ? and weighing = ?", new String[]{processing_id + "", weighingString}, "activefrom");
    }

    public List<Stock> getStocks(long stocktype_id, String prefix, String name) {
        return sqlHelper.select(Stock.class, "stocktype_id = ? AND prefix = ? and name = ?", new String[]{stocktype_id + "", prefix, name});
    }

    public List<Stock> getStocks(long stocktype_id, String description) {
        return sqlHelper.select(Stock.class, "stocktype_id = ? AND description = ?", new String[]{stocktype_id + "", description});
    }

    /**
     * Start entries use the record's start time as creation time, end entries use its end time.
     */
    private void addSimpleProtocolEntryByTimerecordRawStart(long processing_id, PersonMobile personMobile, TimerecordRaw timerecordRaw) {
        addSimpleProtocolEntryByTimerecordRaw(processing_id, personMobile, timerecordRaw, true);
    }

    private void addSimpleProtocolEntryByTimerecordRawEnd(long processing_id, PersonMobile personMobile, TimerecordRaw timerecordRaw) {
        addSimpleProtocolEntryByTimerecordRaw(processing_id, personMobile, timerecordRaw, false);
    }

    /**
     * Takes the processing type id as given, instead of looking up the one active for the record.
     */
    private void addSimpleProtocolEntryByTimerecordRawEnd(long processing_id, PersonMobile personMobile, TimerecordRaw timerecordRaw, long processingtypeId) {
        addSimpleProtocolEntryByTimerecordRaw(processing_id, personMobile, timerecordRaw, processingtypeId, false);
    }

    private void addSimpleProtocolEntryByTimerecordRaw(long processing_id, PersonMobile personMobile, TimerecordRaw timerecordRaw, boolean start) {
        Processingtype processingtype = getActiveProcessingtype(processing_id, timerecordRaw);
        // 0 stands for "no processing type active" for this time record.
        addSimpleProtocolEntryByTimerecordRaw(processing_id, personMobile, timerecordRaw, processingtype != null ? processingtype.getId() : 0, start);
    }

    private void addSimpleProtocolEntryByTimerecordRaw(long processing_id, PersonMobile personMobile, TimerecordRaw timerecordRaw, long processingtypeId, boolean start) {
        String tag = timerecordRaw.getTag();
        String barcode = timerecordRaw.getBarcode();
        SimpleProtocolEntry simpleProtocolEntry = new SimpleProtocolEntry();
        simpleProtocolEntry.setProcessing_id(processing_id);
        simpleProtocolEntry.setTag(tag);
        simpleProtocolEntry.setBarcode(barcode);
        simpleProtocolEntry.setObject_id(timerecordRaw.getId());
        // When no person is passed, it is looked up by tag first. The barcode is used only when
        // the tag is null or empty. If nothing is found, the entry is stored without person fields
        // and can be linked later by updateSimpleProtocolEntriesByPersonMobile.
        if(personMobile == null){
            if(tag != null && !tag.isEmpty()){
                personMobile = getPersonMobileByTag(tag);
            }else if(barcode != null && !barcode.isEmpty()){
                personMobile = getPersonMobileByBarcode(barcode);
            }
        }
        if(personMobile != null){
            simpleProtocolEntry.setPerson_id(personMobile.getId());
            simpleProtocolEntry.setFirstname(personMobile.getFirstname());
            simpleProtocolEntry.setLastname(personMobile.getLastname());
            long employeenumber = personMobile.getEmployeenumber();
            simpleProtocolEntry.setEmployeenumber(employeenumber);
            // Display name is first name, a space and last name, with the employee number in
            // brackets only when it is not 0, e.g. "Firstname Lastname (42)".
            String name = personMobile.getFirstname() + " " + personMobile.getLastname();
            if(employeenumber != 0){
                name += " (" + employeenumber + ")";
            }
            simpleProtocolEntry.setName(name);
        }
        long creationTime;
        long type;
        if(start){
            // type 1: timerecord start
            type = 1L;
            creationTime = timerecordRaw.getStart();
        }else{
            // type 2: timerecord end
            type = 2L;
            creationTime = timerecordRaw.getEnd();
        }
        simpleProtocolEntry.setCreationTime(creationTime);
        simpleProtocolEntry.setType(type);
        // Description is the creation time as text in the form day.month.year hour:minute:second.
        String description = DatetimeUtils.format(creationTime, "dd.MM.yyyy HH:mm:ss");
        simpleProtocolEntry.setDescription(description);
        simpleProtocolEntry.setProcessingtype_id(processingtypeId);
        insertWithNextPositiveId(simpleProtocolEntry);
    }

    /**
     * No-op for a null time record, a missing protocol entry or no active processing type. The
     * stored processing type is then left as it was.
     */
    public void updateSimpleProtocolEntryProcessingtype(long processing_id, TimerecordRaw timerecordRaw, boolean start) {
        if(timerecordRaw!=null) {

            SimpleProtocolEntry simpleProtocolEntry;
            if(start){
                simpleProtocolEntry = getSimpleProtocolEntryForTimerecordStart(processing_id, timerecordRaw.getId());
            }else{
                simpleProtocolEntry = getSimpleProtocolEntryForTimerecordEnd(processing_id, timerecordRaw.getId());
            }

            if (simpleProtocolEntry != null) {
                Processingtype processingtype = getActiveProcessingtype(processing_id, timerecordRaw);
                if (processingtype != null) {
                    simpleProtocolEntry.setProcessingtype_id(processingtype.getId());
                    sqlHelper.update(simpleProtocolEntry);
                }
            }
        }
    }

    public void updateSimpleProtocolEntriesByPersonMobile(PersonMobile personMobile){
        if(personMobile!=null){
            long person_id = personMobile.getId();
            String whereClause;
            String[] params;
            String tag = personMobile.getTag();
            // leading "P" of the person code becomes a LIKE wildcard
            String personcode = BarcodeUtils.createPersoncode(person_id).replaceFirst("P","%");

            // Only rows with person_id 0 are touched, so entries already linked to a person are
            // never reassigned. With a tag, a tag match or a barcode match is enough.
            if(tag!=null && !tag.isEmpty()){
                params = new String[]{"0", tag, personcode};
                whereClause = "person_id = ? and (tag = ? or barcode like ?)";
            }else{
                params = new String[]{"0", personcode};
                whereClause = "person_id = ? and barcode like ?";
            }
            List<SimpleProtocolEntry> simpleProtocolEntries = sqlHelper.select(SimpleProtocolEntry.class, whereClause, params);
            if(simpleProtocolEntries != null){
                String firstname = personMobile.getFirstname();
                String lastname = personMobile.getLastname();
                long employee_id = personMobile.getEmployeenumber();
                // Same display form as for new entries, e.g. "Firstname Lastname (42)". The number
                // is added only when the employee number is not 0.
                String name = firstname + " " + lastname;
                if(employee_id != 0){
                    name+= " (" + employee_id + ")";
                }
                for(SimpleProtocolEntry simpleProtocolEntry : simpleProtocolEntries){
                    simpleProtocolEntry.setPerson_id(person_id);
                    simpleProtocolEntry.setFirstname(firstname);
                    simpleProtocolEntry.setLastname(lastname);
                    simpleProtocolEntry.setEmployeenumber(employee_id);
                    simpleProtocolEntry.setName(name);
                    sqlHelper.update(simpleProtocolEntry);
                }
            }

        }
    }

    private void addSimpleProtocolEntryBySimpleAmount(long processing_id, PersonMobile personMobile, SimpleAmount simpleAmount) {
        String tag = simpleAmount.getTag();
        String barcode = simpleAmount.getBarcode();
        SimpleProtocolEntry simpleProtocolEntry = new SimpleProtocolEntry();
        simpleProtocolEntry.setProcessing_id(processing_id);
        // isWeighing picks both the entry type and, below, which activations the stock type is
        // taken from.
        if(simpleAmount.isWeighing()){
            // type 4: amount weights
            simpleProtocolEntry.setType(4L);
        }else{
            // type 3: amount pieces
            simpleProtocolEntry.setType(3L);
        }
        // The stock type comes from the activation active at scan time, for weighing or pieces
        // alike. It stays unset when none is active.
        StocktypeActivation stocktypeActivation = getStocktypeActivationActiveAt(processing_id, simpleAmount.isWeighing(), simpleAmount.getScantime());
        if(stocktypeActivation != null){
            simpleProtocolEntry.setStocktype_id(stocktypeActivation.getStocktype_id());
        }
        simpleProtocolEntry.setTag(tag);
        simpleProtocolEntry.setBarcode(barcode);
        simpleProtocolEntry.setObject_id(simpleAmount.getId());
        simpleProtocolEntry.setAmount(simpleAmount.getAmount());
        simpleProtocolEntry.setWeight(simpleAmount.getWeight());
        simpleProtocolEntry.setWeighingtara(simpleAmount.getWeighingtara());
        simpleProtocolEntry.setLocation_id(simpleAmount.getLocation_id());
        simpleProtocolEntry.setRating(simpleAmount.getRating());
        if(personMobile != null){
            simpleProtocolEntry.setPerson_id(personMobile.getId());
            simpleProtocolEntry.setFirstname(personMobile.getFirstname());
            simpleProtocolEntry.setLastname(personMobile.getLastname());
            long employeenumber = personMobile.getEmployeenumber();
            simpleProtocolEntry.setEmployeenumber(employeenumber);
            String name = personMobile.getFirstname() + " " + personMobile.getLastname();
            if(employeenumber != 0){
                name += " (" + employeenumber + ")";
            }
            simpleProtocolEntry.setName(name);
        }
        simpleProtocolEntry.setCreationTime(simpleAmount.getScantime());
        String description = DatetimeUtils.format(simpleAmount.getScantime(), "dd.MM.yyyy HH:mm:ss");
        simpleProtocolEntry.setDescription(description);
        insertWithNextPositiveId(simpleProtocolEntry);
    }


    public List<SimpleProtocolEntry> getSimpleProtocolEntriesForTimerecords(SimpleProcessing simpleProcessing, boolean uploaded, ProtocolEntryResources protocolEntryResources) {
        return getSimpleProtocolEntriesForTimerecords(simpleProcessing, uploaded, protocolEntryResources, true);
    }

    public List<SimpleProtocolEntry> getSimpleProtocolEntriesForTimerecords(SimpleProcessing simpleProcessing, boolean uploaded, ProtocolEntryResources protocolEntryResources, boolean grouped) {
        // Types 1 and 2 are timerecord start and end.
        List<SimpleProtocolEntry> simpleProtocolEntries = getSimpleProtocolEntries(simpleProcessing, new long[]{1L, 2L}, uploaded, grouped);
        applyTransientData(simpleProcessing, simpleProtocolEntries, protocolEntryResources);
        return simpleProtocolEntries;
    }

    public List<SimpleProtocolEntry> getSimpleProtocolEntriesForTimerecordsOfPerson(SimpleProcessing simpleProcessing, Long person_id, String tag, String barcode, ProtocolEntryResources protocolEntryResources) {
        // Person views always read ungrouped, include uploaded entries and show the count.
        List<SimpleProtocolEntry> simpleProtocolEntries = getSimpleProtocolEntries(simpleProcessing, new long[]{1L, 2L}, true, person_id, tag, barcode, false);
        applyTransientData(simpleProcessing, simpleProtocolEntries, protocolEntryResources, true);
        return simpleProtocolEntries;
    }

    public List<SimpleProtocolEntry> getSimpleProtocolEntriesForAmountPieces(SimpleProcessing simpleProcessing, boolean uploaded, ProtocolEntryResources protocolEntryResources) {
        return getSimpleProtocolEntriesForAmountPieces(simpleProcessing, uploaded, protocolEntryResources, true);
    }

    public List<SimpleProtocolEntry> getSimpleProtocolEntriesForAmountPieces(SimpleProcessing simpleProcessing, boolean uploaded, ProtocolEntryResources protocolEntryResources, boolean grouped) {
        List<SimpleProtocolEntry> simpleProtocolEntries = getSimpleProtocolEntries(simpleProcessing, new long[]{3L}, uploaded, grouped);
        applyTransientData(simpleProcessing, simpleProtocolEntries, protocolEntryResources);
        return simpleProtocolEntries;
    }

    public List<SimpleProtocolEntry> getSimpleProtocolEntriesForAmountPiecesOfPerson(SimpleProcessing simpleProcessing, Long person_id, String tag, String barcode, ProtocolEntryResources protocolEntryResources) {
        List<SimpleProtocolEntry> simpleProtocolEntries = getSimpleProtocolEntries(simpleProcessing, new long[]{3L}, true, person_id, tag, barcode, false);
        applyTransientData(simpleProcessing, simpleProtocolEntries, protocolEntryResources, true);
        return simpleProtocolEntries;
    }


    public List<SimpleProtocolEntry> getSimpleProtocolEntriesForAmountWeights(SimpleProcessing simpleProcessing, boolean uploaded, ProtocolEntryResources protocolEntryResources) {
        return getSimpleProtocolEntriesForAmountWeights(simpleProcessing, uploaded, protocolEntryResources, true);
    }

    public List<SimpleProtocolEntry> getSimpleProtocolEntriesForAmountWeights(SimpleProcessing simpleProcessing, boolean uploaded, ProtocolEntryResources protocolEntryResources, boolean grouped) {
        List<SimpleProtocolEntry> simpleProtocolEntries = getSimpleProtocolEntries(simpleProcessing, new long[]{4L}, uploaded, grouped);
        applyTransientData(simpleProcessing, simpleProtocolEntries, protocolEntryResources);
        return simpleProtocolEntries;
    }

    public List<SimpleProtocolEntry> getSimpleProtocolEntriesForAmountWeightsOfPerson(SimpleProcessing simpleProcessing, Long person_id, String tag, String barcode, ProtocolEntryResources protocolEntryResources) {
        List<SimpleProtocolEntry> simpleProtocolEntries = getSimpleProtocolEntries(simpleProcessing, new long[]{4L}, true, person_id, tag, barcode, false);
        applyTransientData(simpleProcessing, simpleProtocolEntries, protocolEntryResources, true);
        return simpleProtocolEntries;
    }

    public List<SimpleProtocolEntry> getSimpleProtocolEntriesForAllTypes(SimpleProcessing simpleProcessing, boolean uploaded, ProtocolEntryResources protocolEntryResources) {
        return getSimpleProtocolEntriesForAllTypes(simpleProcessing, uploaded, protocolEntryResources, true);
    }

    public List<SimpleProtocolEntry> getSimpleProtocolEntriesForAllTypes(SimpleProcessing simpleProcessing, boolean uploaded, ProtocolEntryResources protocolEntryResources, boolean grouped) {
        // All four entry types: timerecord start and end, amount pieces and amount weights.
        List<SimpleProtocolEntry> simpleProtocolEntries = getSimpleProtocolEntries(simpleProcessing, new long[]{1L, 2L, 3L, 4L}, uploaded, grouped);
        applyTransientData(simpleProcessing, simpleProtocolEntries, protocolEntryResources);
        return simpleProtocolEntries;
    }

    public List<SimpleProtocolEntry> getSimpleProtocolEntriesForAllTypesOfPerson(SimpleProcessing simpleProcessing, Long person_id, String tag, String barcode, ProtocolEntryResources protocolEntryResources) {
        List<SimpleProtocolEntry> simpleProtocolEntries = getSimpleProtocolEntries(simpleProcessing, new long[]{1L, 2L, 3L, 4L}, true, person_id, tag, barcode, false);
        applyTransientData(simpleProcessing, simpleProtocolEntries, protocolEntryResources, true);
        return simpleProtocolEntries;
    }

    public List<SimpleProtocolEntry> getSimpleProtocolEntries(SimpleProcessing simpleProcessing, long[] type, boolean uploaded) {
        return getSimpleProtocolEntries(simpleProcessing, type, uploaded, true);
    }

    public List<SimpleProtocolEntry> getSimpleProtocolEntries(SimpleProcessing simpleProcessing, long[] type, boolean uploaded, boolean grouped) {
        return getSimpleProtocolEntries(simpleProcessing, type, uploaded, null, null, null, grouped);
    }

    /**
     * type must hold at least one value, or the OR-group is built as "()". Without a processing,
     * neither the processing_id nor the corrected filter is applied.
     */
    public List<SimpleProtocolEntry> getSimpleProtocolEntries(SimpleProcessing simpleProcessing, long[] type, boolean uploaded, Long person_id, String tag, String barcode, boolean grouped) {

        String whereClause;
        String[] whereParams;

        if(simpleProcessing != null){
            // Parameter order must match the placeholders: processing id, then "0" for corrected,
            // then one per type. For type {1, 2} the clause becomes "processing_id = ? AND
            // corrected = ? AND (type = ? OR type = ?)" with params {id, "0", "1", "2"}.
            whereParams = new String[type.length + 2];
            whereParams[0] = simpleProcessing.getId() + "";
            whereParams[1] = "0";
            whereClause = "processing_id = ? AND corrected = ? AND (";
            for(int i=0; i < type.length; i++){
                if(i > 0){
                    whereClause += " OR ";
                }
                whereClause += "type = ?";
                whereParams[i+2] = type[i] + "";
            }
            whereClause += ")";
        }else{
            // without a processing the entries are never grouped
            grouped = false;
            whereParams = new String[type.length];
            whereClause = "(";
            for(int i=0; i < type.length; i++){
                if(i > 0){
                    whereClause += " OR ";
                }
                whereClause += "type = ?";
                whereParams[i] = type[i] + "";
            }
            whereClause += ")";
        }

        if(grouped) {
            // Grouped mode returns one row per name, per tag and per barcode. Named entries are
            // grouped by name, and nameless ones by tag or else by barcode. Entries with none of
            // the three are left out. The having clause keeps the row with the latest creationTime
            // in each group.
            List<SimpleProtocolEntry> simpleProtocolEntries1 = sqlHelper.select(SimpleProtocolEntry.class, "name IS NOT NULL AND " + whereClause, whereParams, "name", "creationTime = MAX(creationTime)", "creationTime DESC", "cnt");
            List<SimpleProtocolEntry> simpleProtocolEntries2 = sqlHelper.select(SimpleProtocolEntry.class, "name IS NULL AND tag IS NOT NULL AND " + whereClause, whereParams, "tag", "creationTime = MAX(creationTime)", "creationTime DESC", "cnt");
            List<SimpleProtocolEntry> simpleProtocolEntries3 = sqlHelper.select(SimpleProtocolEntry.class, "name IS NULL AND barcode IS NOT NULL AND " + whereClause, whereParams, "barcode", "creationTime = MAX(creationTime)", "creationTime DESC", "cnt");

            // The result is the three lists joined in order: named, then tag, then barcode. It is
            // sorted by creationTime DESC only within each part, not across the whole list.
            ArrayList<SimpleProtocolEntry> simpleProtocolEntries = new ArrayList<>();
            simpleProtocolEntries.addAll(simpleProtocolEntries1);
            simpleProtocolEntries.addAll(simpleProtocolEntries2);
            simpleProtocolEntries.addAll(simpleProtocolEntries3);
            return simpleProtocolEntries;

        }else{

            // Person filters apply only in the ungrouped path. At most one is added, in the order
            // person_id (only if > 0), then a non-empty tag, then a non-empty barcode.
            if(person_id != null && person_id > 0) {
                whereClause+=" AND person_id = ?";
                // The array grows by one, so the new parameter lines up with the placeholder just
                // appended at the end of the clause.
                whereParams = Arrays.copyOf(whereParams, whereParams.length + 1);
                whereParams[whereParams.length-1] = person_id+"";
            }else if(tag != null && !tag.isEmpty()){
                whereClause+=" AND tag = ?";
                whereParams = Arrays.copyOf(whereParams, whereParams.length + 1);
                whereParams[whereParams.length-1] = tag;
            }else if(barcode != null && !barcode.isEmpty()){
                whereClause+=" AND barcode = ?";
                whereParams = Arrays.copyOf(whereParams, whereParams.length + 1);
                whereParams[whereParams.length-1] = barcode;
            }

            return sqlHelper.select(SimpleProtocolEntry.class, whereClause , whereParams, "creationTime DESC");
        }
    }

    /**
     * The count is shown only when there is no processing, i.e. for entries across all
     * processings.
     */
    private void applyTransientData(final SimpleProcessing simpleProcessing,
                                    final List<SimpleProtocolEntry> simpleProtocolEntries,
                                    final ProtocolEntryResources protocolEntryResources) {
        applyTransientData(simpleProcessing, simpleProtocolEntries, protocolEntryResources, simpleProcessing == null);
    }

    private void applyTransientData(final SimpleProcessing simpleProcessing,
                                    final List<SimpleProtocolEntry> simpleProtocolEntries,
                                    final ProtocolEntryResources protocolEntryResources,
                                    final boolean showCount) {
        if (simpleProtocolEntries != null && protocolEntryResources != null) {
            // Shared across all entries of one call and passed to every applyAmountCount.
            final HashMap<String, Long> updatedRows = new HashMap<>();

            final List<Processingtype> processingtypes = getProcessingtypes();
            final List<Stocktype> stocktypes = getStocktypes();

            Map<Long, SimplePlanting> activeSimplePlantings = null;
            List<Location> locations;
            List<StocktypeActivation> stocktypeActivationsAmountPieces;
            List<StocktypeActivation> stocktypeActivationsAmountWeights;
            boolean enableEditing;

            // Without a processing, plantings are loaded for all processings and activations are
            // not narrowed to one processing. Editing stays off. With a processing,
            // activeSimplePlantings stays null.
            if (simpleProcessing == null) {
                enableEditing = false;
                activeSimplePlantings = getActiveSimplePlantingsForAllSimpleProcessings();
                locations = sqlHelper.select(Location.class);
                stocktypeActivationsAmountPieces = getStocktypeActivations(false);
                stocktypeActivationsAmountWeights = getStocktypeActivations(true);
            } else {
                enableEditing = true;
                stocktypeActivationsAmountPieces = getStocktypeActivations(simpleProcessing.getId(), false);
                stocktypeActivationsAmountWeights = getStocktypeActivations(simpleProcessing.getId(), true);
                locations = sqlHelper.select(Location.class);
            }

            // Walks the list from its end. For lists sorted by creationTime DESC this visits the
            // oldest entry first. updatedRows is shared across all visited entries, so this order
            // is the order applyAmountCount sees them in.
            for (int i=simpleProtocolEntries.size()-1; i >= 0; i--) {

                SimpleProtocolEntry simpleProtocolEntry = simpleProtocolEntries.get(i);

                ProtocolUtils.applyPlantingOrLocationDescription(simpleProtocolEntry, activeSimplePlantings, locations);

                long type = simpleProtocolEntry.getType();
                // Time records (1, 2) get a processing type description. Amounts (3, 4) get count,
                // rating, stock type and value, and are editable only within a processing. Other
                // types get only the name fallback.
                if (type == 1L) {
                    simpleProtocolEntry.setIconResId(protocolEntryResources.getTimerecordStartIconResourceId());
                    ProtocolUtils.applyProcessingtypeDescription(simpleProtocolEntry, processingtypes);
                } else if (type == 2L) {
                    simpleProtocolEntry.setIconResId(protocolEntryResources.getTimerecordEndIconResourceId());
                    ProtocolUtils.applyProcessingtypeDescription(simpleProtocolEntry, processingtypes);
                } else if (type == 3L) {
                    simpleProtocolEntry.setIconResId(protocolEntryResources.getAmountPieceIconResourceId());
                    ProtocolUtils.applyAmountCount(simpleProtocolEntry, showCount, updatedRows);
                    ProtocolUtils.applyAmountRating(simpleProtocolEntry, protocolEntryResources);
                    // Piece amounts are matched against piece activations and weight amounts
                    // against weighing activations, never the other way round.
                    ProtocolUtils.applyAmountStocktype(simpleProtocolEntry, protocolEntryResources, stocktypeActivationsAmountPieces, stocktypes);
                    ProtocolUtils.applyAmountPiece(simpleProtocolEntry, protocolEntryResources);
                    simpleProtocolEntry.setEditable(enableEditing);
                } else if (type == 4L) {
                    simpleProtocolEntry.setIconResId(protocolEntryResources.getAmountWeightIconResourceId());
                    ProtocolUtils.applyAmountCount(simpleProtocolEntry, showCount, updatedRows);
                    ProtocolUtils.applyAmountRating(simpleProtocolEntry, protocolEntryResources);
                    ProtocolUtils.applyAmountStocktype(simpleProtocolEntry, protocolEntryResources, stocktypeActivationsAmountWeights, stocktypes);
                    ProtocolUtils.applyAmountWeight(simpleProtocolEntry, protocolEntryResources);
                    simpleProtocolEntry.setEditable(enableEditing);
                }
                // Runs after the type handling, so entries without a person are shown with the
                // unknown-person label.
                String name = simpleProtocolEntry.getName();
                if (name == null || name.isEmpty()) {
                    simpleProtocolEntry.setName(protocolEntryResources.getUnknownPersonLabel());
                }
            }
        }
    }

}
