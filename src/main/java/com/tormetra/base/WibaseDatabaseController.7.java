package com.tormetra.base;
import com.tormetra.android.common.util.ModelUtils;
import com.tormetra.android.sqlite.WiSQLiteOpenHelper;
import com.tormetra.base.db.SimpleStatisticDAO;
import com.tormetra.base.pojo.ActivityLocationtype;
import com.tormetra.base.pojo.Crop;
import com.tormetra.base.pojo.CropProcessingtype;
import com.tormetra.base.pojo.Location;
import com.tormetra.base.pojo.Locationtag;
import com.tormetra.base.pojo.Locationtype;
import com.tormetra.base.pojo.PersonMobile;
import com.tormetra.base.pojo.Planting;
import com.tormetra.base.pojo.SettingMobile;
import com.tormetra.base.pojo.Stocktype;
import com.tormetra.base.pojo.Stockuse;
import com.tormetra.base.pojo.Variety;
import com.tormetra.base.pojo.simple.ProcessingtypeActivation;
import com.tormetra.base.pojo.simple.SimpleAmount;
import com.tormetra.base.pojo.simple.SimpleCrop;
import com.tormetra.base.pojo.simple.SimpleLocation;
import com.tormetra.base.pojo.simple.SimpleLocationtype;
import com.tormetra.base.pojo.simple.SimplePlanting;
import com.tormetra.base.pojo.simple.SimpleProcessing;
import com.tormetra.base.pojo.simple.SimpleProtocolEntry;
import com.tormetra.base.pojo.simple.SimpleStatistic;
import com.tormetra.base.pojo.simple.SimpleStocktransfer;
import com.tormetra.base.pojo.simple.SimpleStocktype;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WibaseDatabaseController {

    private WiSQLiteOpenHelper sqlHelper;

    /**
     * Returns transfers with the stocktype description localized for display. Deletion goes
     * through the unlocalized query instead, so rows handed to the helper keep their stored text.
     */
    public List<SimpleStocktransfer> getSimpleStocktransfers(long processingId, boolean bOnlyFinished) {
        List<SimpleStocktransfer> simpleStocktransfers = getSimpleStocktransfersUnlocalized(processingId, bOnlyFinished);
        simpleStocktransfers = localizeLabel(simpleStocktransfers, Constants.LANGRESOURCE.SIMPLESTOCKTRANSFER_STOCKTYPEDESCRIPTION);
        return simpleStocktransfers;
    }



    /**
     * Copies the amount's current values into its protocol entry. It does nothing when no entry
     * exists, so it never creates one. When person is null, the person fields and the name already
     * stored on the entry are left as they are.
     */
    private void updateSimpleProtocolEntry(long processingId, SimpleAmount sa, PersonMobile person) {
        SimpleProtocolEntry simpleProtocolEntry = getSimpleProtocolEntryForAmount(processingId, sa.getId());
        if (simpleProtocolEntry != null) {
            simpleProtocolEntry.setTag(sa.getTag());
            simpleProtocolEntry.setBarcode(sa.getBarcode());
            if (person != null) {
                simpleProtocolEntry.setPerson_id(person.getId());
                simpleProtocolEntry.setFirstname(person.getFirstname());
                simpleProtocolEntry.setLastname(person.getLastname());
                long employeenumber = person.getEmployeenumber();
                simpleProtocolEntry.setEmployeenumber(employeenumber);

                // The employee number is appended only when it is non-zero. For example, number 42
                // gives "first last (42)", and number 0 gives just "first last".
                String name = person.getFirstname() + " " + person.getLastname();
                if (employeenumber != 0L) {
                    name += " (" + employeenumber + ")";
                }
                simpleProtocolEntry.setName(name);
            }
            simpleProtocolEntry.setAmount(sa.getAmount());
            simpleProtocolEntry.setLocation_id(sa.getLocation_id());
            simpleProtocolEntry.setWeight(sa.getWeight());
            simpleProtocolEntry.setWeighingtara(sa.getWeighingtara());
            sqlHelper.update(simpleProtocolEntry);
        }
    }

    /**
     * Sets the stocktype on the protocol entry of type 3 or 4 for this amount. Only the first row
     * returned is changed. The query gives no ordering, so when both types exist, which row is
     * changed depends on the order select returns.
     */
    private void updateSimpleProtocolEntryStocktype(long processingId, long amountId, long stocktypeId) {
        // types 3 = AMOUNT, 4 = AMOUNTBOOK
        String[] whereargs = {
                "" + processingId,
                "3",
                "4",
                "" + amountId
        };
        List<SimpleProtocolEntry> list = sqlHelper
                .select(SimpleProtocolEntry.class, "processing_id = ? AND (type = ? OR type = ?) AND object_id = ?", whereargs);
        if (list != null && !list.isEmpty()) {
            SimpleProtocolEntry simpleProtocolEntry = list.get(0);
            simpleProtocolEntry.setStocktype_id(stocktypeId);
            sqlHelper.update(simpleProtocolEntry);
        }
    }

    /**
     * Wenn AMOUNT und AMOUNTBOOK existieren, wird der AMOUNT geliefert.
     */
    private SimpleProtocolEntry getSimpleProtocolEntryForAmount(long processingId, long amountId) {
        // Type 3 is tried first, so an AMOUNT entry always wins over an AMOUNTBOOK entry for the
        // same amount.
        SimpleProtocolEntry simpleProtocolEntry = getSimpleProtocolEntry(processingId, 3L, amountId);
        if (simpleProtocolEntry == null) {
            simpleProtocolEntry = getSimpleProtocolEntry(processingId, 4L, amountId);
        }
        return simpleProtocolEntry;
    }

    /**
     * Type 1 marks the start of a timerecord in the protocol.
     */
    private SimpleProtocolEntry getSimpleProtocolEntryForTimerecordStart(long processingId, long timerecordId) {
        return getSimpleProtocolEntry(processingId, 1L, timerecordId);
    }

    /**
     * Type 2 marks the end of a timerecord in the protocol.
     */
    private SimpleProtocolEntry getSimpleProtocolEntryForTimerecordEnd(long processingId, long timerecordId) {
        return getSimpleProtocolEntry(processingId, 2L, timerecordId);
    }

    /**
     * Returns the first matching entry, or null when there is none. Ids and type are passed as
     * strings because the helper binds selection arguments as text.
     */
    private SimpleProtocolEntry getSimpleProtocolEntry(long processingId, long type, long objectId) {
        String[] whereargs = {
                processingId + "",
                type + "",
                objectId + ""
        };
        List<SimpleProtocolEntry> list = sqlHelper
                .select(SimpleProtocolEntry.class, "processing_id = ? AND type = ? AND object_id = ?", whereargs);
        if (list != null && !list.isEmpty()) {
            SimpleProtocolEntry simpleProtocolEntry = list.get(0);
            return simpleProtocolEntry;
        } else {
            return null;
        }
    }

    /**
     * Returns the first stockuse for the stock, or null. Any further matches are ignored.
     */
    public Stockuse getStockuseByStockId(long stockId) {
        List<Stockuse> list = sqlHelper.select(Stockuse.class, "stock_id", "=", stockId + "");
        if (list != null && !list.isEmpty()) {
            return list.get(0);
        } else {
            return null;
        }
    }

    /**
     * Delegates with the application context. This overload adds an integral value; the double
     * overload below handles fractional sums.
     */
    public void updateSumInSimpleStatistic(long simpleProcessingID, String simpleProcessingStatus, String variableName, long addToValue) {
        SimpleStatisticDAO.updateSumInSimpleStatistic(getContext(), simpleProcessingID, simpleProcessingStatus, variableName, addToValue);
    }

    public void updateSumInSimpleStatistic(long simpleProcessingID, String simpleProcessingStatus, String variableName, double addToValue) {
        SimpleStatisticDAO.updateSumInSimpleStatistic(getContext(), simpleProcessingID, simpleProcessingStatus, variableName, addToValue);
    }

    /**
     * @return can be null if there is no such entity!
     */
    public SimpleStatistic getSimpleStatistic(long simpleProcessingID, String simpleProcessingStatus, String variableName) {
        return SimpleStatisticDAO.getSimpleStatistic(getContext(), simpleProcessingID, simpleProcessingStatus, variableName);
    }

    /**
     * A null list is ignored. Null elements are skipped by the single-item insert.
     */
    public void insertSimpleCropsDelocalized(List<SimpleCrop> simpleCrops) {
        if(simpleCrops != null) {
            for(SimpleCrop simpleCrop : simpleCrops) {
                insertSimpleCropDelocalized(simpleCrop);
            }
        }
    }

    /**
     * Übernimmt die Beschreibung aus der Crop-Tabelle, bevor eingefügt wird.
     */
    public void insertSimpleCropDelocalized(SimpleCrop simpleCrop) {
        if(simpleCrop != null) {
            Crop crop = sqlHelper.select(Crop.class, simpleCrop.getCrop_id());
            if(crop != null) {
                simpleCrop.setDescription(crop.getDescription());
            }
            insertWithNextPositiveId(simpleCrop);
        }
    }

    public void insertSimplePlantingsDelocalized(List<SimplePlanting> simplePlantings) {
        if(simplePlantings != null) {
            for(SimplePlanting simplePlanting: simplePlantings) {
                insertSimplePlantingDelocalized(simplePlanting);
            }
        }
    }

    /**
     * Übernimmt die crop_description aus der Crop-Tabelle, bevor eingefügt wird.
     */
    public void insertSimplePlantingDelocalized(SimplePlanting simplePlanting) {
        if(simplePlanting != null) {
            Crop crop = sqlHelper.select(Crop.class, simplePlanting.getCrop_id());
            if(crop != null) {
                simplePlanting.setCrop_description(crop.getDescription());
            }
            insertWithNextPositiveId(simplePlanting);
        }
    }

    public void insertSimpleStocktypesDelocalized(SimpleStocktype simpleStocktype) {
        if(simpleStocktype != null) {
            Stocktype stocktype = sqlHelper.select(Stocktype.class, simpleStocktype.getStocktype_id());
            if(stocktype != null) {
                simpleStocktype.setDescription(stocktype.getDescription());
            }
            insertWithNextPositiveId(simpleStocktype);
        }
    }

    /**
     * finished is stored as 1 or 0, so the flag is mapped to those strings before binding.
     */
    private List<SimpleStocktransfer> getSimpleStocktransfersUnlocalized(long processingID, boolean onlyFinished) {
        String[] selectionArgs = {
                processingID + "",
                onlyFinished ? "1" : "0"
        };
        return sqlHelper.select(SimpleStocktransfer.class,
                "processing_id = ? AND finished = ?", selectionArgs);
    }

    /**
     * Übernimmt die Stocktyp-Beschreibung aus der Stocktype-Tabelle, bevor eingefügt wird.
     */
    public void insertSimpleStocktransferDelocalized(SimpleStocktransfer simpleStocktransfer) {
        if(simpleStocktransfer != null) {
            Stocktype stocktype = sqlHelper.select(Stocktype.class, simpleStocktransfer.getStocktype_id());
            if(stocktype != null) {
                simpleStocktransfer.setStocktype_description(stocktype.getDescription());
            }
            insertWithNextPositiveId(simpleStocktransfer);
        }
    }

    /**
     * Deletes the matching rows one by one. A null result from the query deletes nothing.
     */
    public void deleteSimpleStocktransfers(long processingID, boolean onlyFinished) {
        List<SimpleStocktransfer> simpleStocktransfers = getSimpleStocktransfersUnlocalized(processingID, onlyFinished);
        if(simpleStocktransfers != null) {
            for(SimpleStocktransfer simpleStocktransfer: simpleStocktransfers) {
                sqlHelper.delete(simpleStocktransfer);
            }
        }
    }

    /**
     * Unbooked means finished = 1 and booked = 0. Unfinished transfers are never returned here.
     */
    public List<SimpleStocktransfer> getSimpleStocktransfersUnbooked(long processingID) {
        String[] selectionArgs = {
                processingID + "",
                "1",
                "0"};
        return sqlHelper.select(SimpleStocktransfer.class,
                "processing_id = ? AND finished = ? AND booked = ?",
                selectionArgs);
    }

    /**
     * Returns the first location tag with exactly this tag text, or null when none matches.
     */
    public Locationtag getLocationtag(String tag) {
        String[] selectionArgs = {tag};
        List<Locationtag> locationtags =
                sqlHelper.select(Locationtag.class, "tag = ?", selectionArgs);
        if (locationtags != null && !locationtags.isEmpty()) {
            return locationtags.get(0);
        } else {
            return null;
        }
    }

    /**
     * Looks only at the crop of the first SimpleCrop of the processing. The answer is false when
     * the processing, its crops or its activations are missing, and also when no
     * CropProcessingtype matches. Within each step, the first activation in list order that has a
     * matching processingtype decides the result.
     */
    public boolean arePlatingpartsNeeded(long processingId) {

        SimpleProcessing simpleProcessing = getSimpleProcessing(processingId);
        List<SimpleCrop> simpleCrops = getSimpleCrops(processingId);
        List<ProcessingtypeActivation> processingtypeActivations = getProcessingtypeActivations(processingId);
        if (simpleProcessing != null && simpleCrops != null && !simpleCrops.isEmpty() && processingtypeActivations != null && !processingtypeActivations.isEmpty()) {
            long activity_id = simpleProcessing.getActivity_id();
            long crop_id = simpleCrops.get(0).getCrop_id();


            String[] whereargs = {
                    activity_id + "",
                    crop_id + ""
            };
            List<CropProcessingtype> list = sqlHelper
                    .select(CropProcessingtype.class, "activity_id = ? AND crop_id = ?", whereargs);
            if (list != null && !list.isEmpty()) {
                for (ProcessingtypeActivation processingtypeActivation : processingtypeActivations) {
                    for (CropProcessingtype cropProcessingtype : list) {
                        if (cropProcessingtype.getProcessingtype_id() == processingtypeActivation.getProcessingtype_id()) {
                            return cropProcessingtype.isPartsneeded();
                        }
                    }
                }
            }

            // Falls back to rows stored with activity_id 0. This also happens when
            // activity-specific rows exist but none of them match an activation. whereargs[1]
            // still holds the crop id.
            whereargs[0] = "0"; // = no activity
            list = sqlHelper
                    .select(CropProcessingtype.class, "activity_id = ? AND crop_id = ?", whereargs);
            if (list != null && !list.isEmpty()) {
                for (ProcessingtypeActivation processingtypeActivation : processingtypeActivations) {
                    for (CropProcessingtype cropProcessingtype : list) {
                        if (cropProcessingtype.getProcessingtype_id() == processingtypeActivation.getProcessingtype_id()) {
                            return cropProcessingtype.isPartsneeded();
                        }
                    }
                }
            }

        }
        return false;
    }

    public List<SettingMobile> getSettingMobiles() {
        return sqlHelper.select(SettingMobile.class);
    }

    public void deleteSimpleLocationtypes(long processingID) {
        List<SimpleLocationtype> simpleLocationTypes = getSimpleLocationtypesBySimpleProcessingId(processingID);
        if(simpleLocationTypes != null) {
            for(SimpleLocationtype simpleLocationTypeFinal : simpleLocationTypes) {
                sqlHelper.delete(simpleLocationTypeFinal);
            }
        }
    }

    public List<SimpleLocationtype> getSimpleLocationtypesBySimpleProcessingId(long processingID) {
        String[] selectionArgs = {processingID + ""};
        return sqlHelper.select(SimpleLocationtype.class, "processing_id = ?", selectionArgs);
    }

    /**
     * A type counts as active when inactive is null or 0.
     */
    public List<Locationtype> getLocationtypes() {
        String[] selectionArgs = {0 + ""};
        List<Locationtype> locationTypes = sqlHelper.select(Locationtype.class, "inactive is null OR inactive = ?", selectionArgs);
        return localizeLabel(locationTypes, Constants.LANGRESOURCE.LOCATIONTPYE_DESCRIPTION);
    }

    /**
     * Resolves the types linked to the activity, then drops inactive ones and localizes their
     * labels. It returns an empty list, never null, when the activity has no links.
     */
    public List<Locationtype> getLocationstypesByActivityId(long activityId) {
        final List<Locationtype> locationTypes;
        List<ActivityLocationtype> activityLocationtypes = sqlHelper.select(ActivityLocationtype.class, "activity_id", "=", activityId + "");
        if(activityLocationtypes != null && !activityLocationtypes.isEmpty()) {
            List <String> locationtypeIds = new ArrayList<>();
            for(ActivityLocationtype activityLocationtype: activityLocationtypes) {
                locationtypeIds.add(activityLocationtype.getLocationtype_id()+"");
            }
            if (!locationtypeIds.isEmpty()) {
                List<Locationtype> locationTypeList = sqlHelper.selectInId(Locationtype.class, locationtypeIds);
                locationTypeList = filterActiveLocationtypes(locationTypeList);
                locationTypeList = localizeLabel(locationTypeList, Constants.LANGRESOURCE.LOCATIONTPYE_DESCRIPTION);
                locationTypes = locationTypeList;
            } else {
                locationTypes = new ArrayList<>();
            }
        } else {
            locationTypes = new ArrayList<>();
        }
        return locationTypes;
    }

    public List<SimpleLocationtype> getLocationtypesByActivityIdAsSimpleLocationtypes(long simpleProcessingId, long activityId, boolean orAllIfEmpty) {
        return getLocationtypesByActivityIdAsSimpleLocationtypes(simpleProcessingId, activityId, orAllIfEmpty, false);
    }

    /**
     * With orAllIfEmpty, an activity without linked types gets all active types. With orOnlyUsed,
     * only types that have at least one active Location are kept. That costs one count query per
     * type.
     */
    public List<SimpleLocationtype> getLocationtypesByActivityIdAsSimpleLocationtypes(long simpleProcessingId, long activityId, boolean orAllIfEmpty, boolean orOnlyUsed) {
        List<Locationtype> locationTypes = getLocationstypesByActivityId(activityId);

        if (orAllIfEmpty && (locationTypes == null || locationTypes.isEmpty())) {
            locationTypes = getLocationtypes();
        }

        if (orOnlyUsed && locationTypes != null) {
            List<Locationtype> locationTypesNew = new ArrayList<>();
            for(Locationtype locationTypeOld : locationTypes) {
                String[] whereargs = {
                        locationTypeOld.getId() + "",
                        0 + "" // 0 = nicht inaktiv
                };
                long count = sqlHelper.selectCount(Location.class, "locationtype_id = ? AND (inactive is null OR inactive = ?)", whereargs);
                if (count > 0L) {
                    locationTypesNew.add(locationTypeOld);
                }
            }
            return toSimpleLocationtypes(simpleProcessingId, locationTypesNew);
        } else {
            return toSimpleLocationtypes(simpleProcessingId, locationTypes);
        }
    }

    /**
     * Returns null when no Locationtype has this id.
     */
    public SimpleLocationtype getLocationtypeAsSimpleLocationtype(long simpleProcessingId, long locationTypeId) {
        Locationtype locationtype = sqlHelper.select(Locationtype.class, locationTypeId);
        return toSimpleLocationtype(simpleProcessingId, locationtype);
    }

    /**
     * Returns an empty list when simpleProcessingId is 0 or negative, whatever types are passed. A
     * null element in locationTypes becomes a null element in the result.
     */
    public List<SimpleLocationtype> toSimpleLocationtypes(long simpleProcessingId, List<Locationtype> locationTypes) {
        List<SimpleLocationtype> simpleLocationtypes = new ArrayList<>();
        if (simpleProcessingId > 0L) {
            if (locationTypes != null) {
                for(Locationtype locationType : locationTypes) {
                    simpleLocationtypes.add(toSimpleLocationtype(simpleProcessingId, locationType));
                }
            }
        }
        return simpleLocationtypes;
    }

    /**
     * Builds an unsaved SimpleLocationtype tied to the processing, or returns null for a null
     * type.
     */
    public SimpleLocationtype toSimpleLocationtype(long simpleProcessingId, Locationtype locationType) {
        if (locationType != null) {
            SimpleLocationtype simpleLocationType = new SimpleLocationtype();
            simpleLocationType.setLocationtype_id(locationType.getId());
            simpleLocationType.setProcessing_id(simpleProcessingId);
            simpleLocationType.setDescription(locationType.getDescription());
            return simpleLocationType;
        } else {
            return null;
        }
    }

    public void insertSimpleLocationtypesDelocalized(List<SimpleLocationtype> simpleLocationtypeList) {
        if(simpleLocationtypeList != null) {
            for(SimpleLocationtype simpleLocationtype : simpleLocationtypeList) {
                insertSimpleLocationtypeDelocalized(simpleLocationtype);
            }
        }
    }

    /**
     * A missing Locationtype leaves the description as passed; the row is still inserted.
     */
    public void insertSimpleLocationtypeDelocalized(SimpleLocationtype simpleLocationype) {
        if(simpleLocationype != null) {
            Locationtype locationtype = sqlHelper.select(Locationtype.class, simpleLocationype.getLocationtype_id());
            if(locationtype != null) {
                simpleLocationype.setDescription(locationtype.getDescription());
            }
            insertWithNextPositiveId(simpleLocationype);
        }
    }

    /**
     * Does nothing when the type id does not exist, so no row without a type is inserted.
     */
    public void insertSimpleLocationtypeByLocationtypeId(long simpleProcessingId, long locationTypeId) {
        Locationtype locationtype = sqlHelper.select(Locationtype.class, locationTypeId);
        if (locationtype != null) {
            SimpleLocationtype simpleLocationtype = toSimpleLocationtype(simpleProcessingId, locationtype);
            insertWithNextPositiveId(simpleLocationtype);
        }
    }

    public void deleteSimpleLocations(long processingID) {
        List<SimpleLocation> simpleLocationsOld = getSimpleLocationsBySimpleProcessingId(processingID);
        if (simpleLocationsOld != null) {
            for(SimpleLocation simpleLocationOld : simpleLocationsOld) {
                sqlHelper.delete(simpleLocationOld);
            }
        }
    }

    public List<SimpleLocation> getSimpleLocationsBySimpleProcessingId(long processingID) {
        String[] selectionArgs = {processingID + ""};
        return sqlHelper.select(SimpleLocation.class,"processing_id = ?", selectionArgs);
    }

    public List<SimpleLocation> getSimpleLocationsByLocationtypeId(long simpleProcessingId, long locationTypeId) {
        List<String> locationTypes = new ArrayList<>();
        locationTypes.add(locationTypeId + "");
        return getSimpleLocationsByLocationtypeIds(simpleProcessingId, locationTypes);
    }

    public List<SimpleLocation> getSimpleLocationsByLocationtypeIds(long simpleProcessingId, List<String> locationTypeIds) {
        List<Location> locations = getLocationsByLocationtypeIds(locationTypeIds);
        return toSimpleLocations(simpleProcessingId, locations);
    }

    public List<SimpleLocation> getSimpleLocationsBySimpleLocationtypes(long simpleProcessingId, List<SimpleLocationtype> simpleLocationtypes) {
        List<Location> locations = getLocationsBySimpleLocationtypes(simpleLocationtypes);
        return toSimpleLocations(simpleProcessingId, locations);
    }

    public List<SimpleLocation> getSimpleLocationsBySimpleCrops(long simpleProcessingId, List<SimpleCrop> simpleCrops) {
        List<Location> locations = getLocationsBySimpleCrops(simpleCrops);
        return toSimpleLocations(simpleProcessingId, locations);
    }

    public List<Location> getLocationsByLocationtypeId(long locationtypeId) {
        List<String> locationTypes = new ArrayList<>();
        locationTypes.add(locationtypeId + "");
        return getLocationsByLocationtypeIds(locationTypes);
    }

    /**
     * Always returns a list, never null. Null or empty ids skip the query, and the active filter
     * turns null into an empty list. Rows are requested with description as the ordering column.
     */
    public List<Location> getLocationsByLocationtypeIds(List<String> locationtypeIds) {
        List<Location> locations = null;
        if(locationtypeIds != null && !locationtypeIds.isEmpty()) {
            locations = sqlHelper.selectIn(Location.class, "locationtype_id", locationtypeIds, "description", true);
        }
        locations = filterActiveLocations(locations);
        return locations;
    }

    /**
     * Returns an empty list, not null, for null or empty input.
     */
    public List<Location> getLocationsBySimpleLocationtypes(List<SimpleLocationtype> simpleLocationtypes) {
        List<Location> locations = null;
        if(simpleLocationtypes != null && !simpleLocationtypes.isEmpty()) {
            List<String> locationTypes = new ArrayList<>();
            for(SimpleLocationtype simpleLocationtype : simpleLocationtypes) {
                locationTypes.add(simpleLocationtype.getLocationtype_id()+"");
            }
            locations = getLocationsByLocationtypeIds(locationTypes);
        }
        locations = filterActiveLocations(locations);
        return locations;
    }

    /**
     * Unlike the other location lookups, this returns null when there are no crops, no varieties
     * or no valid plantings. It returns a list only when the chain crop → variety → planting →
     * location gets that far. Several plantings on one location add the same id more than once.
     */
    public List<Location> getLocationsBySimpleCrops(List<SimpleCrop> simpleCrops) {
        if(simpleCrops != null && !simpleCrops.isEmpty()) {
            List<String> cropIds = new ArrayList<>();
            for(SimpleCrop simpleCrop : simpleCrops) {
                cropIds.add(simpleCrop.getCrop_id()+"");
            }
            List<Variety> varieties = sqlHelper.selectIn(Variety.class, "crop_id", cropIds);
            if(varieties != null && !varieties.isEmpty()) {
                List<String> varietyIds = ModelUtils.getIdsAsStrings(varieties);
                List<Planting> plantings = sqlHelper.selectIn(Planting.class, "variety_id", varietyIds);
                plantings = filterValidPlantings(plantings, false);
                if(plantings != null && !plantings.isEmpty()) {
                    List<String> locationIds = new ArrayList<>();
                    for(Planting planting : plantings) {
                        locationIds.add(planting.getLocation_id()+"");
                    }
                    List<Location> locations = sqlHelper.selectInId(Location.class, locationIds, "description", true);
                    locations = filterActiveLocations(locations);
                    return locations;
                }
            }
        }
        return null;
    }

    /**
     * Always returns a new list. Null input gives an empty list.
     */
    private List<Locationtype> filterActiveLocationtypes(List<Locationtype> locationtypesOld) {
        List<Locationtype> locationtypesNew = new ArrayList<>();
        if(locationtypesOld != null) {
            for (Locationtype locationtype : locationtypesOld) {
                if (!locationtype.isInactive()) {
                    locationtypesNew.add(locationtype);
                }
            }
        }
        return locationtypesNew;
    }

    /**
     * Always returns a new list. Null input gives an empty list, which callers rely on to avoid
     * null checks.
     */
    private List<Location> filterActiveLocations(List<Location> locationsOld) {
        List<Location> locationsNew = new ArrayList<>();
        if(locationsOld != null) {
            for (Location location : locationsOld) {
                if (!location.isInactive()) {
                    locationsNew.add(location);
                }
            }
        }
        return locationsNew;
    }


    /**
     * A tag on a child location resolves to its parent, so scanning a child tag selects the parent
     * location. Null is returned when the tag is null or its location no longer exists.
     */
    public SimpleLocation getSimpleLocationByTag(long processingId, Locationtag locationtag) {
        SimpleLocation simpleLocation = null;
        if (locationtag != null) {
            Location location = sqlHelper.select(Location.class, locationtag.getLocation_id());
            if (location != null) {
                Location parentLocation = getParentLocation(location);
                if(parentLocation != null) {
                    location = parentLocation;
                }
                if(location != null) {
                    simpleLocation = toSimpleLocation(processingId, location);
                }
            }
        }
        return simpleLocation;
    }

    /**
     * A null barcode gives null. Otherwise the location id decoded from the barcode decides the
     * result.
     */
    public SimpleLocation getSimpleLocationByBarcode(long processingId, String barcode) {
        if(barcode != null) {
            long locationId = BarcodeUtils.getLocationId(barcode);
            return getSimpleLocationByLocationId(processingId, locationId);
        } else {
            return null;
        }
    }

    /**
     * Any negative id yields null without a query. Id 0 is still looked up.
     */
    public SimpleLocation getSimpleLocationByLocationId(long processingId, long locationId) {
        SimpleLocation simpleLocation = null;
        if(locationId > -1) {
            Location location = sqlHelper.select(Location.class, locationId);
            if (location != null) {
                simpleLocation = toSimpleLocation(processingId, location);
            }
        }
        return simpleLocation;
    }

}
