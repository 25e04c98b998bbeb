/*
 * Serves as the shared access point to the local SQLite store for recording working time and
 * harvested amounts per processing. Master-data reads (activities, crops, plantings, stocktypes,
 * locations, processingtypes) go through sqlHelper, and their description labels are swapped by
 * localizeLabel. A scan by tag or barcode is resolved to a PersonMobile, matched against that
 * person's newest open TimerecordRaw, and the record is either ended or a new one is started. Each
 * start or end writes a SimpleProtocolEntry and moves the TIMERECORD present/not_present counters
 * through SimpleStatisticDAO. Amount bookings add protocol entries, stock barcode scans and
 * AMOUNT_* sums, and a correction inserts a negated copy. The same helper and localizer serve
 * every call.
 */
package com.tormetra.base;

import android.content.Context;
import android.graphics.Color;
import com.tormetra.android.common.poji.Identifiable;
import com.tormetra.android.common.pojo.Presence;
import com.tormetra.android.common.pojo.PresenceAmount;
import com.tormetra.android.common.util.DatetimeUtils;
import com.tormetra.android.common.util.ModelUtils;
import com.tormetra.android.log.WiLog;
import com.tormetra.android.sqlite.WiSQLiteOpenHelper;
import com.tormetra.android.sqlite.stat.DeleteStatement;
import com.tormetra.base.db.SimpleStatisticDAO;
import com.tormetra.base.db.TimerecordDAO;
import com.tormetra.base.pojo.Activity;
import com.tormetra.base.pojo.ActivityCrop;
import com.tormetra.base.pojo.ActivityLocationtype;
import com.tormetra.base.pojo.ActivityProcessingtype;
import com.tormetra.base.pojo.Crop;
import com.tormetra.base.pojo.CropProcessingtype;
import com.tormetra.base.pojo.CropStocktype;
import com.tormetra.base.pojo.Field;
import com.tormetra.base.pojo.Harvestperiod;
import com.tormetra.base.pojo.Location;
import com.tormetra.base.pojo.Locationtag;
import com.tormetra.base.pojo.Locationtype;
import com.tormetra.base.pojo.PersonMobile;
import com.tormetra.base.pojo.Picktime;
import com.tormetra.base.pojo.Planting;
import com.tormetra.base.pojo.Plantingpart;
import com.tormetra.base.pojo.ProcessingStatistic;
import com.tormetra.base.pojo.Processingtype;
import com.tormetra.base.pojo.SettingMobile;
import com.tormetra.base.pojo.Stock;
import com.tormetra.base.pojo.Stocktype;
import com.tormetra.base.pojo.Stockuse;
import com.tormetra.base.pojo.TimerecordMobile;
import com.tormetra.base.pojo.Variety;
import com.tormetra.base.pojo.VarietyStocktype;
import com.tormetra.base.pojo.simple.ProcessingtypeActivation;
import com.tormetra.base.pojo.simple.SimpleAmount;
import com.tormetra.base.pojo.simple.SimpleBarcodeScan;
import com.tormetra.base.pojo.simple.SimpleBreak;
import com.tormetra.base.pojo.simple.SimpleCrop;
import com.tormetra.base.pojo.simple.SimpleField;
import com.tormetra.base.pojo.simple.SimpleLocation;
import com.tormetra.base.pojo.simple.SimpleLocationChange;
import com.tormetra.base.pojo.simple.SimpleLocationtype;
import com.tormetra.base.pojo.simple.SimplePlanting;
import com.tormetra.base.pojo.simple.SimplePlantingpartItem;
import com.tormetra.base.pojo.simple.SimplePlantingpartItemHistory;
import com.tormetra.base.pojo.simple.SimplePresenceCheck;
import com.tormetra.base.pojo.simple.SimplePresenceLocationChange;
import com.tormetra.base.pojo.simple.SimpleProcessing;
import com.tormetra.base.pojo.simple.SimpleProcessingEvent;
import com.tormetra.base.pojo.simple.SimpleProcessingpart;
import com.tormetra.base.pojo.simple.SimpleProtocolEntry;
import com.tormetra.base.pojo.simple.SimpleStatistic;
import com.tormetra.base.pojo.simple.SimpleStocktransfer;
import com.tormetra.base.pojo.simple.SimpleStocktype;
import com.tormetra.base.pojo.simple.SimpleStockuseStatistic;
import com.tormetra.base.pojo.simple.StocktypeActivation;
import com.tormetra.base.pojo.simple.StockuseLocationStatistic;
import com.tormetra.base.pojo.simple.StockusePersonStatistic;
import com.tormetra.base.pojo.simple.StockuseStatistic;
import com.tormetra.base.pojo.simple.StockuseStocktypeStatistic;
import com.tormetra.base.pojo.simple.TimerecordRaw;
import com.tormetra.base.pojo.simple.TimerecordRawStatus;
import com.tormetra.base.util.CropUtils;
import com.tormetra.base.util.PersonUtils;
import com.tormetra.base.util.ProtocolUtils;
import com.tormetra.base.util.StatisticUtils;
import com.tormetra.base.util.StockUtils;
import com.tormetra.base.util.TimerecordUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Data access for processings: stocktype activations, breaks, amounts, barcode scans and the
 * statistic sums kept next to them. Every write that changes an amount also adjusts the matching
 * statistic sum, so both must change together.
 *
 * Database access for stock use statistics, presence checks, location changes, picktimes and
 * processing statistics, all through sqlHelper.
 */
public class WibaseDatabaseController {

	private static final String LOGTAG = WibaseDatabaseController.class.getName();
	
	/**
	 * Every query and write goes through this helper. Only the private constructor sets it, so the
	 * public no-argument constructor leaves it null, and a controller that runs database methods
	 * has to come from getInstance.
	 */
	private WiSQLiteOpenHelper sqlHelper;
	/**
	 * Created on the first getInstance call and never replaced, so any helper passed on a later
	 * call is ignored.
	 */
	private static WibaseDatabaseController INSTANCE;
	/**
	 * Both localizeLabel overloads delegate here and pass sqlHelper along, so that description
	 * columns can be replaced by their localized text.
	 */
	private WibaseLocalizer wibaseLocalizer = new WibaseLocalizer();
	/**
	 * 1000 * 60 * 60 * 15 = 54,000,000 ms. The 15L makes the product a long.
	 * An open record older than this is not closed but replaced by a new one.
	 * Open records older than this are ignored by getLastIncompleteTimerecordRaw: 15 h =
	 * 54,000,000 ms, so a record started 16 hours ago no longer counts as open.
	 */
	private long maxMillisBetweenTimerecordStartAndEnd = 1000 * 60 * 60 * 15L; //max. 15 hours by default.
	
	/**
	 * Leaves sqlHelper null. getContext and every query dereference it, so an instance built this
	 * way cannot run the database methods.
	 */
	public WibaseDatabaseController() {
	}
	
	/**
	 * Reachable only through getInstance, which keeps a single controller bound to the first
	 * helper it receives.
	 */
	private WibaseDatabaseController(WiSQLiteOpenHelper sqlHelper){
		this.sqlHelper = sqlHelper;
	}
	
	/**
	 * TimerecordDAO and SimpleStatisticDAO take an Android Context rather than the helper, so the
	 * context is borrowed from the helper here.
	 */
	private Context getContext(){
		return getSqlHelper().getContext();
	}

	public WiSQLiteOpenHelper getSqlHelper() {
		return sqlHelper;
	}
	
	public long getMaxMillisBetweenTimerecordStartAndEnd() {
		return maxMillisBetweenTimerecordStartAndEnd;
	}

	/**
	 * getNextTimerecordRaw and getLastIncompleteTimerecordRaw read the field on every call, so a
	 * new value takes effect at once. For example, 8 hours is 28,800,000 ms.
	 */
	public void setMaxMillisBetweenTimerecordStartAndEnd(
			long maxMillisBetweenTimerecordStartAndEnd) {
		this.maxMillisBetweenTimerecordStartAndEnd = maxMillisBetweenTimerecordStartAndEnd;
	}

	/**
	 * Synchronized so that two threads racing on first use cannot create two controllers. After
	 * the first call the argument has no effect.
	 */
	public static synchronized WibaseDatabaseController getInstance(WiSQLiteOpenHelper sqlHelper){
		if(INSTANCE==null){
			INSTANCE = new WibaseDatabaseController(sqlHelper);
		}
		return INSTANCE;
	}

	/**
	 * Loads every Activity row, then replaces each description with its localized label for
	 * ACTIVITY_DESCRIPTION.
	 */
	public List<Activity> getActivities() {
		List<Activity> activities = sqlHelper.select(Activity.class);
		activities = localizeLabel(activities, Constants.LANGRESOURCE.ACTIVITY_DESCRIPTION);
		return activities;
	}
	
	public Activity getActivity(long activity_id) {
		Activity activity = sqlHelper.select(Activity.class, activity_id);
		activity = localizeLabel(activity, Constants.LANGRESOURCE.ACTIVITY_DESCRIPTION);
		return activity;
	}
	
	/**
	 * When several activities share the name, only the first row the helper returns is used. With
	 * no match, null is returned and the localizer is not called.
	 */
	public Activity getActivityByName(String name) {
		List<Activity> activities = sqlHelper.select(Activity.class, "name", "=", name);
		Activity activity = null;
		if (activities != null && !activities.isEmpty()) {
			activity = activities.get(0);
			activity = localizeLabel(activity, Constants.LANGRESOURCE.ACTIVITY_DESCRIPTION);
		}
		return activity;
	}
	
	/**
	 * Switches the processing to the activity's default processingtype and points its earliest
	 * activation at that type, so the period from the processing start belongs to that type.
	 */
	public void activateProcessingtypeByActivityId(SimpleProcessing simpleProcessing, long activity_id) {
		Activity activity = getActivity(activity_id);
		if (simpleProcessing != null && activity != null) {
			// A value of zero or less means the activity has no default, and nothing at all is
			// written.
			long processingtype_id = activity.getProcessingtypeDefault_id();
			if (processingtype_id > 0) {
				simpleProcessing.setProcessingtype_id(processingtype_id);
				// The new default type is stored on the processing row itself before the
				// activations are touched.
				sqlHelper.update(simpleProcessing);
				// Only the earliest activation by activefrom is reused. Later activations keep
				// their own processingtype.
				ProcessingtypeActivation processingtypeActivation = getFirstProcessingtypeActivation(simpleProcessing.getId());
				if (processingtypeActivation == null) {
					processingtypeActivation = new ProcessingtypeActivation();
					processingtypeActivation.setProcessing_id(simpleProcessing.getId());
					// A new activation starts at the processing's own start, so records from its
					// beginning fall under it.
					processingtypeActivation.setActivefrom(simpleProcessing.getStart());
					processingtypeActivation.setProcessingtype_id(processingtype_id);
					insertWithNextPositiveId(processingtypeActivation);
				} else {
					processingtypeActivation.setProcessingtype_id(processingtype_id);
					updateOrInsert(processingtypeActivation);
				}
			}
		}
	}
	
	/**
	 * Narrows the processingtypes to those linked to the activity through ActivityProcessingtype,
	 * plus the activity's default. Any missing piece (an id of zero or less, an unknown activity,
	 * or no link rows) falls back to every processingtype.
	 */
	public List<Processingtype> getProcessingtypesByActivityId(long activity_id){
		if (activity_id > 0) {
			Activity activity = getActivity(activity_id);
			if (activity != null) {
				List<ActivityProcessingtype> activityProcessingtypes = sqlHelper.select(ActivityProcessingtype.class, "activity_id", "=", "" + activity_id);
				if (activityProcessingtypes != null && !activityProcessingtypes.isEmpty()) {
					List<String> processingtypeIds = new ArrayList<>();
					for (ActivityProcessingtype activityProcessingtype : activityProcessingtypes) {
						processingtypeIds.add("" + activityProcessingtype.getProcessingtype_id());
					}
					if (!processingtypeIds.isEmpty()) {
						// The default type is added so it is offered even when no link row names
						// it. If a link already names it, the id only appears twice inside the IN
						// list.
						processingtypeIds.add("" + activity.getProcessingtypeDefault_id());
						List<Processingtype> processingtypes = sqlHelper.selectInId(Processingtype.class, processingtypeIds);
						processingtypes = localizeLabel(processingtypes, Constants.LANGRESOURCE.PROCESSINGTYPE_DESCRIPTION);
						// Uses the same natural ordering as getProcessingtypes, so both paths
						// return lists in one order.
						Collections.sort(processingtypes);
						return processingtypes;
					}
				}
			}
		}
		return getProcessingtypes();
	}

	/**
	 * Compares each id as a decimal string against the exclusions. For example, type 7 is dropped
	 * when the list holds "7". The exclusion list must not be null once any type is found. An
	 * empty first result gives an empty list.
	 */
	public List<Processingtype> getProcessingtypesByActivityId(long activity_id, List<String> excludedProcessingtypeIds) {
		List<Processingtype> processingtypes = getProcessingtypesByActivityId(activity_id);
		if (processingtypes != null && !processingtypes.isEmpty()) {
			List<Processingtype> filteredProcessingtypes = new ArrayList<>();
			for (Processingtype processingtype : processingtypes) {
				boolean exclude = false;
				for (String excludedProcessingtypeId : excludedProcessingtypeIds) {
					if (("" + processingtype.getId()).equals(excludedProcessingtypeId)) {
						exclude = true;
						break;
					}
				}
				if (!exclude) {
					filteredProcessingtypes.add(processingtype);
				}
			}
			return filteredProcessingtypes;
		}
		return new ArrayList<>();
	}
	
	public List<Crop> getCrops() {
		List<Crop> crops = sqlHelper.select(Crop.class);
		crops = localizeLabel(crops, Constants.LANGRESOURCE.CROP_DESCRIPTION);
		return crops;
	}
	
	/**
	 * processing_id only stamps each SimpleCrop built by CropUtils. Nothing is written to the
	 * database.
	 */
	public List<SimpleCrop> getCropsAsSimpleCrops(long processing_id) {
		return CropUtils.toSimpleCrops(processing_id, getCrops());
	}

	/**
	 * Follows ActivityCrop links to Crop rows. With no links it returns an empty list, unlike
	 * getProcessingtypesByActivityId, which falls back to all types.
	 */
	public List<Crop> getCropsByActivityId(long activity_id) {
		List<ActivityCrop> activityCrops = sqlHelper.select(ActivityCrop.class, "activity_id", "=", "" + activity_id);
		if (activityCrops != null && !activityCrops.isEmpty()) {
			List<String> cropIds = new ArrayList<>();
			for (ActivityCrop activityCrop : activityCrops) {
				cropIds.add("" + activityCrop.getCrop_id());
			}
			if (!cropIds.isEmpty()) {
				List<Crop> crops = sqlHelper.selectInId(Crop.class, cropIds);
				crops = localizeLabel(crops, Constants.LANGRESOURCE.CROP_DESCRIPTION);
				return crops;
			}
		}
		return new ArrayList<>();
	}
	
	public List<SimpleCrop> getCropsByActivityIdAsSimpleCrops(long processing_id, long activity_id) {
		return CropUtils.toSimpleCrops(processing_id, getCropsByActivityId(activity_id));
	}
	
	public SimpleCrop getCropAsSimpleCrop(long processing_id, long crop_id) {
		return CropUtils.toSimpleCrop(processing_id, sqlHelper.select(Crop.class, crop_id));
	}

	/**
	 * Reads the crops already stored for a processing, whereas getCropsAsSimpleCrops builds fresh
	 * ones from master data.
	 */
	public List<SimpleCrop> getSimpleCrops(long processing_id) {
		List<SimpleCrop> simpleCrops = sqlHelper.select(SimpleCrop.class, "processing_id = ?", new String[]{"" + processing_id});
		simpleCrops = localizeLabel(simpleCrops, Constants.LANGRESOURCE.SIMPLECROP_DESCRIPTION);
		return simpleCrops;
	}

	/**
	 * Gathers the plantings of all given fields in one IN query and keeps those valid now. Null or
	 * empty fields still give an empty list, because filterValidPlantings turns null into an empty
	 * list.
	 */
	public List<Planting> getPlantings(List<Field> fields){
		List<Planting> plantings = null;
		if (fields != null && !fields.isEmpty()) {
			List<String> fieldIds = new ArrayList<>();
			for (Field field : fields) {
				fieldIds.add("" + field.getId());
			}
			plantings = sqlHelper.selectIn(Planting.class, "field_id", fieldIds);
		}
		plantings = filterValidPlantings(plantings, false);
		return plantings;
		
	}
	
	/**
	 * A single-field version of the lookup above, with the same validity filter applied.
	 */
	public List<Planting> getPlantings(long field_id){
		List<Planting> plantings = sqlHelper.select(Planting.class, "field_id", "=", "" + field_id);
		plantings = filterValidPlantings(plantings, false);
		return plantings;
	}
	
	/**
	 * Uses the helper's single-row select on location_id. No validity filter is applied here,
	 * unlike getPlantings.
	 */
	public Planting getPlantingByLocationId(long location_id) {
		Planting planting = sqlHelper.select(Planting.class, "location_id", "" + location_id);
		return planting;
	}
	
	/**
	 * Chains location to planting to variety. A missing link at any step yields null.
	 */
	public Variety getVarietyByLocationId(long location_id) {
		Planting planting = getPlantingByLocationId(location_id);
		if (planting != null) {
			Variety variety = sqlHelper.select(Variety.class, planting.getVariety_id());
			if (variety != null) {
				variety = localizeLabel(variety, Constants.LANGRESOURCE.VARIETY_DESCRIPTION);
				return variety;
			}
		}
		return null;
	}
	
	/**
	 * Extends the chain by one step, to the crop of that variety, with the same null result when a
	 * link is missing.
	 */
	public Crop getCropByLocationId(long location_id) {
		Variety variety = getVarietyByLocationId(location_id);
		if (variety != null) {
			Crop crop = sqlHelper.select(Crop.class, variety.getCrop_id());
			if (crop != null) {
				crop = localizeLabel(crop, Constants.LANGRESOURCE.CROP_DESCRIPTION);
				return crop;
			}
		}
		return null;
	}
	
	/**
	 * processing_id only stamps the result. Returns null when no crop is found along the chain.
	 */
	public SimpleCrop getCropByLocationIdAsSimpleCrop(long processing_id, long location_id) {
		Crop crop = getCropByLocationId(location_id);
		if (crop != null) {
			SimpleCrop simpleCrop = CropUtils.toSimpleCrop(processing_id, crop);
			return simpleCrop;
		}
		return null;
	}

	/**
	 * Declared as Object, although the value is always a List<SimplePlanting>, so callers have to
	 * cast. The lang argument becomes the prefix of every plantingpart item.
	 */
	public Object getSimplePlantings(List<Field> fields, String lang){
		List<Planting> plantings = getPlantings(fields);
		List<SimplePlanting> simplePlantings = new ArrayList<>();
		// Runs one plantingpart query per planting.
		for(Planting planting : plantings) {
			List<Plantingpart> plantingparts = getPlantingparts(planting.getId());
			SimplePlanting simplePlanting = toSimplePlanting(planting, plantingparts, lang);
			simplePlantings.add(simplePlanting);
		}
		return simplePlantings;
	}
	
	public List<SimplePlanting> getSimplePlantings(long field_id, String lang){
		List<Planting> plantings = getPlantings(field_id);
		List<SimplePlanting> simplePlantings = new ArrayList<>();
		for(Planting planting : plantings) {
			List<Plantingpart> plantingparts = getPlantingparts(planting.getId());
			SimplePlanting simplePlanting = toSimplePlanting(planting, plantingparts, lang);
			simplePlantings.add(simplePlanting);
		}
		return simplePlantings;
	}
	
	/**
	 * Never returns null, so the loops in toSimplePlanting and setPlantingpartItems can iterate
	 * over the result directly.
	 */
	public List<Plantingpart> getPlantingparts(long planting_id){
		List<Plantingpart> plantingparts = sqlHelper.select(Plantingpart.class, "planting_id", "=", "" + planting_id);
		if(plantingparts==null){
			plantingparts = new ArrayList<>();
		}
		return plantingparts;
	}
	
	/**
	 * A planting is valid now if valid_from is set and not in the future and valid_til is 0 or not
	 * yet past, or if valid_from is 0 and valid_til is not yet past. Example at now = 1,000: from
	 * 500 with til 0 is kept, from 0 with til 2,000 is kept, from 0 with til 0 is dropped, and
	 * from 1,500 is dropped.
	 */
	private List<Planting> filterValidPlantings(List<Planting> plantings, boolean useHarvestperiodInsteadOfPlanting) {
		List<Planting> validPlantings = new ArrayList<>();
		if (plantings != null && !plantings.isEmpty()) {
			long millis = DatetimeUtils.currentTimeMillisUTC();
			for (Planting planting : plantings) {
				if (planting.getValid_from() > 0 && planting.getValid_from() <= millis && (planting.getValid_til() == 0 || planting.getValid_til() >= millis)) {
					validPlantings.add(planting);
				} else if (planting.getValid_from() == 0 && planting.getValid_til() >= millis) {
					validPlantings.add(planting);
				}
			}
		}
		// The harvest period check only narrows a list that is already valid by date.
		if (useHarvestperiodInsteadOfPlanting) {
			return filterValidPlantingsByHarvestperiod(validPlantings);
		}
		return validPlantings;
	}
	
	/**
	 * A planting stays when any of its Harvestperiod rows covers now, using the same from/til
	 * rules as filterValidPlantings. With no Harvestperiod rows at all, the result is empty.
	 */
	private List<Planting> filterValidPlantingsByHarvestperiod(List<Planting> plantings) {
		List<Planting> validPlantings = new ArrayList<>();
		if (plantings != null && !plantings.isEmpty()) {
			List<Harvestperiod> harvestperiods = sqlHelper.select(Harvestperiod.class);
			if (harvestperiods != null && !harvestperiods.isEmpty()) {
				long millis = DatetimeUtils.currentTimeMillisUTC();
				for (Planting planting : plantings) {
					for (Harvestperiod harvestperiod : harvestperiods) {
						// Every period is scanned for each planting. The breaks stop at the first
						// covering period, so a planting is added at most once.
						if (planting.getId() == harvestperiod.getPlanting_id()) {
							if (harvestperiod.getPeriodfrom() > 0 && harvestperiod.getPeriodfrom() <= millis && (harvestperiod.getPeriodtil() == 0 || harvestperiod.getPeriodtil() >= millis)) {
								validPlantings.add(planting);
								break;
							} else if (harvestperiod.getPeriodfrom() == 0 && harvestperiod.getPeriodtil() >= millis) {
								validPlantings.add(planting);
								break;
							}
						}
					}
				}
			}
		}
		return validPlantings;
	}
	
	public PersonMobile getPersonMobile(long person_id) {
		PersonMobile personMobile = sqlHelper.select(PersonMobile.class, person_id);
		return personMobile;
	}
	
	/**
	 * Treats the identifier as a tag, exactly like getPersonMobileByTag.
	 */
	public PersonMobile getPersonMobile(String identifier) {
		return getPersonMobileByTagOrBarcode(true, identifier);
	}
	
	public PersonMobile getPersonMobileByTag(String tag) {
		return getPersonMobileByTagOrBarcode(true, tag);
	}
	
	/**
	 * The barcode is not matched as text. BarcodeUtils extracts a person id from it, and the row
	 * is fetched by that id.
	 */
	public PersonMobile getPersonMobileByBarcode(String barcode) {
		return getPersonMobileByTagOrBarcode(false, barcode);
	}
	
	/**
	 * Barcodes that yield no person id (-1) are skipped, and if none remain the result is an empty
	 * list. Unlike the tag lookups, rows are not reduced by synclogId.
	 */
	public List<PersonMobile> getPersonMobilesByBarcodes(List<String> barcodes) {
		if (barcodes != null && !barcodes.isEmpty()) {
			List<String> personIds = new ArrayList<>();
			for (String barcode : barcodes) {
				long person_id = BarcodeUtils.getPersonId(barcode);
				if (person_id > -1) {
					personIds.add("" + person_id);
				}
			}
			if (!personIds.isEmpty()) {
				return sqlHelper.selectInId(PersonMobile.class, personIds);
			}
		}
		return new ArrayList<>();
	}
	
	/**
	 * Tries the tag first. The barcode is only used when the tag is empty or matches nobody.
	 */
	private PersonMobile getPersonMobileByTagOrBarcode(String tag, String barcode) {
		PersonMobile personMobile = null;
		if (tag != null && !tag.isEmpty()) {
			personMobile = getPersonMobileByTagOrBarcode(true, tag);
		}
		if (personMobile == null && barcode != null && !barcode.isEmpty()) {
			personMobile = getPersonMobileByTagOrBarcode(false, barcode);
		}
		return personMobile;
	}
	
	/**
	 * Several rows may share a tag or an id. The row with the highest synclogId wins, so rows with
	 * synclogIds 10 and 12 give the one with 12. On a tie the first row is kept, because the
	 * comparison is strict.
	 */
	private PersonMobile getPersonMobileByTagOrBarcode(boolean search4Tag, String identifier) {
		PersonMobile personMobile = null;

		List<PersonMobile> personMobiles = null;
		if (search4Tag) {
			personMobiles = sqlHelper.select(PersonMobile.class, "tag", "=", identifier);
		} else {
			// A barcode without a person id leaves personMobiles null, so the method returns null.
			long person_id = BarcodeUtils.getPersonId(identifier);
			if (person_id > -1) {
				personMobiles = sqlHelper.select(PersonMobile.class, "id", "=", "" + person_id);
			}
		}
		if (personMobiles != null && !personMobiles.isEmpty()) {
			WiLog.d(LOGTAG, "FOUND " + personMobiles.size());
			for (PersonMobile p : personMobiles) {
				WiLog.d(LOGTAG, " " + p.getFirstname() + " " + p.getLastname());
				if (personMobile == null || personMobile.getSynclogId() < p.getSynclogId()) {
					if (personMobile != null) {
						WiLog.d(LOGTAG, " " + p.getFirstname() + " " + p.getLastname() + " IS NEWER THAN " + personMobile.getFirstname() + " " + personMobile.getLastname());				
					}
					personMobile = p;
				}
			}
		}
		
		return personMobile;
	}
	
	/**
	 * The record decides the lookup order: a positive person_id first, then its tag, then its
	 * barcode. Returns null when none of these is set.
	 */
	public PersonMobile getPersonMobileByTimerecordRaw(TimerecordRaw timerecordRaw) {
		if (timerecordRaw != null) {
			long person_id = timerecordRaw.getPerson_id();
			if (person_id > 0) {
				return getPersonMobile(person_id);
			} else {
				String tag = timerecordRaw.getTag();
				if (tag != null && !tag.isEmpty()) {
					return getPersonMobileByTag(tag);
				} else {
					String barcode = timerecordRaw.getBarcode();
					if (barcode != null && !barcode.isEmpty()) {
						return getPersonMobileByBarcode(barcode);
					}					
				}
			}
		}
		return null;
	}
	
	/**
	 * Fetches every person for the tags in one IN query, then keeps one person per tag: the one
	 * with the highest synclogId. Persons without a tag are dropped. The result follows HashMap
	 * order, not the order of the tags passed in.
	 */
	public List<PersonMobile> getPersonMobileByTaglist(List<String> tags) {
		List<PersonMobile> list = new ArrayList<>();
		
		// The start and end times only feed the debug log lines. They do not affect the result.
		long start = DatetimeUtils.currentTimeMillisUTC();
		List<PersonMobile> personMobiles = sqlHelper.selectIn(PersonMobile.class, "tag", tags);
		long end = DatetimeUtils.currentTimeMillisUTC();
		WiLog.d(LOGTAG, "MILLIS NEEDED FOR SELECT OF " + personMobiles.size() + " PersonMobile: " + (end-start));
		
		start = DatetimeUtils.currentTimeMillisUTC();
		if (personMobiles != null && !personMobiles.isEmpty()) {
			WiLog.d(LOGTAG, "FOUND LIST " + personMobiles.size());
			Map<String, PersonMobile> personMobilesByTag = new HashMap<>();
			for (PersonMobile p : personMobiles) {
				if (p.getTag() != null) {
					WiLog.d(LOGTAG, " " + p.getFirstname() + " " + p.getLastname());
					if (!personMobilesByTag.containsKey(p.getTag())) {
						personMobilesByTag.put(p.getTag(), p);
					} else {
						PersonMobile pExisting = personMobilesByTag.get(p.getTag());
						if (pExisting.getSynclogId() < p.getSynclogId()) {
							WiLog.d(LOGTAG, " " + p.getFirstname() + " " + p.getLastname() + " IS NEWER THAN " + pExisting.getFirstname() + " " + pExisting.getLastname());				
							personMobilesByTag.put(p.getTag(), p);
						}
					}
				}
			}
			if (!personMobilesByTag.isEmpty()) {
				WiLog.d(LOGTAG, "REDUCED LIST TO " + personMobilesByTag.size());
				for (PersonMobile p : personMobilesByTag.values()) {
					list.add(p);
				}	
			}
		}
		end = DatetimeUtils.currentTimeMillisUTC();
		WiLog.d(LOGTAG, "MILLIS NEEDED FOR FILTER OF " + personMobiles.size() + " PersonMobile: " + (end-start));
		
		return list;
	}
	
	@Deprecated
	public List<Presence> getLastTimerecordsAsPresences(long processing_id, List<String> excludedTags) {
		List<TimerecordRaw> timerecordRaws;
		SimpleProcessing simpleProcessing = getSimpleProcessing(processing_id);
		if (simpleProcessing != null) {
			List<ProcessingtypeActivation> processingtypeActivations = getProcessingtypeActivations(processing_id);
			if (processingtypeActivations != null && !processingtypeActivations.isEmpty()) {
				// Adds one placeholder per activation, joined by commas. The argument array holds
				// start, remoterecord and then the activation ids in order, so 3 activations give
				// 5 arguments.
				StringBuffer where = new StringBuffer("start >= ? AND remoterecord = ? AND processingtypeactivation_id IN (");
				String[] whereArgs = new String[2 + processingtypeActivations.size()];
				whereArgs[0] = simpleProcessing.getStart() + "";
				whereArgs[1] = "0";
				boolean first = true;
				int i = 2;
				for (ProcessingtypeActivation processingtypeActivation : processingtypeActivations) {
					if (first) {
						first = false;
					} else {
						where.append(",");
					}
					where.append("?");
					whereArgs[i++] = processingtypeActivation.getId() + "";
				}
				where.append(")");
				timerecordRaws = sqlHelper.select(TimerecordRaw.class, where.toString(), whereArgs);
			} else {
				timerecordRaws = sqlHelper.select(TimerecordRaw.class, "start >= ? AND remoterecord = ?", new String[]{simpleProcessing.getStart() + "", "0"});
			}
			timerecordRaws = TimerecordUtils.filterByNotInTags(timerecordRaws, excludedTags);
		} else {
			timerecordRaws = sqlHelper.selectNotIn(TimerecordRaw.class, "tag", excludedTags);
		}
		timerecordRaws = TimerecordUtils.filterToLastByTag(timerecordRaws);
		List<Presence> presences = timerecordRaws2Presences(processing_id, timerecordRaws);
		Collections.sort(presences);
		return presences;
	}
	
	/**
	 * Sorts records by the identity that matches them: a positive person_id, else a tag, else a
	 * barcode. Records with none of these are dropped. Each group keeps its last record per key
	 * and becomes presences, and the combined list is sorted.
	 */
	public List<Presence> getLastTimerecordsAsPresences(long processing_id) {
		List<TimerecordRaw> timerecordRaws;
		SimpleProcessing simpleProcessing = getSimpleProcessing(processing_id);
		if (simpleProcessing != null) {
			timerecordRaws = getTimerecordRawsBySimpleProcessing(simpleProcessing);
		} else {
			// Without a processing, every TimerecordRaw row, local or remote, is considered.
			timerecordRaws = sqlHelper.select(TimerecordRaw.class);
		}
		
		List<TimerecordRaw> timerecordRawsByPersonId = new ArrayList<>();
		List<TimerecordRaw> timerecordRawsByTag = new ArrayList<>();
		List<TimerecordRaw> timerecordRawsByBarcode = new ArrayList<>();
		for (TimerecordRaw timerecordRaw : timerecordRaws) {
			if (timerecordRaw.getPerson_id() > 0) {
				timerecordRawsByPersonId.add(timerecordRaw);
			} else {
				String tag = timerecordRaw.getTag();
				if (tag != null && !tag.isEmpty()) {
					timerecordRawsByTag.add(timerecordRaw);
				} else {
					String barcode = timerecordRaw.getBarcode();
					if (barcode != null && !barcode.isEmpty()) {
						timerecordRawsByBarcode.add(timerecordRaw);
					}
				}				
			}
		}
		
		timerecordRawsByPersonId = TimerecordUtils.filterToLastByPersonId(timerecordRawsByPersonId);
		timerecordRawsByTag = TimerecordUtils.filterToLastByTag(timerecordRawsByTag);
		timerecordRawsByBarcode = TimerecordUtils.filterToLastByBarcode(timerecordRawsByBarcode);

		List<Presence> presences = new ArrayList<>();
		presences.addAll(timerecordRaws2PresencesByPersonId(processing_id, timerecordRawsByPersonId));
		presences.addAll(timerecordRaws2PresencesByTag(processing_id, timerecordRawsByTag));
		presences.addAll(timerecordRaws2PresencesByBarcode(processing_id, timerecordRawsByBarcode));

		Collections.sort(presences);
		return presences;
	}


    public List<TimerecordRaw> getTimerecordRawsBySimpleProcessing(SimpleProcessing simpleProcessing){
        return getTimerecordRawsBySimpleProcessing(simpleProcessing, null);
    }

    /**
     * With processingtypeId, only activations of that type are used. When no activation qualifies,
     * the query widens to all local records since the processing start instead of returning
     * nothing.
     */
    public List<TimerecordRaw> getTimerecordRawsBySimpleProcessing(SimpleProcessing simpleProcessing, Long processingtypeId) {
        List<ProcessingtypeActivation> activations = null;
        if(processingtypeId != null){
            activations = getProcessingtypeActivations(simpleProcessing.getId(), processingtypeId);
        }
        else {
            activations = getProcessingtypeActivations(simpleProcessing.getId());
        }
        List<TimerecordRaw> timerecordRaws = null;
        if(activations == null || activations.isEmpty()){
            timerecordRaws = sqlHelper.select(TimerecordRaw.class, "start >= ? AND remoterecord = ?", new String[]{""+simpleProcessing.getStart(), "0"});
        }
        else {
            //select only raws which matches one of the activations
            StringBuffer where = new StringBuffer("start >= ? AND remoterecord = ? AND processingtypeactivation_id IN (");
            String[] whereValues = new String[(1+1+activations.size())];
            whereValues[0] = ""+simpleProcessing.getStart();
            whereValues[1] = "0";
            int i = 2;
            // a marks the first placeholder. It starts at 1 so that no comma comes before the
            // first ?, and it becomes 0 after that.
            int a = 1;
            for(ProcessingtypeActivation activation : activations){
                if(a == 0){
                    where.append(",");
                }
                where.append("?");
                whereValues[i] = ""+activation.getId();
                i++;
                a = 0;
            }
            where.append(")");
            timerecordRaws = sqlHelper.select(TimerecordRaw.class, where.toString(), whereValues);
        }
        return timerecordRaws;
    }

    /**
     * Matches the given timerecordRaw-list with the PersonMobile-List in the sqlite-db and returns them as presences.
     */
    public List<Presence> timerecordRaws2Presences(long processingId, List<TimerecordRaw> timerecordRaws){

        List<Presence> presences = new ArrayList<>();

        if( ! (timerecordRaws==null||timerecordRaws.isEmpty())){

            List<String> tag_list = new ArrayList<>();
            for(TimerecordRaw timerecordRaw : timerecordRaws){
                tag_list.add(timerecordRaw.getTag());
            }
            List<PersonMobile> personMobiles = getPersonMobileByTaglist(tag_list);
            if(personMobiles == null){
                personMobiles = new ArrayList<>();
            }

            int counter = 0;//temp id for unknown persons
            for(TimerecordRaw timerecordRaw : timerecordRaws){
                Presence presence = new Presence();
                presence.setTag(timerecordRaw.getTag());
                boolean found = false;
                for(PersonMobile personMobile : personMobiles){
                    // getTag() is never null here, because getPersonMobileByTaglist only returns
                    // persons that have a tag.
                    if(personMobile.getTag().equals(timerecordRaw.getTag())){
                        found = true;
                        presence = PersonUtils.toPresence(personMobile);
                        break;
                    }
                }
                if(!found){
                    presence.setId(counter);
                    counter--;
                }
                applyTimerecordInfo(processingId, timerecordRaw, presence);
                presences.add(presence);
            }
        }
        return presences;
    }

    /**
     * Loads all persons with one id IN query. The record's tag and barcode are copied after
     * conversion, so they replace anything toPresence set.
     */
    private List<Presence> timerecordRaws2PresencesByPersonId(long processingId, List<TimerecordRaw> timerecordRaws){

        List<Presence> presences = new ArrayList<>();

        if( ! (timerecordRaws==null||timerecordRaws.isEmpty())){

            List<String> person_id_list = new ArrayList<>();
            for(TimerecordRaw timerecordRaw : timerecordRaws){
                person_id_list.add(""+timerecordRaw.getPerson_id());
            }
            List<PersonMobile> personMobiles = sqlHelper.selectInId(PersonMobile.class, person_id_list);
            if(personMobiles == null){
                personMobiles = new ArrayList<>();
            }

            int counter = 0;//temp id for unknown persons
            for(TimerecordRaw timerecordRaw : timerecordRaws) {
                Presence presence = new Presence();
                boolean found = false;
                for (PersonMobile personMobile : personMobiles) {
                    if (personMobile.getId() == timerecordRaw.getPerson_id()) {
                        found = true;
                        presence = PersonUtils.toPresence(personMobile);
                        break;
                    }
                }
                // Copied after the person lookup, so the presence always shows the identifiers
                // that were actually scanned.
                presence.setTag(timerecordRaw.getTag());
                presence.setBarcode(timerecordRaw.getBarcode());
                if(!found){
                    presence.setId(counter);
                    counter--;
                }
                applyTimerecordInfo(processingId, timerecordRaw, presence);
                presences.add(presence);
            }
        }
        return presences;
    }

    /**
     * Looks persons up by tag, reduced by synclogId, and gives unknown tags placeholder ids 0, -1,
     * -2 and so on, just like the person-id variant.
     */
    public List<Presence> timerecordRaws2PresencesByTag(long processingId, List<TimerecordRaw> timerecordRaws){
        List<Presence> presences = new ArrayList<>();
        if( ! (timerecordRaws==null||timerecordRaws.isEmpty())) {

            List<String> tag_list = new ArrayList<>();
            for(TimerecordRaw timerecordRaw : timerecordRaws){
                tag_list.add(timerecordRaw.getTag());
            }

            List<PersonMobile> personMobiles = getPersonMobileByTaglist(tag_list);
            if(personMobiles == null){
                personMobiles = new ArrayList<>();
            }

            int counter = 0;//temp id for unknown persons
            for(TimerecordRaw timerecordRaw : timerecordRaws) {
                Presence presence = new Presence();

                boolean found = false;
                for(PersonMobile personMobile : personMobiles){
                    if(personMobile.getTag().equals(timerecordRaw.getTag())){
                        found = true;
                        presence = PersonUtils.toPresence(personMobile);
                        break;
                    }
                }

                presence.setTag(timerecordRaw.getTag());
                presence.setBarcode(timerecordRaw.getBarcode());
                if(!found){
                    presence.setId(counter);
                    counter--;
                }
                applyTimerecordInfo(processingId, timerecordRaw, presence);
                presences.add(presence);
            }
        }
        return presences;
    }

    /**
     * Resolves persons through the person ids inside the barcodes. A barcode with no extractable
     * id never matches and gets a placeholder id.
     */
    public List<Presence> timerecordRaws2PresencesByBarcode(long processingId, List<TimerecordRaw> timerecordRaws){
        List<Presence> presences = new ArrayList<>();
        if( ! (timerecordRaws==null||timerecordRaws.isEmpty())) {

            List<String> barcode_list = new ArrayList<>();
            for(TimerecordRaw timerecordRaw : timerecordRaws){
                barcode_list.add(timerecordRaw.getBarcode());
            }

            List<PersonMobile> personMobiles = getPersonMobilesByBarcodes(barcode_list);
            if(personMobiles == null){
                personMobiles = new ArrayList<>();
            }

            int counter = 0;//temp id for unknown persons
            for(TimerecordRaw timerecordRaw : timerecordRaws) {
                Presence presence = new Presence();
                boolean found = false;
                for(PersonMobile personMobile : personMobiles){
                    // The id is extracted again for each candidate person, once per pass of the
                    // inner loop.
                    long person_id = BarcodeUtils.getPersonId(timerecordRaw.getBarcode());
                    if(person_id > -1 && (personMobile.getId() == person_id)){
                        found = true;
                        presence = PersonUtils.toPresence(personMobile);
                        break;
                    }
                }

                presence.setTag(timerecordRaw.getTag());
                presence.setBarcode(timerecordRaw.getBarcode());
                if(!found){
                    presence.setId(counter);
                    counter--;
                }
                applyTimerecordInfo(processingId, timerecordRaw, presence);
                presences.add(presence);
            }
        }
        return presences;
    }

    public Presence getLastTimerecordAsPresence(long processingId, String tag, String barcode){
        return getLastTimerecordAsPresence(processingId, tag, barcode, 0);
    }

    /**
     * @param filterMode 0 = no filter, 1 = filter by processingtypeactivations, 2 = filter by location id
     */
    public Presence getLastTimerecordAsPresence(long processingId, String tag, String barcode, int filterMode){

        Presence presence = new Presence();
        presence.setId(-1);

        PersonMobile personMobile = null;
        if(tag != null && !tag.isEmpty()){
            personMobile = getPersonMobileByTag(tag);
        }
        else if(barcode != null && !barcode.isEmpty()){
            personMobile = getPersonMobileByBarcode(barcode);
        }
        if(personMobile != null){
            presence = PersonUtils.toPresence(personMobile);
        }
        presence.setTag(tag);
        presence.setBarcode(barcode);

        TimerecordRaw lastTimerecordRaw = getLastTimerecordRaw(processingId, tag, barcode, filterMode);
        applyTimerecordInfo(processingId, lastTimerecordRaw, presence);

        return presence;
    }

    /**
     * Works like getLastTimerecordAsPresence but uses the record getNextTimerecordRaw would
     * produce, which is not saved, and copies the multiprocessing flag onto the presence.
     */
    public Presence getNextTimerecordAsPresence(long processingId, String tag, String barcode, boolean checkMultiprocessing){

        Presence presence = new Presence();
        presence.setId(-1);

        PersonMobile personMobile = null;
        if(tag != null && !tag.isEmpty()){
            personMobile = getPersonMobileByTag(tag);
        }
        else if(barcode != null && !barcode.isEmpty()){
            personMobile = getPersonMobileByBarcode(barcode);
        }
        if(personMobile != null){
            presence = PersonUtils.toPresence(personMobile);
        }
        presence.setTag(tag);
        presence.setBarcode(barcode);
        TimerecordRaw nextTimerecordRaw = getNextTimerecordRaw(processingId, tag, barcode, checkMultiprocessing);
        applyTimerecordInfo(processingId, nextTimerecordRaw, presence);

        presence.setMultiprocessing(checkMultiprocessing);

        return presence;
    }

    /**
     * Picks the column to match on: person_id when the tag or barcode resolves to a person,
     * otherwise the raw tag or barcode. filterMode 1 adds an activation IN filter and returns null
     * when there are no activations. Mode 2 adds location_id and returns null when no location is
     * known. Other values add no filter.
     */
    public TimerecordRaw getLastTimerecordRaw(long processingId, String tag, String barcode, int filterMode) {
        TimerecordRaw lastTimerecordRaw = null;
        String key = null;
        String value = null;
        // The tag takes precedence. The barcode is only considered when the tag is null or empty.
        if(tag != null && !tag.isEmpty()){
            PersonMobile personMobile = getPersonMobileByTag(tag);
            if(personMobile != null) {
                key = "person_id";
                value = "" + personMobile.getId();
            }
            else {
                key = "tag";
                value = tag;
            }
        }
        else if(barcode != null && !barcode.isEmpty()) {
            PersonMobile personMobile = getPersonMobileByBarcode(barcode);
            if(personMobile != null) {
                key = "person_id";
                value = "" + personMobile.getId();
            }
            else {
                key = "barcode";
                value = barcode;
            }
        }

        // With neither tag nor barcode, no query runs and null is returned.
        if(key != null && value != null) {
            String where = key + " = ?";
            String[] whereValues = null;
            whereValues = new String[]{value};
            if(filterMode == 1){
                //filter by processingtypeactivations
                List<ProcessingtypeActivation> activations = getProcessingtypeActivations(processingId);
                if (activations != null && !activations.isEmpty()) {
                    StringBuffer buffer = new StringBuffer();
                    buffer.append(where);
                    // The argument array is rebuilt as the match value followed by one activation
                    // id per placeholder.
                    whereValues = new String[1 + activations.size()];
                    whereValues[0] = value;
                    buffer.append(" AND processingtypeactivation_id IN (");
                    int i = 1;
                    int a = 1;
                    for (ProcessingtypeActivation activation : activations) {
                        if (a == 0) {
                            buffer.append(",");
                        }
                        buffer.append("?");
                        whereValues[i] = "" + activation.getId();
                        i++;
                        a = 0;
                    }
                    buffer.append(")");
                    where = buffer.toString();
                } else {
                    //no activations -> no timerecords found
                    return null;
                }
            }
            else if(filterMode == 2){
                //filter by location id
                long locationId = getLocationId(processingId);
                if(locationId > 0){
                    StringBuffer buffer = new StringBuffer();
                    buffer.append(where);
                    buffer.append(" AND ");
                    buffer.append("location_id = ?");
                    whereValues = new String[2];
                    whereValues[0] = value;
                    whereValues[1] = ""+locationId;
                    where = buffer.toString();
                }
                else {
                    //no location-id found
                    return null;
                }
            }
            // The highest start picks the newest record, whether it is finished or still open.
            lastTimerecordRaw = sqlHelper.selectHighest(TimerecordRaw.class, "start", where, whereValues);
        }

        return lastTimerecordRaw;
    }


    /**
     * Returns the last timerecord with its end set to now, or a new timerecord starting now if there is no open
     * last timerecord, the open one is too old or (with checkMultiprocessing) it is active in another processing.
     */
    public TimerecordRaw getNextTimerecordRaw(long processingId, String tag, String barcode, boolean checkMultiprocessing) {

        PersonMobile personMobile = getPersonMobileByTagOrBarcode(tag, barcode);
        TimerecordRaw lastTimerecordRaw = getLastTimerecordRaw(processingId, tag, barcode, 0);
        // Evaluated only when checkMultiprocessing is set. Otherwise it is false.
        boolean isActiveInOtherProcessing = checkMultiprocessing ? isTimerecordActiveInOtherProcessing(processingId, tag, barcode) : false;

        long currentMillisUtc = DatetimeUtils.currentTimeMillisUTC();
        TimerecordRaw nextTimerecordRaw = null;
        // A new record is also started when the open record is too old. With the 15-hour default,
        // a record started 20 hours ago (72,000,000 ms) exceeds 54,000,000 ms.
        if( isActiveInOtherProcessing || lastTimerecordRaw == null || lastTimerecordRaw.getEnd() > 0 || ( (lastTimerecordRaw.getEnd() == 0) && (currentMillisUtc - lastTimerecordRaw.getStart()) > maxMillisBetweenTimerecordStartAndEnd )){
            nextTimerecordRaw = new TimerecordRaw();
            if(personMobile!=null) {
                nextTimerecordRaw.setPerson_id(personMobile.getId());
            }
            nextTimerecordRaw.setTag(tag);
            nextTimerecordRaw.setBarcode(barcode);
            nextTimerecordRaw.setStart(currentMillisUtc);
        }
        else {
            // The end is only set on the returned object. Nothing is written to the database here.
            lastTimerecordRaw.setEnd(currentMillisUtc);
            nextTimerecordRaw = lastTimerecordRaw;
        }

        return nextTimerecordRaw;
    }

    /**
     * Copies the record's times onto the presence through PersonUtils and adds processingtype info
     * when a type can be resolved. A null record or a null presence leaves everything unchanged.
     */
    private void applyTimerecordInfo(long processingId, TimerecordRaw timerecordRaw, Presence suspendedPresence){
        if(timerecordRaw != null && suspendedPresence != null) {

            //logging
            String logmessage = suspendedPresence.getName() + ", start = " + DatetimeUtils.format(timerecordRaw.getStart(), "HH:mm:ss.SSSS");
            if(timerecordRaw.getEnd() > 0) {
                logmessage += ", end = " + DatetimeUtils.format(timerecordRaw.getEnd(), "HH:mm:ss.SSSS");
            }

            //applying
            PersonUtils.applyTimerecordInfo(timerecordRaw, suspendedPresence);
            Processingtype processingType = getActiveProcessingtype(processingId, timerecordRaw);
            if (processingType != null) {
                //logging
                logmessage += ", ptype = " + suspendedPresence.getId() + " (" + processingType.getDescription() + ")";
                //applying
                PersonUtils.applyProcessingtypeInfo(processingType, suspendedPresence);
            }
            WiLog.d(LOGTAG, "applyTimerecordInfo: " + logmessage);
        }
    }

    /**
     * Keeps one activation row per processing and processingtype. The first call inserts it with
     * activefrom, and later calls only move activelast to the given time. An unknown
     * processingtype id is still activated. It only changes the log level to warning.
     */
    public ProcessingtypeActivation activateProcessingtype(long processingId, long processingtypeId, long activefrom) {

        boolean error = false;
        String logmessage;
        Processingtype processingtype = getProcessingtype(processingtypeId);
        if(processingtype != null){
            logmessage = DatetimeUtils.format(activefrom, "dd.MM.yyyy HH:mm:ss.SSSS") + ", pid = " + processingId + ", ptype = " + processingtypeId + " (" + processingtype.getDescription() + ")";
        }
        else {
            logmessage = "Processingtype with id " + processingtypeId + " not found in DB!";
            error = true;
        }


        ProcessingtypeActivation processingtypeActivation = null;
        String key = "processing_id = ? AND processingtype_id = ?";
        List<ProcessingtypeActivation> processingtypeActivations = sqlHelper.select(ProcessingtypeActivation.class, key, new String[]{"" + processingId, "" + processingtypeId});
        if (processingtypeActivations != null && ! processingtypeActivations.isEmpty()){
            // If several rows exist for the pair, the first row returned is the one updated.
            processingtypeActivation = processingtypeActivations.get(0);
        }
        if(processingtypeActivation == null){
            processingtypeActivation = new ProcessingtypeActivation();
            processingtypeActivation.setProcessing_id(processingId);
            processingtypeActivation.setProcessingtype_id(processingtypeId);
            processingtypeActivation.setActivefrom(activefrom);
            insertWithNextPositiveId(processingtypeActivation);
            if(error){
                WiLog.w(LOGTAG, "activateProcessingtype NEW: " + logmessage);
            }
            else {
                WiLog.d(LOGTAG, "activateProcessingtype NEW: " + logmessage);
            }
        }
        else {
            // activefrom keeps the first activation time. getLastProcessingtypeActivation orders
            // by activelast, so this update makes the row the current activation.
            processingtypeActivation.setActivelast(activefrom);
            sqlHelper.update(processingtypeActivation);
            if(error){
                WiLog.w(LOGTAG, "activateProcessingtype EXISTING: " + logmessage);
            }
            else {
                WiLog.d(LOGTAG, "activateProcessingtype EXISTING: " + logmessage);
            }
        }
        return processingtypeActivation;
    }

    /**
     * The tag-based overloads default the timestamp to now and both multiprocessing flags to false
     * when they are not given.
     */
    public boolean editTimerecordByTag(long processingId, String paramTag){
        return editTimerecordByTagOrBarcode(true, processingId, paramTag, DatetimeUtils.currentTimeMillisUTC(), false, false);
    }

    public boolean editTimerecordByTag(long processingId, String paramTag, long timestamp){
        return editTimerecordByTagOrBarcode(true, processingId, paramTag, timestamp, false, false);
    }

    public boolean editTimerecordByTag(long processingId, String paramTag, boolean checkMultiprocessing){
        return editTimerecordByTagOrBarcode(true, processingId, paramTag, DatetimeUtils.currentTimeMillisUTC(), checkMultiprocessing, false);
    }

    public boolean editTimerecordByTag(long processingId, String paramTag, long timestamp, boolean checkMultiprocessing){
        return editTimerecordByTagOrBarcode(true, processingId, paramTag, timestamp, checkMultiprocessing, false);
    }

    public boolean editTimerecordByTag(long processingId, String paramTag, boolean checkMultiprocessing, boolean multiprocessing){
        return editTimerecordByTagOrBarcode(true, processingId, paramTag, DatetimeUtils.currentTimeMillisUTC(), checkMultiprocessing, multiprocessing);
    }

    public boolean editTimerecordByTag(long processingId, String paramTag, long timestamp, boolean checkMultiprocessing, boolean multiprocessing){
        return editTimerecordByTagOrBarcode(true, processingId, paramTag, timestamp, checkMultiprocessing, multiprocessing);
    }

    /**
     * The barcode overloads follow the same defaults as the tag overloads, with isTag set to
     * false.
     */
    public boolean editTimerecordByBarcode(long processingId, String paramBarcode){
        return editTimerecordByTagOrBarcode(false, processingId, paramBarcode, DatetimeUtils.currentTimeMillisUTC(), false, false);
    }

    public boolean editTimerecordByBarcode(long processingId, String paramBarcode, long timestamp){
        return editTimerecordByTagOrBarcode(false, processingId, paramBarcode, timestamp, false, false);
    }

    public boolean editTimerecordByBarcode(long processingId, String paramBarcode, boolean checkMultiprocessing){
        return editTimerecordByTagOrBarcode(false, processingId, paramBarcode, DatetimeUtils.currentTimeMillisUTC(), checkMultiprocessing, false);
    }

    public boolean editTimerecordByBarcode(long processingId, String paramBarcode, long timestamp, boolean checkMultiprocessing){
        return editTimerecordByTagOrBarcode(false, processingId, paramBarcode, timestamp, checkMultiprocessing, false);
    }

    public boolean editTimerecordByBarcode(long processingId, String paramBarcode, boolean checkMultiprocessing, boolean multiprocessing){
        return editTimerecordByTagOrBarcode(false, processingId, paramBarcode, DatetimeUtils.currentTimeMillisUTC(), checkMultiprocessing, multiprocessing);
    }

    public boolean editTimerecordByBarcode(long processingId, String paramBarcode, long timestamp, boolean checkMultiprocessing, boolean multiprocessing){
        return editTimerecordByTagOrBarcode(false, processingId, paramBarcode, timestamp, checkMultiprocessing, multiprocessing);
    }

    /**
     * The generic overloads take the tag/barcode switch as a parameter and apply the same
     * defaults.
     */
    public boolean editTimerecordByTagOrBarcode(boolean isTag, long processingId, String paramTagOrBarcode) {
        return editTimerecordByTagOrBarcode(isTag, processingId, paramTagOrBarcode, DatetimeUtils.currentTimeMillisUTC(), false, false);
    }

    public boolean editTimerecordByTagOrBarcode(boolean isTag, long processingId, String paramTagOrBarcode, long timestamp){
        return editTimerecordByTagOrBarcode(isTag, processingId, paramTagOrBarcode, timestamp, false, false);
    }

    public boolean editTimerecordByTagOrBarcode(boolean isTag, long processingId, String paramTagOrBarcode, boolean checkMultiprocessing){
        return editTimerecordByTagOrBarcode(isTag, processingId, paramTagOrBarcode, DatetimeUtils.currentTimeMillisUTC(), checkMultiprocessing, false);
    }

    public boolean editTimerecordByTagOrBarcode(boolean isTag, long processingId, String paramTagOrBarcode, long timestamp, boolean checkMultiprocessing){
        return editTimerecordByTagOrBarcode(isTag, processingId, paramTagOrBarcode, timestamp, checkMultiprocessing, false);
    }

    public boolean editTimerecordByTagOrBarcode(boolean isTag, long processingId, String paramTagOrBarcode, boolean checkMultiprocessing, boolean multiprocessing){
        return editTimerecordByTagOrBarcode(isTag, processingId, paramTagOrBarcode, DatetimeUtils.currentTimeMillisUTC(), checkMultiprocessing, multiprocessing);
    }

    /**
     * Toggles a person's time record. An open record younger than the maximum age is ended at
     * timestamp, and with no open record a new one starts at timestamp. Returns true when a record
     * was started, including the multiprocessing restart, and false when an existing record was
     * only ended.
     */
    public boolean editTimerecordByTagOrBarcode(boolean isTag, long processingId, String paramTagOrBarcode, long timestamp, boolean checkMultiprocessing, boolean multiprocessing) {
        TimerecordRaw lastIncompleteTimerecordRaw = null;
        if(isTag) {
            // Only the newest record is checked, so an older record that is still open is not
            // found.
            lastIncompleteTimerecordRaw = getLastIncompleteTimerecordRaw(paramTagOrBarcode, null, null);
        }
        else {
            lastIncompleteTimerecordRaw = getLastIncompleteTimerecordRaw(null, paramTagOrBarcode, null);
        }
        boolean startbookingAsUnknownPerson = false;
        if(lastIncompleteTimerecordRaw != null){
            // With checkMultiprocessing, a record that belongs to another processing is ended and
            // restarted here by maybeEditTimerecordInMultiprocessing, and nothing else runs.
            if(checkMultiprocessing && maybeEditTimerecordInMultiprocessing(processingId, lastIncompleteTimerecordRaw, timestamp, multiprocessing)){
                return true;
            }

            editTimerecordEnd(processingId, lastIncompleteTimerecordRaw, timestamp);
            boolean allowedProcessingIdForEndbooking = isAllowedProcessingIdForEndbooking(processingId, lastIncompleteTimerecordRaw.getProcessing_id());
            if(!allowedProcessingIdForEndbooking){
                startbookingAsUnknownPerson = true;
                timestamp += 1000;//correct by 1 second
            }
        }
        else {
            // With no open record, the scan starts a new one.
            startbookingAsUnknownPerson = true;
        }
        if(startbookingAsUnknownPerson){
            editTimerecordStartByTagOrBarcode(isTag, processingId, paramTagOrBarcode, timestamp, multiprocessing);
            return true;
        }
        return false;
    }

    /**
     * True only when the person's open record is at a different location than this processing's
     * first SimpleLocation, and TimerecordDAO ties it to another processing, to another simple
     * processing, or marks it as remote without a processing.
     */
    public boolean isTimerecordActiveInOtherProcessing(long processingId, String tag, String barcode){
        TimerecordRaw lastIncompleteTimerecordRaw = getLastIncompleteTimerecordRaw(tag, barcode, null);
        if(lastIncompleteTimerecordRaw != null && isTimerecordActiveInOtherLocation(processingId, lastIncompleteTimerecordRaw) ){
            if(TimerecordDAO.getOtherProcessingIdForTimerecord(getContext(), processingId, lastIncompleteTimerecordRaw) > 0){
                return true;
            }
            if(TimerecordDAO.getOtherSimpleProcessingIdForTimerecord(getContext(), processingId, lastIncompleteTimerecordRaw) > 0){
                return true;
            }
            if(TimerecordDAO.isRemoteTimerecordWithoutProcessing(getContext(), lastIncompleteTimerecordRaw)){
                return true;
            }
        }
        return false;
    }

    /**
     * Compares only with the first SimpleLocation of the processing. A processing without
     * SimpleLocations counts as the same location, which gives false.
     */
    private boolean isTimerecordActiveInOtherLocation(long processingId, TimerecordRaw timerecordRaw){
        if(timerecordRaw != null){
            List<SimpleLocation> simpleLocationsBySimpleProcessingId = getSimpleLocationsBySimpleProcessingId(processingId);
            return simpleLocationsBySimpleProcessingId != null
                    && ! simpleLocationsBySimpleProcessingId.isEmpty()
                    && (((timerecordRaw.getLocation_id() != simpleLocationsBySimpleProcessingId.get(0).getLocation_id())));
        }
        return false;
    }


    //Gehoert der Timerecord zu einem anderen Vorgang, wird er beendet und eine Sekunde spaeter ein neuer begonnen
    private boolean maybeEditTimerecordInMultiprocessing(long processingId, TimerecordRaw timerecordRaw, long endTime, boolean multiprocessingStatus){

        long otherProcessingId = TimerecordDAO.getOtherProcessingIdForTimerecord(getContext(), processingId, timerecordRaw);
        long otherSimpleProcessingId = TimerecordDAO.getOtherSimpleProcessingIdForTimerecord(getContext(), processingId, timerecordRaw);
        boolean remoteWithoutProcessing = TimerecordDAO.isRemoteTimerecordWithoutProcessing(getContext(), timerecordRaw);
        if(otherProcessingId <= 0 && otherSimpleProcessingId <= 0 && !remoteWithoutProcessing){
            return false;
        }

        // The person is resolved from the record here so that the end protocol entry carries the
        // name.
        editTimerecordEnd(processingId, getPersonMobileByTimerecordRaw(timerecordRaw), timerecordRaw, endTime);
        long startTime = endTime + 1000L;
        String tag = timerecordRaw.getTag();
        TimerecordRaw newTimerecordRaw;
        // The restart keeps the identifier type of the old record: its tag when it has one,
        // otherwise its barcode.
        if(tag != null && !tag.isEmpty()){
            newTimerecordRaw = editTimerecordStartByTag(processingId, tag, startTime);
        } else {
            newTimerecordRaw = editTimerecordStartByBarcode(processingId, timerecordRaw.getBarcode(), startTime);
        }

        TimerecordRawStatus end = new TimerecordRawStatus();
        end.setTimerecordraw_id(timerecordRaw.getId());
        end.setEnd_timerecordstatustype_id(1L);
        end.setProtocoleventtype_id(3L);
        // The end status points forward to the new record through post_timerecordraw_id. The new
        // record's id has to exist already, which is why the restart comes first.
        end.setPost_timerecordraw_id(newTimerecordRaw.getId());
        sqlHelper.insertWithNextPositiveId(end);

        TimerecordRawStatus start = new TimerecordRawStatus();
        start.setTimerecordraw_id(newTimerecordRaw.getId());
        start.setPre_timerecordraw_id(timerecordRaw.getId());
        // The start status points back through pre_timerecordraw_id. Its type ids differ depending
        // on the multiprocessing flag.
        if(multiprocessingStatus){
            start.setStart_timerecordstatustype_id(5L);
            start.setProtocoleventtype_id(5L);
        } else {
            start.setStart_timerecordstatustype_id(1L);
            start.setProtocoleventtype_id(3L);
        }
        sqlHelper.insertWithNextPositiveId(start);
        return true;
    }

    /**
     * Looks for any record since UTC midnight today at the processing's location. It matches
     * person_id when the identifier resolves to a person, otherwise the raw tag or barcode.
     * Returns false without a location, or without a tag and a barcode.
     */
    public boolean hasTimerecordOnLocationToday(long processingId, String tag, String barcode){

        long locationId = getLocationId(processingId);
        if(locationId > 0){

            Calendar calendar = DatetimeUtils.getCalenderUTC();
            // Rolls back to 00:00:00.000 UTC of the current day, so a call at 14:30 UTC counts
            // records from midnight today.
            DatetimeUtils.rollToFirstMillisecondOfDay(calendar);
            long todayTimemillis = calendar.getTimeInMillis();

            // The first argument is filled below according to the matched column. The start and
            // location arguments follow once a column is chosen.
            String[] whereArgs = new String[3];
            String field = null;
            if(tag != null && !tag.isEmpty()){
                PersonMobile person = getPersonMobileByTag(tag);
                if(person == null) {
                    whereArgs[0] = tag;
                    field = "tag";
                } else {
                    whereArgs[0] = person.getId() + "";
                    field = "person_id";
                }
            } else if(barcode != null && !barcode.isEmpty()){
                PersonMobile person = getPersonMobileByBarcode(barcode);
                if(person == null){
                    whereArgs[0] = barcode;
                    field = "barcode";
                } else {
                    whereArgs[0] = person.getId() + "";
                    field = "person_id";
                }
            }
            if(field != null){

                String where = field + " = ? AND start >= ? AND location_id = ?";

                whereArgs[1] = todayTimemillis + "";
                whereArgs[2] = locationId + "";

                long count = sqlHelper.selectCount(TimerecordRaw.class, where, whereArgs);
                if(count > 0){
                    return true;
                }
                if(field.equals("person_id")) {
                    //Auch schon abgeschlossene Timerecords werden beruecksichtigt...
                    count = sqlHelper.selectCount(TimerecordMobile.class, where, whereArgs);
                    if (count > 0) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Prefers the first SimpleLocation of the processing and falls back to the location of its
     * first SimplePlanting. Returns 0 when there is neither. The fallback also rebuilds
     * plantingpart items and colors as a side effect of getSimplePlantingsBySimpleProcessingId.
     */
    public long getLocationId(long processingId){

        List<SimpleLocation> simpleLocations = getSimpleLocationsBySimpleProcessingId(processingId);
        if(simpleLocations != null && !simpleLocations.isEmpty()){
            return simpleLocations.get(0).getLocation_id();
        } else {
            List<SimplePlanting> simplePlantings = getSimplePlantingsBySimpleProcessingId(processingId, "");
            if(simplePlantings != null && !simplePlantings.isEmpty()){
                return simplePlantings.get(0).getLocation_id();
            }
        }

        return 0;
    }

    public Location getLocationById(long locationId){
        return sqlHelper.select(Location.class, locationId);
    }

    public void editTimerecordForWorkbreakByTag(long simpleProcessingId, String tag){
        editTimerecordForWorkbreakByTagOrBarcode(true, simpleProcessingId, tag);
    }

    public void editTimerecordForWorkbreakByBarcode(long simpleProcessingId, String barcode){
        editTimerecordForWorkbreakByTagOrBarcode(false, simpleProcessingId, barcode);
    }

    /**
     * Ends the person's open record at now and stores a SimpleBreak with the same time. Without an
     * open record nothing happens, so no break is stored either.
     */
    private void editTimerecordForWorkbreakByTagOrBarcode(boolean tagMode, long simpleProcessingId, String tagOrBarcode){

        long now = DatetimeUtils.currentTimeMillisUTC();
        TimerecordRaw openTimerecordRaw = (tagMode)? getLastIncompleteTimerecordRaw(tagOrBarcode, null, null) : getLastIncompleteTimerecordRaw(null, tagOrBarcode, null);
        if(openTimerecordRaw != null){
            editTimerecordEnd(simpleProcessingId, openTimerecordRaw, now);
            if(tagMode){
                addSimpleBreak(simpleProcessingId, tagOrBarcode, null, now);
            } else {
                addSimpleBreak(simpleProcessingId, null, tagOrBarcode, now);
            }
        }
    }

    public void editTimerecordForWorkcontinueByTag(long simpleProcessingId, String tag){
        editTimerecordForWorkcontinueByTagOrBarcode(true, simpleProcessingId, tag);
    }

    public void editTimerecordForWorkcontinueByBarcode(long simpleProcessingId, String barcode){
        editTimerecordForWorkcontinueByTagOrBarcode(false, simpleProcessingId, barcode);
    }

    /**
     * Starts a new record at now under the processing's last activation, then deletes the person's
     * SimpleBreak rows matched by tag or barcode.
     */
    private void editTimerecordForWorkcontinueByTagOrBarcode(boolean tagMode, long simpleProcessingId, String tagOrBarcode){

        long now = DatetimeUtils.currentTimeMillisUTC();
        editTimerecordStartByTagOrBarcode(tagMode, simpleProcessingId, tagOrBarcode, now, false);
        if(tagMode){
            deleteSimpleBreaks(simpleProcessingId, tagOrBarcode, null);
        } else {
            deleteSimpleBreaks(simpleProcessingId, null, tagOrBarcode);
        }
    }

    //Beende den Timerecord für den aktuellen Wechsel des Arbeitsbereichs (Standort).
    //Erzeuge bewusst keinen neuen Datensatz in simplebreak
    public TimerecordRawStatus editTimerecordEndForLocationChangeByTag(long simpleProcessingId, String tag, long now){
        return editTimerecordEndForLocationChangeByTagOrBarcode(true, simpleProcessingId, tag, now);
    }

    public TimerecordRawStatus editTimerecordEndForLocationChangeByBarcode(long simpleProcessingId, String barcode, long now){
        return editTimerecordEndForLocationChangeByTagOrBarcode(false, simpleProcessingId, barcode, now);
    }

    /**
     * Ends the open record at now and stores an end status for it. The caller passes that status
     * id to the start half so the two records can be linked. Returns null when the person has no
     * open record.
     */
    private TimerecordRawStatus editTimerecordEndForLocationChangeByTagOrBarcode(boolean tagMode, long simpleProcessingId, String tagOrBarcode, long now){
        TimerecordRaw oldOpenTimerecordRaw = (tagMode)? getLastIncompleteTimerecordRaw(tagOrBarcode, null, null) : getLastIncompleteTimerecordRaw(null, tagOrBarcode, null);
        if(oldOpenTimerecordRaw != null) {
            editTimerecordEnd(simpleProcessingId, oldOpenTimerecordRaw, now);
            TimerecordRawStatus end = new TimerecordRawStatus();
            end.setTimerecordraw_id(oldOpenTimerecordRaw.getId());
            end.setEnd_timerecordstatustype_id(1L);
            end.setProtocoleventtype_id(3L);
            sqlHelper.insertWithNextPositiveId(end);
            return end;
        }
        return null;
    }

    //Beginne einen neuen Timerecord fuer den aktuellen Wechsel des Arbeitsbereichs (Standort).
    //Erzeuge bewusst keinen neuen Datensatz in simplebreak
    public void editTimerecordStartForLocationChangeByTag(long simpleProcessingId, String newTag, long now, long lastTimerecordRawStatusId){
        editTimerecordStartForLocationChangeByTagOrBarcode(true, simpleProcessingId, newTag, now, lastTimerecordRawStatusId);
    }

    public void editTimerecordStartForLocationChangeByBarcode(long simpleProcessingId, String newBarcode, long now, long lastTimerecordRawStatusId){
        editTimerecordStartForLocationChangeByTagOrBarcode(false, simpleProcessingId, newBarcode, now, lastTimerecordRawStatusId);
    }

    /**
     * Starts the new record and writes a start status pointing back to the old record. It then
     * updates the old status to point forward and clears its booked flag. If the id finds no
     * status, the new record still starts but is left unlinked.
     */
    private void editTimerecordStartForLocationChangeByTagOrBarcode(boolean tagMode, long simpleProcessingId, String tagOrBarcode, long now, long lastTimerecordRawStatusId){
        TimerecordRaw newOpenTimerecordRaw = editTimerecordStartByTagOrBarcode(tagMode, simpleProcessingId, tagOrBarcode, now, false);
        TimerecordRawStatus lastTimerecordRawStatus = sqlHelper.select(TimerecordRawStatus.class, lastTimerecordRawStatusId);
        TimerecordRawStatus start = new TimerecordRawStatus();
        start.setTimerecordraw_id(newOpenTimerecordRaw.getId());
        start.setStart_timerecordstatustype_id(1L);
        start.setProtocoleventtype_id(3L);
        if(lastTimerecordRawStatus != null){
            start.setPre_timerecordraw_id(lastTimerecordRawStatus.getTimerecordraw_id());
        }
        sqlHelper.insertWithNextPositiveId(start);
        if(lastTimerecordRawStatus != null) {
            lastTimerecordRawStatus.setPost_timerecordraw_id(newOpenTimerecordRaw.getId());
            lastTimerecordRawStatus.setBooked(false);
            sqlHelper.update(lastTimerecordRawStatus);
        }
    }

    public void switchTimerecordByTag(long simpleProcessingId, String tag, long endDatetime, long startDelta){
        switchTimerecordByTagOrBarcode(true, simpleProcessingId, tag, endDatetime, startDelta);
    }

    public void switchTimerecordByBarcode(long simpleProcessingId, String barcode, long endDatetime, long startDelta){
        switchTimerecordByTagOrBarcode(false, simpleProcessingId, barcode, endDatetime, startDelta);
    }

    /**
     * Uses the processing's current activation, the one with the highest activelast.
     */
    private void switchTimerecordByTagOrBarcode(boolean tagMode, long simpleProcessingId, String tagOrBarcode, long endDatetime, long startDelta){
        ProcessingtypeActivation lastProcessingtypeActivation = getLastProcessingtypeActivation(simpleProcessingId);
        switchTimerecordByTagOrBarcode(tagMode, lastProcessingtypeActivation, tagOrBarcode, endDatetime, startDelta);
    }

    public void switchTimerecordByTag(ProcessingtypeActivation activation, String tag, long endDatetime, long startDelta){
        switchTimerecordByTagOrBarcode(true, activation, tag, endDatetime, startDelta);
    }

    public void switchTimerecordByBarcode(ProcessingtypeActivation activation, String barcode, long endDatetime, long startDelta){
        switchTimerecordByTagOrBarcode(false, activation, barcode, endDatetime, startDelta);
    }

    /**
     * Ends the open record at endDatetime and starts a new one at endDatetime + startDelta under
     * the given activation. For example, an end at 36,000,000 with a delta of 1,000 starts at
     * 36,001,000. Nothing happens without an open record.
     */
    private void switchTimerecordByTagOrBarcode(boolean tagMode, ProcessingtypeActivation activation, String tagOrBarcode, long endDatetime, long startDelta){
        TimerecordRaw openTimerecordRaw = (tagMode)? getLastIncompleteTimerecordRaw(tagOrBarcode, null, null) : getLastIncompleteTimerecordRaw(null, tagOrBarcode, null);
        if(openTimerecordRaw != null){
            editTimerecordEnd(activation.getProcessing_id(), openTimerecordRaw, endDatetime);
            editTimerecordStartByTagOrBarcode(tagMode, activation, tagOrBarcode, endDatetime + startDelta, false);
        }
    }

    /**
     * Starts a record without writing a TimerecordRawStatus, because createProtocol is false.
     */
    public TimerecordRaw editTimerecordStartByTag(long simpleProcessingId, String tag, long startTime){
        return editTimerecordStartByTagOrBarcode(true, simpleProcessingId, tag, startTime, false);
    }

    public TimerecordRaw editTimerecordStartByBarcode(long simpleProcessingId, String barcode, long startTime){
        return editTimerecordStartByTagOrBarcode(false, simpleProcessingId, barcode, startTime, false);
    }

    /**
     * Needs an activation. For a processing with none, the value is null and the next method
     * dereferences it.
     */
    private TimerecordRaw editTimerecordStartByTagOrBarcode(boolean tagMode, long simpleProcessingId, String tagOrBarcode, long startTime, boolean createProtocol){
        ProcessingtypeActivation lastProcessingtypeActivation = getLastProcessingtypeActivation(simpleProcessingId);
        return editTimerecordStartByTagOrBarcode(tagMode, lastProcessingtypeActivation, tagOrBarcode, startTime, createProtocol);
    }

    /**
     * Inserts a new open record for the tag or barcode under the activation, at the location of
     * the activation's processing, and links the person when one is found. It then writes a start
     * protocol entry, moves one count from not_present to present, and clears
     * SimpleProcessingEvent rows when that model is supported.
     */
    private TimerecordRaw editTimerecordStartByTagOrBarcode(boolean tagMode, ProcessingtypeActivation activation, String tagOrBarcode, long startTime, boolean createProtocol){

        TimerecordRaw timerecordRaw = new TimerecordRaw();
        timerecordRaw.setProcessingtypeactivation_id(activation.getId());
        timerecordRaw.setLocation_id(getLocationId(activation.getProcessing_id()));

        PersonMobile person;
        if(tagMode){
            person = getPersonMobileByTag(tagOrBarcode);
            timerecordRaw.setTag(tagOrBarcode);
        } else {
            person = getPersonMobileByBarcode(tagOrBarcode);
            timerecordRaw.setBarcode(tagOrBarcode);
        }
        if(person != null){
            timerecordRaw.setPerson_id(person.getId());
        }
        timerecordRaw.setStart(startTime);
        // The insert must come first: the protocol entry and the status rows use the id it
        // assigns.
        sqlHelper.insertWithNextPositiveId(timerecordRaw);

        if(createProtocol){
            TimerecordRawStatus start = new TimerecordRawStatus();
            start.setTimerecordraw_id(timerecordRaw.getId());
            start.setStart_timerecordstatustype_id(2L);
            start.setProtocoleventtype_id(4L);
            sqlHelper.insertWithNextPositiveId(start);
        }

        addSimpleProtocolEntryByTimerecordRawStart(activation.getProcessing_id(), person, timerecordRaw);
        // The +1/-1 pair leaves present + not_present unchanged.
        // editTimerecordEndProtocolAndStatistic applies the opposite pair.
        updateSumInSimpleStatistic(activation.getProcessing_id(), "TIMERECORD", "present", 1L);
        updateSumInSimpleStatistic(activation.getProcessing_id(), "TIMERECORD", "not_present", -1L);

        if(sqlHelper.isModelClassSupported(SimpleProcessingEvent.class)){
            //Entferne die simpleProcessingevents des Vorgangs:
            DeleteStatement deleteStatement = new DeleteStatement(SimpleProcessingEvent.class, "processing_id = ?", new String[]{activation.getProcessing_id() + ""});
            sqlHelper.deleteByStatement(deleteStatement);
        }

        return timerecordRaw;
    }

    /**
     * Passes a null person, so it is resolved from the record.
     */
    private void editTimerecordEnd(long processingId, TimerecordRaw timerecordRaw, long endTime){
        editTimerecordEnd(processingId, null, timerecordRaw, endTime);
    }

    /**
     * Sets the end time, the finished flag and the current activation on the record and saves it,
     * then books the protocol and statistics. If TimerecordDAO finds another simple processing,
     * that processing is updated. If it finds only another processing, this processing gets just
     * an end entry with the record's type and no counter change. Otherwise this processing gets
     * both.
     */
    private void editTimerecordEnd(long processingId, PersonMobile person, TimerecordRaw timerecordRaw, long endTime){

        // The end activation is the one current when the record ends, which can differ from the
        // activation it started under.
        ProcessingtypeActivation lastProcessingtypeActivation = getLastProcessingtypeActivation(processingId);
        if(lastProcessingtypeActivation != null) {
            timerecordRaw.setEndprocessingtypeactivation_id(lastProcessingtypeActivation.getId());
        }
        timerecordRaw.setEnd(endTime);
        timerecordRaw.setFinished(true);
        sqlHelper.update(timerecordRaw);

        if(person == null){
            person = getPersonMobileByTimerecordRaw(timerecordRaw);
        }

        long simpleProcessingIdForRemoteTimerecord = TimerecordDAO.getOtherSimpleProcessingIdForTimerecord(getContext(), processingId, timerecordRaw);
        long processingIdForRemoteTimerecord = TimerecordDAO.getOtherProcessingIdForTimerecord(getContext(), processingId, timerecordRaw);

        if(simpleProcessingIdForRemoteTimerecord > 0){
            editTimerecordEndProtocolAndStatistic(simpleProcessingIdForRemoteTimerecord, person, timerecordRaw);
        } else if(processingIdForRemoteTimerecord > 0){
            addSimpleProtocolEntryByTimerecordRawEnd(processingId, person, timerecordRaw, timerecordRaw.getProcessingtype_id());
        } else {
            editTimerecordEndProtocolAndStatistic(processingId, person, timerecordRaw);
        }
    }

    /**
     * not_present is always incremented, but present is only decremented for records that started
     * at or after the processing start. With a processing start of 1,000 and a record start of
     * 900, present stays unchanged and not_present rises by 1.
     */
    private void editTimerecordEndProtocolAndStatistic(long processingId, PersonMobile person, TimerecordRaw timerecordRaw){
        addSimpleProtocolEntryByTimerecordRawEnd(processingId, person, timerecordRaw);
        updateSumInSimpleStatistic(processingId, "TIMERECORD", "not_present", 1L);

        SimpleProcessing simpleProcessing = getSimpleProcessing(processingId);
        if(simpleProcessing != null) {
            if (simpleProcessing.getStart() <= timerecordRaw.getStart()) {
                //Nur abziehen, wenn der Timerecord nicht vor dem Beginn des Vorgangs begonnen hat.
                updateSumInSimpleStatistic(processingId, "TIMERECORD", "present", -1L);
            }
        }
    }

    /**
     * Matches person_id when the tag, barcode or login name resolves to a person, otherwise the
     * raw tag or barcode. A username without a person matches nothing. Only the newest record by
     * start is checked: if it is finished or older than the maximum age, the result is null.
     */
    public TimerecordRaw getLastIncompleteTimerecordRaw(String tag, String barcode, String username){

        String where = null;
        String[] whereArgs = new String[1];

        if(tag != null && !tag.isEmpty()){
            PersonMobile person = getPersonMobileByTag(tag);
            if(person != null){
                where = "person_id = ?";
                whereArgs[0] = person.getId() + "";
            } else {
                where = "tag = ?";
                whereArgs[0] = tag;
            }
        } else if (barcode != null && !barcode.isEmpty()) {
            PersonMobile person = getPersonMobileByBarcode(barcode);
            if(person != null){
                where = "person_id = ?";
                whereArgs[0] = person.getId() + "";
            } else {
                where = "barcode = ?";
                whereArgs[0] = barcode;
            }
        } else if (username != null && !username.isEmpty()) {
            PersonMobile person = getPersonMobileByUsername(username);
            if(person != null){
                where = "person_id = ?";
                whereArgs[0] = person.getId() + "";
            }
        }
        if(where != null){
            TimerecordRaw timerecordRaw = sqlHelper.selectHighest(TimerecordRaw.class, "start", where, whereArgs);
            if(timerecordRaw != null && timerecordRaw.getEnd() == 0){
                long currentDeltaInMillis = DatetimeUtils.currentTimeMillisUTC() - timerecordRaw.getStart();
                // Worked limit: with the default of 54,000,000 ms, a record started 10 hours
                // (36,000,000 ms) ago is still returned.
                if(currentDeltaInMillis <= maxMillisBetweenTimerecordStartAndEnd){
                    return timerecordRaw;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first person with that login name, with no synclogId preference. A null username
     * is searched as the text "null", because of the + "".
     */
    public PersonMobile getPersonMobileByUsername(String username){
        List<PersonMobile> linkedPersons = sqlHelper.select(PersonMobile.class, "loginname", "=", username + "");
        if(linkedPersons != null && !linkedPersons.isEmpty()){
            return linkedPersons.get(0);
        }
        return null;
    }

    public List<Processingtype> getProcessingtypes(){
        List<Processingtype> processingtypes = sqlHelper.select(Processingtype.class);
        processingtypes = localizeLabel(processingtypes, Constants.LANGRESOURCE.PROCESSINGTYPE_DESCRIPTION);
        Collections.sort(processingtypes);
        return processingtypes;
    }

    public List<Stocktype> getStocktypes(){
        List<Stocktype> stocktypes = sqlHelper.select(Stocktype.class);
        stocktypes = localizeLabel(stocktypes, Constants.LANGRESOURCE.STOCKTYPE_DESCRIPTION);
        return stocktypes;
    }

    public Stocktype getStocktype(long id){
        Stocktype stocktype = sqlHelper.select(Stocktype.class, id);
        stocktype = localizeLabel(stocktype, Constants.LANGRESOURCE.STOCKTYPE_DESCRIPTION);
        return stocktype;
    }

    /**
     * Hides the given ids with a NOT IN query, then localizes and sorts like getProcessingtypes.
     */
    public List<Processingtype> getProcessingtypes(List<String> hiddenProcessingtypeIds){
        List<Processingtype> processingtypes = sqlHelper.selectNotIn(Processingtype.class, "id", hiddenProcessingtypeIds);
        processingtypes = localizeLabel(processingtypes, Constants.LANGRESOURCE.PROCESSINGTYPE_DESCRIPTION);
        Collections.sort(processingtypes);
        return processingtypes;
    }

    public Processingtype getProcessingtype(long processingtypeId){
        Processingtype processingtype = sqlHelper.select(Processingtype.class, processingtypeId);
        processingtype = localizeLabel(processingtype, Constants.LANGRESOURCE.PROCESSINGTYPE_DESCRIPTION);
        return processingtype;
    }

    /**
     * A processing counts as active when it has started (start > 0), has not ended (end = 0) and
     * is not aborted. Of a person's active processings, the one with the earliest start is
     * returned.
     */
    public SimpleProcessing getActiveSimpleProcessing(long personId) {
        String[] whereArgs = new String[4];
        whereArgs[0] = personId + "";
        whereArgs[1] = 0 + "";
        whereArgs[2] = 0 + "";
        whereArgs[3] = 0 + "";
        return sqlHelper.selectLowest(SimpleProcessing.class, "start", "creator_person_id = ? AND start > ? AND end = ? and ABORTED = ?", whereArgs);
    }

    /**
     * Without a person, the active processing with the latest start is returned, the opposite end
     * from the per-person overload.
     */
    public SimpleProcessing getActiveSimpleProcessing() {
        String[] whereArgs = new String[3];
        whereArgs[0] = 0 + "";
        whereArgs[1] = 0 + "";
        whereArgs[2] = 0 + "";
        return sqlHelper.selectHighest(SimpleProcessing.class, "start", "start > ? AND end = ? AND ABORTED = ?", whereArgs);
    }

    /**
     * Returns any unfinished record of the person. With several, it takes the first row the helper
     * returns, with no ordering.
     */
    public TimerecordRaw getActiveTimerecordRawByUserId(long userId){
        List<TimerecordRaw> timerecordRaws = sqlHelper.select(TimerecordRaw.class, "person_id = ? AND finished = ?", new String[]{"" + userId, 0 + ""});
        if(timerecordRaws != null && !timerecordRaws.isEmpty()){
            return timerecordRaws.get(0);
        }
        return null;
    }

    public SimpleProcessing getSimpleProcessing(long id){
        return sqlHelper.select(SimpleProcessing.class, id);
    }

    /**
     * Finds the simple processing through an activation whose processingorigin_id equals the given
     * id. The first such activation decides.
     */
    public SimpleProcessing getSimpleProcessingByProcessingId(long processingId){
        List<ProcessingtypeActivation> activations = sqlHelper.select(ProcessingtypeActivation.class, "processingorigin_id = ?", new String[]{"" + processingId});
        if(activations != null && !activations.isEmpty()){
            return getSimpleProcessing(activations.get(0).getProcessing_id());
        }
        return null;
    }

    public SimpleProcessingpart getSimpleProcessingpart(long id){
        return sqlHelper.select(SimpleProcessingpart.class, id);
    }

    /**
     * Deletes one row at a time. An empty or null list deletes nothing.
     */
    public void deleteSimpleProcessingparts(long processingId){
        List<SimpleProcessingpart> simpleProcessingparts = sqlHelper.select(SimpleProcessingpart.class, "processing_id = ?", new String[]{processingId + ""});
        if(simpleProcessingparts != null){
            for(SimpleProcessingpart simpleProcessingpart: simpleProcessingparts){
                sqlHelper.delete(simpleProcessingpart);
            }
        }
    }

    public void deleteSimpleCrops(long processingId){
        List<SimpleCrop> simpleCrops = getSimpleCrops(processingId);
        if(simpleCrops != null){
            for(SimpleCrop simpleCrop: simpleCrops){
                sqlHelper.delete(simpleCrop);
            }
        }
    }

    /**
     * The removed argument is passed as the weighing flag, so it chooses between scale and piece
     * stocktypes.
     */
    public void deleteSimpleStocktypes(long processingId, boolean removed){
        List<SimpleStocktype> simpleStocktypes = getSimpleStocktypes(processingId, removed);
        if(simpleStocktypes != null){
            for(SimpleStocktype simpleStocktype: simpleStocktypes){
                sqlHelper.delete(simpleStocktype);
            }
        }
    }


	/**
	 * Copies each stocktype's current weight onto the returned objects only, then localizes their
	 * descriptions. Nothing is saved.
	 */
	public List<SimpleStocktype> getSimpleStocktypes(long processing_id, boolean weighing) {
		String weighingString = weighing ? "1" : "0";
		List<SimpleStocktype> simpleStocktypes = sqlHelper.select(SimpleStocktype.class, "processing_id = ? and weighing = ?",
				new String[]{processing_id + "", weighingString });
		if (simpleStocktypes != null) {
			for (SimpleStocktype simpleStocktype : simpleStocktypes) {
				Stocktype stocktype = sqlHelper.select(Stocktype.class, simpleStocktype.getStocktype_id());
				if (stocktype != null) {
					simpleStocktype.setWeight(stocktype.getWeight());
				}
			}
		}
		return localizeLabel(simpleStocktypes, Constants.LANGRESOURCE.SIMPLESTOCKTYPE_DESCRIPTION);
	}

	public List<SimpleAmount> getSimpleAmounts(long processing_id, boolean weighing) {
		String weighingString = weighing ? "1" : "0";
		List<SimpleAmount> simpleAmounts = sqlHelper.select(SimpleAmount.class, "processing_id = ? AND weighing = ?",
				new String[]{processing_id + "", weighingString });
		return simpleAmounts;
	}

	public List<SimpleAmount> getSimpleAmounts(long processing_id, boolean weighing, String tag) {
		String weighingString = weighing ? "1" : "0";
		List<SimpleAmount> simpleAmounts = sqlHelper.select(SimpleAmount.class,
				"processing_id = ? AND weighing = ? AND tag = ?",
				new String[]{processing_id + "", weighingString, tag });
		return simpleAmounts;
	}

	/**
	 * Looks up by tag alone, with no person and no barcode.
	 */
	public SimpleAmount getLastSimpleAmount(long processing_id, boolean weighing, String tag) {
		return getLastSimpleAmount(processing_id, weighing, null, tag, null);
	}

	/**
	 * Returns the newest positive amount by scantime, filtered by person when one is given, else
	 * by tag (or by tag or barcode), else by a barcode that is not a location code, else over the
	 * whole processing. amount > 0 skips the negative rows that corrections insert.
	 */
	public SimpleAmount getLastSimpleAmount(long processing_id, boolean weighing, PersonMobile personMobile, String tag, String barcode) {
		SimpleAmount simpleAmount = null;
		String weighingString = weighing ? "1" : "0";
		if (personMobile != null) {
			simpleAmount = sqlHelper.selectHighest(SimpleAmount.class, "scantime",
					"processing_id = ? AND person_id = ? AND amount > ? AND weighing = ?",
					new String[]{processing_id + "", personMobile.getId() + "", "0", weighingString });
		} else if (tag != null && tag.length() > 0) {
			if (barcode != null && barcode.length() > 0) {
				simpleAmount = sqlHelper.selectHighest(SimpleAmount.class, "scantime",
						"processing_id = ? AND (tag = ? OR barcode = ?) AND amount > ? AND weighing = ?",
						new String[]{processing_id + "", tag, barcode, "0", weighingString });
			} else {
				simpleAmount = sqlHelper.selectHighest(SimpleAmount.class, "scantime",
						"processing_id = ? AND tag = ? AND amount > ? AND weighing = ?",
						new String[]{processing_id + "", tag, "0", weighingString });
			}
		} else if (barcode != null && barcode.length() > 0 && !BarcodeUtils.isLocationcode(barcode)) {
			simpleAmount = sqlHelper.selectHighest(SimpleAmount.class, "scantime",
					"processing_id = ? AND barcode = ? AND amount > ? AND weighing = ?",
					new String[]{processing_id + "", barcode, "0", weighingString });
		} else {
			simpleAmount = sqlHelper.selectHighest(SimpleAmount.class, "scantime",
					"processing_id = ? AND amount > ? and weighing = ?",
					new String[]{processing_id + "", "0", weighingString });
		}
		return simpleAmount;
	}

	public void deleteSimpleFields(long processing_id) {
		List<SimpleField> simpleFields = getSimpleFields(processing_id);
		if (simpleFields != null) {
			for (SimpleField simpleField : simpleFields) {
				sqlHelper.delete(simpleField);
			}
		}
	}

	public List<SimpleField> getSimpleFields(long processing_id) {
		return sqlHelper.select(SimpleField.class, "processing_id = ?", new String[]{processing_id + ""});
	}

	/**
	 * Builds SimpleStocktypes from every Stocktype row, without localization.
	 */
	public List<SimpleStocktype> getStocktypesAsSimpleStocktypes(long processing_id) {
		List<Stocktype> stocktypes = sqlHelper.select(Stocktype.class);
		return StockUtils.toSimpleStocktypes(processing_id, stocktypes);
	}

	public List<SimpleStocktype> getSimpleStocktypes(long processing_id, List<SimpleCrop> simpleCrops) {
		List<Stocktype> stocktypes = getStocktypes(simpleCrops);
		return StockUtils.toSimpleStocktypes(processing_id, stocktypes);
	}

	public List<SimpleStocktype> getSimpleStocktypesByLocationId(long processing_id, long location_id) {
		List<Stocktype> stocktypes = getStocktypesByLocationId(location_id);
		return StockUtils.toSimpleStocktypes(processing_id, stocktypes);
	}

	/**
	 * Maps crops to stocktypes through CropStocktype. Returns null when there are no crops or no
	 * links.
	 */
	public List<Stocktype> getStocktypes(List<SimpleCrop> simpleCrops) {
		List<String> crop_ids = new ArrayList<String>();
		if (simpleCrops != null) {
			for (SimpleCrop simpleCrop : simpleCrops) {
				crop_ids.add(simpleCrop.getCrop_id() + "");
			}
		}
		if (!crop_ids.isEmpty()) {
			List<CropStocktype> cropStocktypes = sqlHelper.selectIn(CropStocktype.class, "crop_id", crop_ids);
			if (cropStocktypes != null && !cropStocktypes.isEmpty()) {
				List<String> stocktype_ids = new ArrayList<String>();
				for (CropStocktype cropStocktype : cropStocktypes) {
					stocktype_ids.add(cropStocktype.getStocktype_id() + "");
				}
				List<Stocktype> stocktypes = sqlHelper.selectInId(Stocktype.class, stocktype_ids);
				return localizeLabel(stocktypes, Constants.LANGRESOURCE.STOCKTYPE_DESCRIPTION);
			}
		}
		return null;
	}

	/**
	 * A variety's own VarietyStocktype links take precedence. Only when it has none are its crop's
	 * CropStocktype links used. A missing variety or no links passes null to localizeLabel.
	 */
	public List<Stocktype> getStocktypesByLocationId(long location_id) {
		List<Stocktype> stocktypes = null;
		Variety variety = getVarietyByLocationId(location_id);
		if (variety != null) {
			List<VarietyStocktype> varietyStocktypes = sqlHelper.select(VarietyStocktype.class, "variety_id = ?",  new String[]{variety.getId() + ""});
			if (varietyStocktypes != null && !varietyStocktypes.isEmpty()) {
				List<String> stocktype_ids = new ArrayList<String>();
				for (VarietyStocktype varietyStocktype : varietyStocktypes) {
					stocktype_ids.add(varietyStocktype.getStocktype_id() + "");
				}
				stocktypes = sqlHelper.selectInId(Stocktype.class, stocktype_ids);
			} else {
				List<CropStocktype> cropStocktypes = sqlHelper.select(CropStocktype.class, "crop_id = ?",  new String[]{variety.getCrop_id() + ""});
				if (cropStocktypes != null && !cropStocktypes.isEmpty()) {
					List<String> stocktype_ids = new ArrayList<String>();
					for (CropStocktype cropStocktype : cropStocktypes) {
						stocktype_ids.add(cropStocktype.getStocktype_id() + "");
					}
					stocktypes = sqlHelper.selectInId(Stocktype.class, stocktype_ids);
				}
			}
		}
		return localizeLabel(stocktypes, Constants.LANGRESOURCE.STOCKTYPE_DESCRIPTION);
	}

	/**
	 * Builds unsaved SimplePlantings for the plantings on the given fields that are valid now,
	 * each stamped with the processing id.
	 */
	public List<SimplePlanting> getSimplePlantings(long processing_id, List<SimpleField> simpleFields, String lastModificationName) {
		List<SimplePlanting> simplePlantings = new ArrayList<>();
		List<Planting> plantings = getPlantingsBySimpleFields(simpleFields);
		for (Planting planting : plantings) {
			List<Plantingpart> plantingparts = getPlantingparts(planting.getId());
			SimplePlanting simplePlanting = toSimplePlanting(planting, plantingparts, lastModificationName);
			simplePlanting.setProcessing_id(processing_id);
			simplePlantings.add(simplePlanting);
		}
		return simplePlantings;
	}

	/**
	 * For crops, validity is checked twice: getPlantingsBySimpleCrops keeps plantings valid now,
	 * and this step keeps only those whose harvest period covers now.
	 */
	public List<SimplePlanting> getSimplePlantingsBySimpleCrops(long processing_id, List<SimpleCrop> simpleCrops, String lastModificationName) {
		List<SimplePlanting> simplePlantings = new ArrayList<>();
		List<Planting> plantings = getPlantingsBySimpleCrops(simpleCrops);
		plantings = filterValidPlantings(plantings, true);
		for (Planting planting : plantings) {
			List<Plantingpart> plantingparts = getPlantingparts(planting.getId());
			SimplePlanting simplePlanting = toSimplePlanting(planting, plantingparts, lastModificationName);
			simplePlanting.setProcessing_id(processing_id);
			simplePlantings.add(simplePlanting);
		}
		return simplePlantings;
	}

	private List<Planting> getPlantingsBySimpleFields(List<SimpleField> simpleFields) {
		List<String> simpleFieldIds = null;
		List<Planting> plantings = null;
		if (simpleFields != null && !simpleFields.isEmpty()) {
			simpleFieldIds = new ArrayList<>();
			for (SimpleField simpleField : simpleFields) {
				simpleFieldIds.add(simpleField.getField_id() + "");
			}
			plantings = sqlHelper.selectIn(Planting.class, "field_id", simpleFieldIds);
		}
		return filterValidPlantings(plantings, false);
	}

	/**
	 * Goes from crops to varieties to plantings, sorted by description, then keeps those valid
	 * now.
	 */
	private List<Planting> getPlantingsBySimpleCrops(List<SimpleCrop> simpleCrops) {
		List<String> cropIds = null;
		List<Planting> plantings = null;
		if (simpleCrops != null && !simpleCrops.isEmpty()) {
			cropIds = new ArrayList<>();
			for (SimpleCrop simpleCrop : simpleCrops) {
				cropIds.add(simpleCrop.getCrop_id() + "");
			}
			List<Variety> varieties = sqlHelper.selectIn(Variety.class, "crop_id", cropIds);
			if (varieties != null && !varieties.isEmpty()) {
				List<String> varietyIds = new ArrayList<>();
				for (Variety variety : varieties) {
					varietyIds.add(variety.getId() + "");
					WiLog.d(LOGTAG, "varietyId:" + variety.getId());
				}
				plantings = sqlHelper.selectIn(Planting.class, "variety_id", varietyIds, "description", true);
			}
		}
		return filterValidPlantings(plantings, false);
	}

	/**
	 * Expands each plantingpart range into one item per index, inclusive at both ends, so
	 * indexfrom 3 to indexto 5 gives items 3, 4 and 5. Variety and crop descriptions are localized
	 * before they are copied.
	 */
	private SimplePlanting toSimplePlanting(Planting planting, List<Plantingpart> plantingparts, String lastModificationName) {
		SimplePlanting simplePlanting = new SimplePlanting();
		simplePlanting.setPlanting_id(planting.getId());
		simplePlanting.setDescription(planting.getDescription());
		simplePlanting.setField_id(planting.getField_id());
		simplePlanting.setLocation_id(planting.getLocation_id());

		Variety variety = sqlHelper.select(Variety.class, planting.getVariety_id());
		if (variety != null) {
			variety = localizeLabel(variety, Constants.LANGRESOURCE.VARIETY_DESCRIPTION);
			simplePlanting.setVariety_id(variety.getId());
			simplePlanting.setVariety_decription(variety.getDescription());
			Crop crop = sqlHelper.select(Crop.class, variety.getCrop_id());
			if (crop != null) {
				crop = localizeLabel(crop, Constants.LANGRESOURCE.CROP_DESCRIPTION);
				simplePlanting.setCrop_id(crop.getId());
				simplePlanting.setCrop_description(crop.getDescription());
			}
		}
		if (plantingparts != null) {
			List<SimplePlantingpartItem> simplePlantingpartItems = new ArrayList<>();
			for (Plantingpart plantingpart : plantingparts) {
				for (long idx = plantingpart.getIndexfrom(); idx <= plantingpart
						.getIndexto(); idx++) {
					SimplePlantingpartItem simplePlantingpartItem = new SimplePlantingpartItem();
					simplePlantingpartItem.setId(idx);
					// The prefix always gets a trailing space, so a null name becomes "null ".
					simplePlantingpartItem.setPrefix(lastModificationName + " ");
					simplePlantingpartItem.setPlanting_id(planting.getId());
					simplePlantingpartItems.add(simplePlantingpartItem);
				}
			}
			simplePlanting.setPartitems(simplePlantingpartItems);
		}
		return simplePlanting;
	}

	/**
	 * Passes an empty prefix, because the rebuilt items are only used to find rows to delete.
	 */
	public void deleteSimplePlantings(long processing_id) {
		List<SimplePlanting> simplePlantings = getSimplePlantingsBySimpleProcessingId(processing_id, "");
		if (simplePlantings != null) {
			for (SimplePlanting simplePlanting : simplePlantings) {
				sqlHelper.delete(simplePlanting);
			}
		}
	}

	/**
	 * Each stored planting has its plantingpart items and colors rebuilt before localization. New
	 * items get the given prefix.
	 */
	public List<SimplePlanting> getSimplePlantingsBySimpleProcessingId(long processing_id, String prefix) {
		List<SimplePlanting> simplePlantings = sqlHelper.select(SimplePlanting.class, "processing_id = ?", new String[]{processing_id + ""});
		if (simplePlantings != null) {
			for (SimplePlanting simplePlanting : simplePlantings) {
				setPlantingpartItems(processing_id, simplePlanting, prefix);
			}
		}
		return localizeLabel(simplePlantings, Constants.LANGRESOURCE.SIMPLEPLANTING_CROPDESCRIPTION);
	}

	public SimplePlanting getSimplePlanting(long planting_id, long processing_id, String prefix) {
		SimplePlanting simplePlanting = null;
		List<SimplePlanting> simplePlantings = sqlHelper.select(SimplePlanting.class, "planting_id = ? AND processing_id = ?", new String[]{planting_id + "", processing_id + ""});
		if (simplePlantings != null && !simplePlantings.isEmpty()) {
			simplePlanting = simplePlantings.get(0);
			setPlantingpartItems(processing_id, simplePlanting, prefix);
		}
		return simplePlanting;
	}

	/**
	 * Moves up one level to the parent location when there is one, then takes the planting at that
	 * location.
	 */
	public SimplePlanting getSimplePlantingByLocationtag(long processing_id, Locationtag locationtag, String prefix) {
		SimplePlanting simplePlanting = null;
		if (locationtag != null) {
			Location location = sqlHelper.select(Location.class, locationtag.getLocation_id());
			if (location != null) {
				Location parentLocation = getParentLocation(location);
				if (parentLocation != null) {
					location = parentLocation;
				}
				Planting planting = sqlHelper.select(Planting.class, "location_id", location.getId() + "");
				if (planting != null) {
					List<Plantingpart> plantingparts = getPlantingparts(planting.getId());
					simplePlanting = toSimplePlanting(planting, plantingparts, prefix);
					simplePlanting.setProcessing_id(processing_id);
				}
			}
		}
		return simplePlanting;
	}

	/**
	 * Only one level up. A parent_id of 0 or less means there is no parent.
	 */
	private Location getParentLocation(Location location) {
		Location parent = null;
		if (location != null && location.getParent_id() > 0) {
			parent = sqlHelper.select(Location.class, location.getParent_id());
		}
		return parent;
	}

	/**
	 * Sets all plantingpart items of a planting, colored by the time since their last harvest.
	 * @param simplePlanting
	 */
	private void setPlantingpartItems(long processing_id, SimplePlanting simplePlanting, String prefix) {
		List<SimplePlantingpartItem> simplePlantingpartItems = new ArrayList<>();
		List<SimplePlantingpartItem> simplePlantingpartItemList = getSimplePlantingpartItems(processing_id, simplePlanting.getPlanting_id());
		if (simplePlantingpartItemList == null) {
			simplePlantingpartItemList = new ArrayList<>();
		}
		List<Plantingpart> plantingparts = getPlantingparts(simplePlanting.getPlanting_id());
		if (plantingparts != null) {
			for (Plantingpart plantingpart : plantingparts) {
				for (long idx=plantingpart.getIndexfrom(); idx<=plantingpart.getIndexto(); idx++) {
					SimplePlantingpartItem simplePlantingpartItem = null;
					// Stored items are reused by matching their id to the index. Indexes without a
					// stored item get a new, unsaved item with the prefix.
					for (SimplePlantingpartItem existingItem : simplePlantingpartItemList) {
						if (existingItem.getId() == idx) {
							simplePlantingpartItem = existingItem;
							simplePlantingpartItems.add(simplePlantingpartItem);
							break;
						}
					}
					if (simplePlantingpartItem == null) {
						simplePlantingpartItem = new SimplePlantingpartItem();
						simplePlantingpartItem.setId(idx);
						simplePlantingpartItem.setPrefix(prefix + " ");
						simplePlantingpartItem.setProcessing_id(processing_id);
						simplePlantingpartItem.setPlanting_id(simplePlanting.getPlanting_id());
						simplePlantingpartItems.add(simplePlantingpartItem);
					}
				}
			}
		}
		// Colors are only set when the history query returns a list. Otherwise items keep whatever
		// color they already carry.
		List<SimplePlantingpartItemHistory> simplePlantingpartItemHistoryList = getSimplePlantingpartItemHistoryList(simplePlanting.getPlanting_id());
		if (simplePlantingpartItemHistoryList != null) {
			long now = DatetimeUtils.currentTimeMillisUTC();
			for (SimplePlantingpartItem simplePlantingpartItem : simplePlantingpartItems) {
				// Red is the default for items with no history entry or no harvest time.
				int color = Color.rgb(255, 0, 0);
				SimplePlantingpartItemHistory simplePlantingpartItemHistory = getSimplePlantingpartItemHistory(simplePlantingpartItemHistoryList, simplePlantingpartItem.getId());
				if (simplePlantingpartItemHistory != null && simplePlantingpartItemHistory.getHarvestdatetime() > 0) {
					// Age buckets are in whole days. An item harvested 30 hours ago (108,000,000
					// ms) is below 2 days (172,800,000 ms) but not below 1 day (86,400,000 ms), so
					// it gets the second shade.
					long diff = now - simplePlantingpartItemHistory.getHarvestdatetime();
					if (diff < 24 * 60 * 60 * 1000) { // 1 day
						color = Color.rgb(0, 130, 0);
					} else if (diff < 2 * 24 * 60 * 60 * 1000) { // 2 days
						color = Color.rgb(99, 178, 0);
					} else if (diff < 3 * 24 * 60 * 60 * 1000) { // 3 days
						color = Color.rgb(206, 231, 0);
					} else if (diff < 4 * 24 * 60 * 60 * 1000) { // 4 days
						color = Color.rgb(255, 207, 0);
					} else if (diff < 5 * 24 * 60 * 60 * 1000) { // 5 days
						color = Color.rgb(255, 101, 0);
					} else { // else red
						color = Color.rgb(255, 0, 0);
					}
				}
				simplePlantingpartItem.setColor(color);
			}
		}
		simplePlanting.setPartitems(simplePlantingpartItems);
	}

	public List<SimplePlantingpartItemHistory> getSimplePlantingpartItemHistoryList(long planting_id) {
		List<SimplePlantingpartItemHistory> simplePlantingpartItemHistoryList = sqlHelper.select(SimplePlantingpartItemHistory.class, "planting_id = ?", new String[]{planting_id + ""});
		return simplePlantingpartItemHistoryList;
	}

	/**
	 * Linear search. The first entry with this index wins.
	 */
	public SimplePlantingpartItemHistory getSimplePlantingpartItemHistory(List<SimplePlantingpartItemHistory> simplePlantingpartItemHistoryList, long simplePlantingpartItem_idx) {
		SimplePlantingpartItemHistory simplePlantingpartItemHistory = null;
		if (simplePlantingpartItemHistoryList != null) {
			for (SimplePlantingpartItemHistory simplePlantingpartItemHistoryListElement : simplePlantingpartItemHistoryList) {
				if (simplePlantingpartItemHistoryListElement.getIdx() == simplePlantingpartItem_idx) {
					simplePlantingpartItemHistory = simplePlantingpartItemHistoryListElement;
					break;
				}
			}
		}
		return simplePlantingpartItemHistory;
	}

	public void updateOrInsert(Identifiable identifiable) {
		sqlHelper.updateOrInsert(identifiable);
	}

	public void deleteSimplePlantingpartItems(long processing_id, long planting_id) {
		List<SimplePlantingpartItem> simplePlantingpartItems = getSimplePlantingpartItems(processing_id, planting_id);
		if (simplePlantingpartItems != null) {
			for (SimplePlantingpartItem simplePlantingpartItem : simplePlantingpartItems) {
				sqlHelper.delete(simplePlantingpartItem);
			}
		}
	}

	public List<SimplePlantingpartItem> getSimplePlantingpartItems(long processing_id, long planting_id) {
		return sqlHelper.select(SimplePlantingpartItem.class, "processing_id = ? AND planting_id = ?", new String[]{processing_id + "", planting_id + ""});
	}

	/**
	 * Callers here read getId() right after inserting, so they depend on the helper setting the
	 * assigned id on the object.
	 */
	public long insertWithNextPositiveId(Identifiable identifiable) {
		return sqlHelper.insertWithNextPositiveId(identifiable);
	}

	/**
	 * Returns the earliest activation by activefrom.
	 */
	public ProcessingtypeActivation getFirstProcessingtypeActivation(long processing_id) {
		ProcessingtypeActivation processingtypeActivation = null;
		processingtypeActivation = sqlHelper.selectLowest(ProcessingtypeActivation.class, "activefrom", "processing_id = ?", new String[]{processing_id + ""});
		return processingtypeActivation;
	}

	/**
	 * The current activation is the one with the highest activelast, which activateProcessingtype
	 * moves forward on each reactivation.
	 */
	public ProcessingtypeActivation getLastProcessingtypeActivation(long processing_id) {
		ProcessingtypeActivation processingtypeActivation = null;
		processingtypeActivation = sqlHelper.selectHighest(ProcessingtypeActivation.class, "activelast", "processing_id = ?", new String[]{processing_id + ""});
		return processingtypeActivation;
	}

	public Processingtype getProcessingtypeLastActivated(long processing_id) {
		Processingtype processingtypeLastActivated = null;
		ProcessingtypeActivation processingtypeActivation = getLastProcessingtypeActivation(processing_id);
		if (processingtypeActivation != null) {
			processingtypeLastActivated = getProcessingtype(processingtypeActivation.getProcessingtype_id());
		}
		return processingtypeLastActivated;
	}

	/**
	 * Returns null only for a null record, or when the type resolved through the steps below has
	 * no Processingtype row.
	 */
	private Processingtype getActiveProcessingtype(long processing_id, TimerecordRaw timerecordRaw) {
		if (timerecordRaw != null) {
			// Without a processingtype on the record, take the one of its activation
			long processingtype_id = timerecordRaw.getProcessingtype_id();
			if (processingtype_id == 0 && timerecordRaw.getProcessingtypeactivation_id() > 0) {
				ProcessingtypeActivation processingtypeActivation = sqlHelper.select(ProcessingtypeActivation.class, timerecordRaw.getProcessingtypeactivation_id());
				if (processingtypeActivation != null) {
					processingtype_id = processingtypeActivation.getProcessingtype_id();
				}
			}
			// Still unknown: fall back to the last activated processingtype
			if (processingtype_id == 0) {
				return getProcessingtypeLastActivated(processing_id);
			} else {
				return getProcessingtype(processingtype_id);
			}
		}
		return null;
	}


    /**
     * All activations of the processing, oldest activefrom first.
     */
    public List<ProcessingtypeActivation> getProcessingtypeActivations(long processing_id) {
        return sqlHelper.select(ProcessingtypeActivation.class, "processing_id = ?", new String[]{processing_id + ""}, "activefrom");
    }

    public List<ProcessingtypeActivation> getProcessingtypeActivations(long processing_id, long processingtype_id) {
        return sqlHelper.select(ProcessingtypeActivation.class, "processing_id = ? AND processingtype_id = ?", new String[]{processing_id + "", processingtype_id + ""}, "activefrom");
    }

    public List<ProcessingtypeActivation> getProcessingtypeActivations(long processing_id, boolean finished) {
        String finishedString = (finished ? "1" : "0");
        return sqlHelper.select(ProcessingtypeActivation.class, "processing_id = ? AND finished = ?", new String[]{processing_id + "", finishedString}, "activefrom");
    }

    /**
     * Covers the activations of every processing for the scale flag. Used when protocols are shown
     * without a processing.
     */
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

    private void addSimpleProtocolEntryByTimerecordRawStart(long processing_id, PersonMobile personMobile, TimerecordRaw timerecordRaw) {
        addSimpleProtocolEntryByTimerecordRaw(processing_id, personMobile, timerecordRaw, true);
    }

    private void addSimpleProtocolEntryByTimerecordRawEnd(long processing_id, PersonMobile personMobile, TimerecordRaw timerecordRaw) {
        addSimpleProtocolEntryByTimerecordRaw(processing_id, personMobile, timerecordRaw, false);
    }

    private void addSimpleProtocolEntryByTimerecordRawEnd(long processing_id, PersonMobile personMobile, TimerecordRaw timerecordRaw, long processingtypeId) {
        addSimpleProtocolEntryByTimerecordRaw(processing_id, personMobile, timerecordRaw, processingtypeId, false);
    }

    /**
     * Resolves the processingtype from the record and uses 0 when none is found.
     */
    private void addSimpleProtocolEntryByTimerecordRaw(long processing_id, PersonMobile personMobile, TimerecordRaw timerecordRaw, boolean start) {
        Processingtype processingtype = getActiveProcessingtype(processing_id, timerecordRaw);
        addSimpleProtocolEntryByTimerecordRaw(processing_id, personMobile, timerecordRaw, processingtype != null ? processingtype.getId() : 0, start);
    }

    /**
     * Writes an entry whose object_id is the record id, so getSimpleProtocolEntry can find it
     * later by processing, type and object. The display name is first and last name plus the
     * employee number in parentheses when that number is not 0, for example "first last (42)".
     */
    private void addSimpleProtocolEntryByTimerecordRaw(long processing_id, PersonMobile personMobile, TimerecordRaw timerecordRaw, long processingtypeId, boolean start) {
        String tag = timerecordRaw.getTag();
        String barcode = timerecordRaw.getBarcode();
        SimpleProtocolEntry simpleProtocolEntry = new SimpleProtocolEntry();
        simpleProtocolEntry.setProcessing_id(processing_id);
        simpleProtocolEntry.setTag(tag);
        simpleProtocolEntry.setBarcode(barcode);
        simpleProtocolEntry.setObject_id(timerecordRaw.getId());
        // When the caller passes no person, it is looked up by the record's tag and then by its
        // barcode.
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
        // The description is the creation time formatted for display.
        String description = DatetimeUtils.format(creationTime, "dd.MM.yyyy HH:mm:ss");
        simpleProtocolEntry.setDescription(description);
        simpleProtocolEntry.setProcessingtype_id(processingtypeId);
        insertWithNextPositiveId(simpleProtocolEntry);
    }

    /**
     * Refreshes only the processingtype of an existing start or end entry. Nothing changes when
     * either the entry or the type is missing.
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

    /**
     * Fills person data into entries written without a person (person_id 0) that carry this
     * person's tag or a barcode matching the person code.
     */
    public void updateSimpleProtocolEntriesByPersonMobile(PersonMobile personMobile){
        if(personMobile!=null){
            long person_id = personMobile.getId();
            String whereClause;
            String[] params;
            String tag = personMobile.getTag();
            // leading "P" of the person code becomes a LIKE wildcard
            String personcode = BarcodeUtils.createPersoncode(person_id).replaceFirst("P","%");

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

    /**
     * The entry's stocktype is the one active at the scantime in the same scale mode. If none is
     * active, it stays unset.
     */
    private void addSimpleProtocolEntryBySimpleAmount(long processing_id, PersonMobile personMobile, SimpleAmount simpleAmount) {
        String tag = simpleAmount.getTag();
        String barcode = simpleAmount.getBarcode();
        SimpleProtocolEntry simpleProtocolEntry = new SimpleProtocolEntry();
        simpleProtocolEntry.setProcessing_id(processing_id);
        if(simpleAmount.isWeighing()){
            // type 4: amount weights
            simpleProtocolEntry.setType(4L);
        }else{
            // type 3: amount pieces
            simpleProtocolEntry.setType(3L);
        }
        // The activation is chosen by scantime, so a booking made just after a stocktype switch is
        // labelled with the new type.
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

    /**
     * Types 1 and 2 are the start and end entries written for time records.
     */
    public List<SimpleProtocolEntry> getSimpleProtocolEntriesForTimerecords(SimpleProcessing simpleProcessing, boolean uploaded, ProtocolEntryResources protocolEntryResources, boolean grouped) {
        List<SimpleProtocolEntry> simpleProtocolEntries = getSimpleProtocolEntries(simpleProcessing, new long[]{1L, 2L}, uploaded, grouped);
        applyTransientData(simpleProcessing, simpleProtocolEntries, protocolEntryResources);
        return simpleProtocolEntries;
    }

    /**
     * Person views are always ungrouped and always show counts.
     */
    public List<SimpleProtocolEntry> getSimpleProtocolEntriesForTimerecordsOfPerson(SimpleProcessing simpleProcessing, Long person_id, String tag, String barcode, ProtocolEntryResources protocolEntryResources) {
        List<SimpleProtocolEntry> simpleProtocolEntries = getSimpleProtocolEntries(simpleProcessing, new long[]{1L, 2L}, true, person_id, tag, barcode, false);
        applyTransientData(simpleProcessing, simpleProtocolEntries, protocolEntryResources, true);
        return simpleProtocolEntries;
    }

    /**
     * Type 3 entries are piece bookings and type 4 entries are scale bookings.
     */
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
     * Builds an OR list of type conditions. With a processing, entries are limited to that
     * processing and to uncorrected ones. Grouped mode concatenates three grouped queries: by
     * name, by tag for nameless entries, and by barcode for entries with neither. Ungrouped mode
     * can add one person filter and sorts by creationTime, newest first.
     */
    public List<SimpleProtocolEntry> getSimpleProtocolEntries(SimpleProcessing simpleProcessing, long[] type, boolean uploaded, Long person_id, String tag, String barcode, boolean grouped) {

        String whereClause;
        String[] whereParams;

        if(simpleProcessing != null){
            whereParams = new String[type.length + 2];
            whereParams[0] = simpleProcessing.getId() + "";
            whereParams[1] = "0";
            // Example for types {1, 2}: processing_id = ? AND corrected = ? AND (type = ? OR type
            // = ?) with the arguments id, 0, 1 and 2.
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
            // Groups by name and keeps, per group, the row whose creationTime equals the group's
            // maximum. The helper's last argument names the count column.
            List<SimpleProtocolEntry> simpleProtocolEntries1 = sqlHelper.select(SimpleProtocolEntry.class, "name IS NOT NULL AND " + whereClause, whereParams, "name", "creationTime = MAX(creationTime)", "creationTime DESC", "cnt");
            List<SimpleProtocolEntry> simpleProtocolEntries2 = sqlHelper.select(SimpleProtocolEntry.class, "name IS NULL AND tag IS NOT NULL AND " + whereClause, whereParams, "tag", "creationTime = MAX(creationTime)", "creationTime DESC", "cnt");
            List<SimpleProtocolEntry> simpleProtocolEntries3 = sqlHelper.select(SimpleProtocolEntry.class, "name IS NULL AND barcode IS NOT NULL AND " + whereClause, whereParams, "barcode", "creationTime = MAX(creationTime)", "creationTime DESC", "cnt");

            ArrayList<SimpleProtocolEntry> simpleProtocolEntries = new ArrayList<>();
            simpleProtocolEntries.addAll(simpleProtocolEntries1);
            simpleProtocolEntries.addAll(simpleProtocolEntries2);
            simpleProtocolEntries.addAll(simpleProtocolEntries3);
            // The three lists are appended in turn, not merged by time.
            return simpleProtocolEntries;

        }else{

            // Only the first of a positive person_id, a tag or a barcode becomes a filter. Each
            // one grows the argument array by one.
            if(person_id != null && person_id > 0) {
                whereClause+=" AND person_id = ?";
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
     * Counts are shown when there is no processing.
     */
    private void applyTransientData(final SimpleProcessing simpleProcessing,
                                    final List<SimpleProtocolEntry> simpleProtocolEntries,
                                    final ProtocolEntryResources protocolEntryResources) {
        applyTransientData(simpleProcessing, simpleProtocolEntries, protocolEntryResources, simpleProcessing == null);
    }

    /**
     * Decorates entries in place with display data: an icon, the processingtype text for time
     * entries, and count, rating, stocktype and piece or weight text for amounts, plus a
     * placeholder name. Without a processing it loads plantings of every processing and all
     * activations, and editing is disabled. updatedRows is shared by every applyAmountCount call.
     */
    private void applyTransientData(final SimpleProcessing simpleProcessing,
                                    final List<SimpleProtocolEntry> simpleProtocolEntries,
                                    final ProtocolEntryResources protocolEntryResources,
                                    final boolean showCount) {
        if (simpleProtocolEntries != null && protocolEntryResources != null) {
            final HashMap<String, Long> updatedRows = new HashMap<>();

            final List<Processingtype> processingtypes = getProcessingtypes();
            final List<Stocktype> stocktypes = getStocktypes();

            Map<Long, SimplePlanting> activeSimplePlantings = null;
            List<Location> locations;
            List<StocktypeActivation> stocktypeActivationsAmountPieces;
            List<StocktypeActivation> stocktypeActivationsAmountWeights;
            boolean enableEditing;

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

            // Walks from the last entry to the first. For lists sorted newest first, that visits
            // entries oldest first.
            for (int i=simpleProtocolEntries.size()-1; i >= 0; i--) {

                SimpleProtocolEntry simpleProtocolEntry = simpleProtocolEntries.get(i);

                ProtocolUtils.applyPlantingOrLocationDescription(simpleProtocolEntry, activeSimplePlantings, locations);

                long type = simpleProtocolEntry.getType();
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
                String name = simpleProtocolEntry.getName();
                if (name == null || name.isEmpty()) {
                    simpleProtocolEntry.setName(protocolEntryResources.getUnknownPersonLabel());
                }
            }
        }
    }


    /**
     * Keyed by processing id. If a processing has several SimplePlantings, the last one iterated
     * wins.
     */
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
                    plantingsByProcessingId.put(simplePlanting.getProcessing_id(), simplePlanting);
                }
            }
        }
        return plantingsByProcessingId;
    }

    /**
     * Returns the localized stocktype of the activation active at time, falling back to the
     * earliest activation. Returns null when the processing has no activation for this scale mode.
     */
    public Stocktype getStocktypeActiveAt(long processingId, boolean onWeighingScale, long time) {
        StocktypeActivation stocktypeActivation = getStocktypeActivationActiveAt(processingId, onWeighingScale, time);
        if(stocktypeActivation == null) {
            // no activation before the given time: fall back to the earliest one
            String[] whereArgs = new String[]{""+processingId, Utils.getAsDBParam(onWeighingScale)};
            stocktypeActivation = sqlHelper.selectLowest(StocktypeActivation.class, "activefrom",
                    "processing_id = ? and weighing = ?", whereArgs);
        }
        if(stocktypeActivation != null) {
            Stocktype stocktype = sqlHelper.select(Stocktype.class, stocktypeActivation.getStocktype_id());
            return localizeLabel(stocktype, Constants.LANGRESOURCE.STOCKTYPE_DESCRIPTION);
        }
        return null;
    }

    /**
     * Takes the activation with the latest activefrom not after time. With activations at 100 and
     * 200, time 150 gives the one from 100 and time 250 gives the one from 200.
     */
    public StocktypeActivation getStocktypeActivationActiveAt(long processingId, boolean onWeighingScale, long time) {
        String[] whereArgs = new String[]{""+processingId, Utils.getAsDBParam(onWeighingScale), ""+time};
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

    /**
     * The tag wins over the barcode, and the person is linked when one can be found.
     */
    public void addSimpleBreak(long processingId, String tag, String barcode, long breaktime) {
        SimpleBreak simpleBreak = new SimpleBreak();
        simpleBreak.setProcessing_id(processingId);
        simpleBreak.setBreaktime(breaktime);
        PersonMobile mobile = null;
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

    /**
     * processingId is not part of the filter, so matching breaks of every processing are removed.
     * With neither a tag nor a barcode, nothing is deleted.
     */
    public void deleteSimpleBreaks(long processingId, String tag, String barcode) {
        String where = null;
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

    /**
     * Resolves the person by tag, then by barcode, and fetches the newest positive amount. It
     * copies the amount together with the stocktype active at scantime, the location, and the
     * person's name and photo. Returns null when no amount exists.
     */
    public PresenceAmount getLastSimpleAmountAsPresenceAmount(long processingId, String tag, String barcode, boolean onWeighingScale, boolean addSums) {
        boolean tagExists = tag != null  &&  tag.length() > 0;
        boolean barcodeExists = barcode != null  &&  barcode.length() > 0;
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
            // The name starts from mobile.toString(), unlike protocol entries, which join first
            // and last name.
            String name = mobile.toString();
            long employeenumber = mobile.getEmployeenumber();
            name += employeenumber != 0 ? " ("+employeenumber+")" : "";
            presenceAmount.setName(name);
            presenceAmount.setPhoto(mobile.getPhoto());
        }
        presenceAmount.setAmount(simpleAmount.getAmount());
        // addSums replaces the single amount with the total for the same person or identifiers.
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
     * Sums every amount, including negative correction rows, so a corrected scan nets out: +5,
     * then its -5 correction, then +3 gives 3. Filters mirror getLastSimpleAmount without amount >
     * 0. With no identifiers the sum is 0 rather than processing-wide.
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

    /**
     * Only stock codes count. Any stored SimpleBarcodeScan for the code gives true. The scale flag
     * is only logged.
     */
    public boolean isStockcodeAndScannedBefore(String barcode, boolean onWeighingScale) {
        WiLog.d(LOGTAG, "isStockcodeAndScannedBefore: barcode = "+barcode+", weighingActive = "+onWeighingScale);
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

    /**
     * The tag or barcode is stored as given, and the person is linked when it resolves.
     */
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

    /**
     * A scale booking without person, tag or barcode.
     */
    public long addSimpleAmountByWeight(long processingId, long amount, double weight) {
        SimpleAmount simpleAmount = initSimpleAmount(processingId, true, amount, weight);
        return insertSimpleAmount(simpleAmount, null);
    }

    /**
     * Identifies the booking by location instead of by person.
     */
    public long addSimpleAmountByLocation(long processingId, boolean onWeighingScale, long locationId, String locationDescription, long amount, double weight) {
        SimpleAmount simpleAmount = initSimpleAmount(processingId, onWeighingScale, amount, weight);
        simpleAmount.setLocation_id(locationId);
        simpleAmount.setLocation_description(locationDescription);
        return insertSimpleAmount(simpleAmount, null);
    }

    /**
     * On the scale, the tara is the weight of the stocktype active now. The scantime is also now.
     * Nothing is saved here.
     */
    private SimpleAmount initSimpleAmount(long processingId, boolean onWeighingScale, long amount, double weight) {
        SimpleAmount simpleAmount = new SimpleAmount();
        simpleAmount.setProcessing_id(processingId);
        simpleAmount.setWeighing(onWeighingScale);
        simpleAmount.setAmount(amount);
        simpleAmount.setWeight(weight);
        if(onWeighingScale) {
            Stocktype stocktype = getStocktypeActiveAt(processingId, true, DatetimeUtils.currentTimeMillisUTC());
            if(stocktype != null) {
                simpleAmount.setWeighingtara(stocktype.getWeight());
            }
        }
        simpleAmount.setScantime(DatetimeUtils.currentTimeMillisUTC());
        return simpleAmount;
    }

    /**
     * The amount is saved first, so its id exists for the protocol entry's object_id. Then come
     * the protocol entry, the barcode scan and the sums. Scale bookings add the count to
     * AMOUNT_WEIGHT_CNT and the net weight to AMOUNT_WEIGHT. Piece bookings add the count to
     * AMOUNT_PIECE_CNT.
     */
    private long insertSimpleAmount(SimpleAmount simpleAmount, PersonMobile personMobile) {
        insertWithNextPositiveId(simpleAmount);
        long processingId = simpleAmount.getProcessing_id();
        addSimpleProtocolEntryBySimpleAmount(processingId, personMobile, simpleAmount);
        saveSimpleBarcodeScan(simpleAmount);
        if(simpleAmount.isWeighing()) {
            updateSumInSimpleStatistic(processingId, "AMOUNT_WEIGHT_CNT", "sum", simpleAmount.getAmount());
            // Net weight example: a gross weight of 12.5 with a stocktype weight of 0.5 adds 12.0.
            // A weight of 0 or less is added unchanged.
            double w = simpleAmount.getWeight();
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

    /**
     * Cancels a booking by inserting a copy with negated amount and weight, keeping its scantime
     * and tara. The original protocol entry is marked corrected, and the sums are reversed. The
     * stock barcode scan is removed, so isStockcodeAndScannedBefore then reports false for that
     * code.
     */
    public void correctSimpleAmount(long processingId, long amountId) {
        SimpleAmount orignialSimpleAmount = sqlHelper.select(SimpleAmount.class, amountId);
        if(orignialSimpleAmount != null) {
            SimpleAmount correctedSimpleAmount = new SimpleAmount();
            correctedSimpleAmount.setProcessing_id(processingId);
            correctedSimpleAmount.setWeighing(orignialSimpleAmount.isWeighing());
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
            correctedSimpleAmount.setScantime(orignialSimpleAmount.getScantime());
            correctedSimpleAmount.setRating(orignialSimpleAmount.getRating());
            // The correction row gets no protocol entry of its own. The original entry is flagged
            // instead.
            insertWithNextPositiveId(correctedSimpleAmount);
            updateSimpleProtocolEntryCorrection(processingId, amountId, true);
            if(correctedSimpleAmount.isWeighing()) {
                updateSumInSimpleStatistic(processingId, "AMOUNT_WEIGHT_CNT", "sum", amount);
                // Adding back the tara reverses the net weight that was added at insert. Gross
                // 12.5 with tara 0.5 added 12.0, and the correction adds -12.5 + 0.5 = -12.0, as
                // long as the stored tara equals the one subtracted then.
                updateSumInSimpleStatistic(processingId, "AMOUNT_WEIGHT", "sum", weight < 0 ? weight + orignialSimpleAmount.getWeighingtara() : weight);
            }
            else {
                updateSumInSimpleStatistic(processingId, "AMOUNT_PIECE_CNT", "sum", amount);
            }

            deleteSimpleBarcodeScan(correctedSimpleAmount.getBarcode());
        }
    }

    /**
     * Flags the first piece or weight entry whose object_id is the amount.
     */
    private void updateSimpleProtocolEntryCorrection(long processingId, long amountId, boolean corrected) {
        String where = "processing_id = ? "
                +"AND (type = ? OR type = ?) "
                +"AND object_id = ?";
        String[] whereArgs = new String[]{""+processingId, "3", "4", ""+amountId};
        List<SimpleProtocolEntry> simpleProtocolEntries = sqlHelper.select(SimpleProtocolEntry.class, where, whereArgs);
        if(simpleProtocolEntries != null  &&  simpleProtocolEntries.isEmpty() == false) {
            SimpleProtocolEntry simpleProtocolEntry = simpleProtocolEntries.get(0);
            simpleProtocolEntry.setCorrected(corrected);
            sqlHelper.update(simpleProtocolEntry);
        }
    }

    /**
     * Only the rating changes, so the sums are untouched. A null reason keeps the stored one.
     */
    public void updateSimpleAmountRating(long processingId, long amountId, long rating, Long ratingreason_id) {
        SimpleAmount simpleAmount = sqlHelper.select(SimpleAmount.class, amountId);
        if(simpleAmount != null) {
            simpleAmount.setRating(rating);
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

    /**
     * Overwrites identity, scale flag, weight, tara, location and amount from the edited presence.
     * The weight sum only grows when a scale booking had no weight and now gets one. The count
     * sums get the difference, so editing amount 4 to 6 adds 2.
     */
    public void updateSimpleAmountByPresenceAmount(long processingId, long amountId, PresenceAmount presenceAmount, boolean onWeighingScale) {
        if(presenceAmount != null) {
            SimpleAmount simpleAmount = sqlHelper.select(SimpleAmount.class, amountId);
            if(simpleAmount != null) {
                String tag = presenceAmount.getTag();
                String barcode = presenceAmount.getBarcode();
                PersonMobile mobile = null;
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
                // Uses the stocktype active now, not the one at scantime, so an edit can change
                // the stored tara.
                Stocktype stocktype = getStocktypeActiveAt(processingId, onWeighingScale, time);
                simpleAmount.setWeighing(onWeighingScale);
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
                long diffAmount = editedAmount - originalAmount;
                simpleAmount.setAmount(editedAmount);
                simpleAmount.setEdited(true);
                sqlHelper.update(simpleAmount);
                updateSimpleProtocolEntry(processingId, simpleAmount, mobile);
                if(diffAmount != 0) {
                    updateSumInSimpleStatistic(processingId, simpleAmount.isWeighing() ? "AMOUNT_WEIGHT_CNT" : "AMOUNT_PIECE_CNT", "sum", diffAmount);
                }
                // Stores the scan time again when the barcode is a stock code.
                saveSimpleBarcodeScan(simpleAmount);
            }
        }
    }

    /**
     * Relinks only the person. The stored tag, barcode and sums stay as they are.
     */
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

    /**
     * Changes one booking's stocktype by reshaping the activation timeline around its scantime.
     * For example, scantime 5,000 under type A from 1,000 inserts B from 4,999 and A again from
     * 5,001, so only this scan falls under B. Nothing changes when the type already matches or no
     * activation applies.
     */
    public void updateSimpleAmountStocktype(long processingId, long amountId, long newStocktypeId) {
        SimpleAmount simpleAmount = sqlHelper.select(SimpleAmount.class, amountId);
        if(simpleAmount != null) {
            boolean onWeighingScale = simpleAmount.isWeighing();
            long scantime = simpleAmount.getScantime();
            StocktypeActivation stocktypeActivation = getStocktypeActivationActiveAt(processingId, onWeighingScale, scantime);
            if (stocktypeActivation != null
                    &&  stocktypeActivation.getStocktype_id() != newStocktypeId) {
                long oldStocktypeId = stocktypeActivation.getStocktype_id();
                long oldStocktypeEndTime = scantime-1;
                long newStocktypeStartTime = scantime + 1;
                // If the activation already starts at scantime - 1, it is simply switched to the
                // new type instead of inserting more rows.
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

    /**
     * Keeps one SimpleBarcodeScan per stock barcode. It creates the row with the next positive id
     * or updates the existing row's scantime. A scantime of 0 is replaced by now.
     */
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

    /**
     * Single-row lookup on the barcode column. A null barcode returns null without a query.
     */
    private SimpleBarcodeScan getSimpleBarcodeScan(String barcode) {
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


    /**
     * Localizes each transfer's stocktype description.
     */
    public List<SimpleStocktransfer> getSimpleStocktransfers(long processingId, boolean bOnlyFinished) {
        List<SimpleStocktransfer> simpleStocktransfers = getSimpleStocktransfersUnlocalized(processingId, bOnlyFinished);
        simpleStocktransfers = localizeLabel(simpleStocktransfers, Constants.LANGRESOURCE.SIMPLESTOCKTRANSFER_STOCKTYPEDESCRIPTION);
        return simpleStocktransfers;
    }



    /**
     * Keeps the piece or weight entry in step with the edited amount. Person fields are only
     * replaced when a person is given, so an unresolved identity keeps the old name.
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
        SimpleProtocolEntry simpleProtocolEntry = getSimpleProtocolEntry(processingId, 3L, amountId);
        if (simpleProtocolEntry == null) {
            simpleProtocolEntry = getSimpleProtocolEntry(processingId, 4L, amountId);
        }
        return simpleProtocolEntry;
    }

    private SimpleProtocolEntry getSimpleProtocolEntryForTimerecordStart(long processingId, long timerecordId) {
        return getSimpleProtocolEntry(processingId, 1L, timerecordId);
    }

    private SimpleProtocolEntry getSimpleProtocolEntryForTimerecordEnd(long processingId, long timerecordId) {
        return getSimpleProtocolEntry(processingId, 2L, timerecordId);
    }

    /**
     * Returns the first entry for the processing, type and object, or null.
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
     * Returns the first stock use recorded for the stock.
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
     * Adds to a counter kept per processing, status group and variable, for example the processing
     * id with "TIMERECORD" and "present".
     */
    public void updateSumInSimpleStatistic(long simpleProcessingID, String simpleProcessingStatus, String variableName, long addToValue) {
        SimpleStatisticDAO.updateSumInSimpleStatistic(getContext(), simpleProcessingID, simpleProcessingStatus, variableName, addToValue);
    }

    /**
     * The double version is used for weight sums.
     */
    public void updateSumInSimpleStatistic(long simpleProcessingID, String simpleProcessingStatus, String variableName, double addToValue) {
        SimpleStatisticDAO.updateSumInSimpleStatistic(getContext(), simpleProcessingID, simpleProcessingStatus, variableName, addToValue);
    }

    /**
     * @return can be null if there is no such entity!
     */
    public SimpleStatistic getSimpleStatistic(long simpleProcessingID, String simpleProcessingStatus, String variableName) {
        return SimpleStatisticDAO.getSimpleStatistic(getContext(), simpleProcessingID, simpleProcessingStatus, variableName);
    }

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
            // The insert runs even when the crop is unknown, keeping the incoming description.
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
            // The insert also runs when the crop is unknown.
            insertWithNextPositiveId(simplePlanting);
        }
    }

    /**
     * The raw Stocktype description replaces whatever the object holds before the insert. Without
     * a Stocktype row the object is inserted unchanged.
     */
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
     * Passing true selects finished = 1 and false selects finished = 0, so false returns only
     * unfinished rows, not all of them.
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
            // The insert runs even when the stocktype is unknown.
            insertWithNextPositiveId(simpleStocktransfer);
        }
    }

    /**
     * Uses the same finished rule as the read, so false deletes only unfinished transfers.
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
     * Transfers that are finished but not yet booked.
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
     * Returns the first location tag with this text, or null.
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
     * Looks up CropProcessingtype rows for the processing's activity and its first crop. It tries
     * the activity first, then activity 0 as the general rule. Activations are checked in
     * activefrom order, and the first one whose type has a rule decides. Returns false when the
     * processing, crops, activations or a matching rule is missing.
     */
    public boolean arePlatingpartsNeeded(long processingId) {

        SimpleProcessing simpleProcessing = getSimpleProcessing(processingId);
        List<SimpleCrop> simpleCrops = getSimpleCrops(processingId);
        List<ProcessingtypeActivation> processingtypeActivations = getProcessingtypeActivations(processingId);
        if (simpleProcessing != null && simpleCrops != null && !simpleCrops.isEmpty() && processingtypeActivations != null && !processingtypeActivations.isEmpty()) {
            long activity_id = simpleProcessing.getActivity_id();
            // Only the first stored crop is considered.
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
     * Active types are those whose inactive column is null or 0.
     */
    public List<Locationtype> getLocationtypes() {
        String[] selectionArgs = {0 + ""};
        List<Locationtype> locationTypes = sqlHelper.select(Locationtype.class, "inactive is null OR inactive = ?", selectionArgs);
        return localizeLabel(locationTypes, Constants.LANGRESOURCE.LOCATIONTPYE_DESCRIPTION);
    }

    /**
     * Returns the activity's linked types, minus inactive ones, localized. An activity without
     * links gives an empty list.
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
     * With orAllIfEmpty, an activity without types falls back to all active types. With
     * orOnlyUsed, types with no active Location are dropped, using one count query per type.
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

    public SimpleLocationtype getLocationtypeAsSimpleLocationtype(long simpleProcessingId, long locationTypeId) {
        Locationtype locationtype = sqlHelper.select(Locationtype.class, locationTypeId);
        return toSimpleLocationtype(simpleProcessingId, locationtype);
    }

    /**
     * A simpleProcessingId of 0 or less gives an empty list.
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
     * An unknown type id inserts nothing.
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
     * Sorted by description with inactive locations removed. Null or empty ids give an empty list.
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
     * The second filter runs on a list that is already filtered. For empty input it turns null
     * into an empty list.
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
     * Goes from crop to varieties to plantings valid now to their locations, sorted by description
     * and active only. Returns null, not an empty list, when any step finds nothing.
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
     * Like getSimplePlantingByLocationtag, moves up to the parent location when there is one.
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
     * The barcode is decoded into a location id, and an id below 0 gives null.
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
     * An id of 0 passes the check and is looked up like any other.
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
     * Sums uncorrected protocol entries per positive stocktype_id in SQL. The amount is summed as
     * a big integer, and the net weight is the summed weight minus the summed tara. The grand
     * totals are then added up in Java, and the total weight is accumulated as a float.
     */
    public StockuseStatistic getSummedStockuseStatistic(SimpleProcessing processing) {
        StockuseStatistic stockuseStatistic = new StockuseStatistic();
        String[] args = { "0", processing.getId() + "", "0" };
        StockuseStocktypeStatistic stockuseStocktypeStatistic = new StockuseStocktypeStatistic();
        List<SimpleStockuseStatistic> listOfSimpleStatistics = sqlHelper.rawSelect(SimpleStockuseStatistic.class,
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
                stockuseStocktypeStatistics.put(simpleStockuseStatistic.getKey(), stockuseStocktypeStatistic);
                Amount = Amount + simpleStockuseStatistic.getTotalamount();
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
					// Net weight example: 12.5 gross with 0.5 tara counts as 12.0.
					double weight = simpleProtocolEntry.getWeight() - simpleProtocolEntry.getWeighingtara();

					stockuseStatistic.addAmount(amount);
					stockuseStatistic.addWeight(weight);

                    StockusePersonStatistic stockusePersonStatistic = StatisticUtils.getOrCreateStockusePersonStatistic(stockusePersonStatistics, simpleProtocolEntry, resources);

                    // An entry without a person bucket only adds to the grand total.
                    if (stockusePersonStatistic != null) {
                        stockusePersonStatistic.addAmount(amount);
                        stockusePersonStatistic.addWeight(weight);

                        // Resolves the stocktype from the preloaded activations by creation time,
                        // avoiding one query per entry.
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
                            // Location buckets need a positive location_id whose Location row
                            // still exists.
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

                // Attaches each person's sorted stocktype buckets to the person bucket stored
                // under the same key.
                for (String key : map_stockusePerson_stockuseStocktypeStatistics.keySet()) {
                    Collection<StockuseStocktypeStatistic> stockuseStocktypeStatisticsForPersonValue = StatisticUtils.getValuesSorted(map_stockusePerson_stockuseStocktypeStatistics.get(key));
                    stockusePersonStatistics.get(key).setStocktypeStatistics(stockuseStocktypeStatisticsForPersonValue);
                }
                Collection<StockusePersonStatistic> stockusePersonStatisticsValue = StatisticUtils.getValuesSorted(stockusePersonStatistics);
                stockuseStatistic.setPersonStatistics(stockusePersonStatisticsValue);

                // The location buckets get their sorted stocktype buckets in the same way as the
                // person buckets.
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
     * The check counts as active unless an inactive SimplePresenceCheck applies: a processing-wide
     * row (allpersons = 1), or a row for this person matched by person_id or, for an unknown tag,
     * by tag. For an unknown barcode or no identifier, only a row with allpersons = 1 and
     * person_id = 0 counts.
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
     * Removes the processing-wide row (allpersons = 1, person 0). To switch the check off, it then
     * writes a new inactive row. Switching it on just leaves the row removed.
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
     * Replaces the rows for a person, or for an unknown tag, in the same way as the
     * processing-wide version. An unknown barcode, or no identifier at all, changes nothing,
     * because isPersonMobile stays false.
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
                // The tag is stored even when the person is known, and it is null for persons
                // found by barcode.
                simplePresenceCheck.setTag(tag);
                simplePresenceCheck.setAllpersons(false);
                sqlHelper.insertWithNextPositiveId(simplePresenceCheck);
            }
        }
    }

    /**
     * Keeps at most one pending location change. The previous one is deleted first, because
     * deleteSimpleLocationChange empties both tables. The new change gets a positive id, and each
     * person row gets a negative id plus the change's id as its parent.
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

    /**
     * Empties both tables entirely, regardless of processing.
     */
    public void deleteSimpleLocationChange() {
        sqlHelper.deleteList(sqlHelper.select(SimpleLocationChange.class));
        sqlHelper.deleteList(sqlHelper.select(SimplePresenceLocationChange.class));
    }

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
     * Removes one person's rows by tag, or by barcode when the tag is null. When no person rows
     * remain, the change itself is removed as well.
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
            deleteSimpleLocationChange();
        }
    }

    /**
     * Falls back from the most to the least specific rule: crop and date, crop without date, any
     * crop with date, then the general rule. Each step only runs when the previous one returned an
     * empty list.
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
     * With a date, rows are selected whose validtill is set and not before that date. Without a
     * date, rows with no validtill (null or 0) are selected. A null crop_id selects rows without a
     * crop (null or 0). The rows are ordered by validtill and then passed through
     * Utils.filterByFirstValidtill.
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
     * Returns statistics of processings by other creators at this location that started within the
     * picktime window and have any harvest timerecords, pieces or weight. Both picktime bounds are
     * converted with Utils.convertToJavaUTCTimestamp first. Returns null without a picktime or
     * when either bound is 0.
     */
    public List<ProcessingStatistic> getHarvestProcessingStatistics(long location_id, Picktime picktime, long personmobile_id) {
        List<ProcessingStatistic> processingStatistics = null;
        if(picktime != null) {
            long picktimeStarttime = picktime.getStarttime();
            long picktimeEndtime = picktime.getEndtime();
            if(picktimeStarttime != 0 && picktimeEndtime != 0) {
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

    public ActivityCrop getActivityCrop(long activity_id, long crop_id) {
        List<ActivityCrop> activityCrops = sqlHelper.select(ActivityCrop.class, "activity_id = ? AND crop_id = ?", new String[] { activity_id + "", crop_id + "" });
        if(activityCrops != null && !activityCrops.isEmpty()) {
            return activityCrops.get(0);
        }
        return null;
    }

    /**
     * Returns every record whose processing_id column equals the id.
     */
    public List<TimerecordRaw> getTrrsForProcess(long processing_id) {
        return sqlHelper.select(TimerecordRaw.class, "processing_id", "=", processing_id + "");
    }

    /**
     * Primary-key lookup for any model class the helper supports.
     */
    public <T> T getObjectById(Class<T> tClass, long id) {
        return sqlHelper.select(tClass, id);
    }

    private boolean isAllowedProcessingIdForEndbooking(long processing_id, long crop_id) {
        // liefert derzeit immer true
        return true;
    }

}
