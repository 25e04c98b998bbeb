package com.tormetra.base;

import android.content.Context;
import com.tormetra.android.common.pojo.Presence;
import com.tormetra.android.common.util.DatetimeUtils;
import com.tormetra.android.log.WiLog;
import com.tormetra.android.sqlite.WiSQLiteOpenHelper;
import com.tormetra.base.pojo.Activity;
import com.tormetra.base.pojo.ActivityCrop;
import com.tormetra.base.pojo.ActivityProcessingtype;
import com.tormetra.base.pojo.Crop;
import com.tormetra.base.pojo.Field;
import com.tormetra.base.pojo.Harvestperiod;
import com.tormetra.base.pojo.PersonMobile;
import com.tormetra.base.pojo.Planting;
import com.tormetra.base.pojo.Plantingpart;
import com.tormetra.base.pojo.Processingtype;
import com.tormetra.base.pojo.Variety;
import com.tormetra.base.pojo.simple.ProcessingtypeActivation;
import com.tormetra.base.pojo.simple.SimpleCrop;
import com.tormetra.base.pojo.simple.SimplePlanting;
import com.tormetra.base.pojo.simple.SimpleProcessing;
import com.tormetra.base.pojo.simple.TimerecordRaw;
import com.tormetra.base.util.CropUtils;
import com.tormetra.base.util.TimerecordUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WibaseDatabaseController {
	
	private static final String LOGTAG = WibaseDatabaseController.class.getName();
	
	private WiSQLiteOpenHelper sqlHelper;
	private static WibaseDatabaseController INSTANCE;
	private WibaseLocalizer wibaseLocalizer = new WibaseLocalizer();
	/**
	 * 1000 * 60 * 60 * 15 = 54,000,000 ms. The 15L makes the product a long.
	 */
	private long maxMillisBetweenTimerecordStartAndEnd = 1000 * 60 * 60 * 15L; //max. 15 hours by default.
	
	/**
	 * This constructor leaves sqlHelper null, so every query method needs an instance from
	 * getInstance.
	 */
	public WibaseDatabaseController() {
	}
	
	private WibaseDatabaseController(WiSQLiteOpenHelper sqlHelper){
		this.sqlHelper = sqlHelper;
	}
	
	private Context getContext(){
		return getSqlHelper().getContext();
	}

	public WiSQLiteOpenHelper getSqlHelper() {
		return sqlHelper;
	}
	
	public long getMaxMillisBetweenTimerecordStartAndEnd() {
		return maxMillisBetweenTimerecordStartAndEnd;
	}

	public void setMaxMillisBetweenTimerecordStartAndEnd(
			long maxMillisBetweenTimerecordStartAndEnd) {
		this.maxMillisBetweenTimerecordStartAndEnd = maxMillisBetweenTimerecordStartAndEnd;
	}

	/**
	 * Only the helper passed on the first call is kept; later arguments are ignored.
	 */
	public static synchronized WibaseDatabaseController getInstance(WiSQLiteOpenHelper sqlHelper){
		if(INSTANCE==null){
			INSTANCE = new WibaseDatabaseController(sqlHelper);
		}
		return INSTANCE;
	}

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
	
	public Activity getActivityByName(String name) {
		// When several activities share a name, the first row the helper returns is used.
		List<Activity> activities = sqlHelper.select(Activity.class, "name", "=", name);
		Activity activity = null;
		if (activities != null && !activities.isEmpty()) {
			activity = activities.get(0);
			activity = localizeLabel(activity, Constants.LANGRESOURCE.ACTIVITY_DESCRIPTION);
		}
		return activity;
	}
	
	public void activateProcessingtypeByActivityId(SimpleProcessing simpleProcessing, long activity_id) {
		Activity activity = getActivity(activity_id);
		if (simpleProcessing != null && activity != null) {
			long processingtype_id = activity.getProcessingtypeDefault_id();
			// Nothing is changed when the activity has no default processing type (id 0 or less).
			if (processingtype_id > 0) {
				simpleProcessing.setProcessingtype_id(processingtype_id);
				sqlHelper.update(simpleProcessing);
				// The first activation of the processing is retargeted to the default type, or one
				// starting at the processing start is created. The processing row is updated
				// before this.
				ProcessingtypeActivation processingtypeActivation = getFirstProcessingtypeActivation(simpleProcessing.getId());
				if (processingtypeActivation == null) {
					processingtypeActivation = new ProcessingtypeActivation();
					processingtypeActivation.setProcessing_id(simpleProcessing.getId());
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
						// The activity's default type is added to the IN list so it is offered
						// even without its own link row. This happens only when at least one link
						// row exists; otherwise the code falls through to all processing types.
						processingtypeIds.add("" + activity.getProcessingtypeDefault_id());
						List<Processingtype> processingtypes = sqlHelper.selectInId(Processingtype.class, processingtypeIds);
						processingtypes = localizeLabel(processingtypes, Constants.LANGRESOURCE.PROCESSINGTYPE_DESCRIPTION);
						Collections.sort(processingtypes);
						return processingtypes;
					}
				}
			}
		}
		// Falls back to every processing type when activity_id is 0 or negative, the activity is
		// missing, or it has no linked types.
		return getProcessingtypes();
	}

	public List<Processingtype> getProcessingtypesByActivityId(long activity_id, List<String> excludedProcessingtypeIds) {
		List<Processingtype> processingtypes = getProcessingtypesByActivityId(activity_id);
		if (processingtypes != null && !processingtypes.isEmpty()) {
			List<Processingtype> filteredProcessingtypes = new ArrayList<>();
			for (Processingtype processingtype : processingtypes) {
				boolean exclude = false;
				// Ids are compared as decimal strings, so excluded ids must be written without
				// padding or sign. The exclusion list must be non-null whenever any types are
				// found.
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
	
	public List<SimpleCrop> getCropsAsSimpleCrops(long processing_id) {
		return CropUtils.toSimpleCrops(processing_id, getCrops());
	}

	/**
	 * Returns an empty list, not null, when the activity has no linked crops.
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

	public List<SimpleCrop> getSimpleCrops(long processing_id) {
		List<SimpleCrop> simpleCrops = sqlHelper.select(SimpleCrop.class, "processing_id = ?", new String[]{"" + processing_id});
		simpleCrops = localizeLabel(simpleCrops, Constants.LANGRESOURCE.SIMPLECROP_DESCRIPTION);
		return simpleCrops;
	}

	/**
	 * Null or empty fields skip the query; the filter below then returns an empty list.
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
	
	public List<Planting> getPlantings(long field_id){
		List<Planting> plantings = sqlHelper.select(Planting.class, "field_id", "=", "" + field_id);
		plantings = filterValidPlantings(plantings, false);
		return plantings;
	}
	
	public Planting getPlantingByLocationId(long location_id) {
		// Unlike getPlantings, this applies no validity-date filter.
		Planting planting = sqlHelper.select(Planting.class, "location_id", "" + location_id);
		return planting;
	}
	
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
	
	public SimpleCrop getCropByLocationIdAsSimpleCrop(long processing_id, long location_id) {
		Crop crop = getCropByLocationId(location_id);
		if (crop != null) {
			SimpleCrop simpleCrop = CropUtils.toSimpleCrop(processing_id, crop);
			return simpleCrop;
		}
		return null;
	}

	/**
	 * The returned value is always a List<SimplePlanting>, never null, because getPlantings always
	 * returns a list.
	 */
	public Object getSimplePlantings(List<Field> fields, String lang){
		List<Planting> plantings = getPlantings(fields);
		List<SimplePlanting> simplePlantings = new ArrayList<>();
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
	 * Never returns null, so callers can iterate directly.
	 */
	public List<Plantingpart> getPlantingparts(long planting_id){
		List<Plantingpart> plantingparts = sqlHelper.select(Plantingpart.class, "planting_id", "=", "" + planting_id);
		if(plantingparts==null){
			plantingparts = new ArrayList<>();
		}
		return plantingparts;
	}
	
	/**
	 * A planting counts as valid when valid_from is set and not in the future, and valid_til is
	 * either 0 (open-ended) or not yet past. With valid_from 0 it counts only while valid_til is
	 * still ahead, so a planting with both values 0 is always dropped. The result is never null,
	 * even for null or empty input.
	 */
	private List<Planting> filterValidPlantings(List<Planting> plantings, boolean useHarvestperiodInsteadOfPlanting) {
		List<Planting> validPlantings = new ArrayList<>();
		if (plantings != null && !plantings.isEmpty()) {
			// Validity dates are compared against current UTC milliseconds.
			long millis = DatetimeUtils.currentTimeMillisUTC();
			for (Planting planting : plantings) {
				if (planting.getValid_from() > 0 && planting.getValid_from() <= millis && (planting.getValid_til() == 0 || planting.getValid_til() >= millis)) {
					validPlantings.add(planting);
				} else if (planting.getValid_from() == 0 && planting.getValid_til() >= millis) {
					validPlantings.add(planting);
				}
			}
		}
		if (useHarvestperiodInsteadOfPlanting) {
			return filterValidPlantingsByHarvestperiod(validPlantings);
		}
		return validPlantings;
	}
	
	/**
	 * A planting is kept if at least one of its harvest periods passes the same from/til test used
	 * for plantings. The break adds each planting once. A planting with no harvest period, or a
	 * table with no rows at all, yields an empty list.
	 */
	private List<Planting> filterValidPlantingsByHarvestperiod(List<Planting> plantings) {
		List<Planting> validPlantings = new ArrayList<>();
		if (plantings != null && !plantings.isEmpty()) {
			List<Harvestperiod> harvestperiods = sqlHelper.select(Harvestperiod.class);
			if (harvestperiods != null && !harvestperiods.isEmpty()) {
				long millis = DatetimeUtils.currentTimeMillisUTC();
				for (Planting planting : plantings) {
					for (Harvestperiod harvestperiod : harvestperiods) {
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
	 * Searches by tag only, not by barcode.
	 */
	public PersonMobile getPersonMobile(String identifier) {
		return getPersonMobileByTagOrBarcode(true, identifier);
	}
	
	public PersonMobile getPersonMobileByTag(String tag) {
		return getPersonMobileByTagOrBarcode(true, tag);
	}
	
	public PersonMobile getPersonMobileByBarcode(String barcode) {
		return getPersonMobileByTagOrBarcode(false, barcode);
	}
	
	public List<PersonMobile> getPersonMobilesByBarcodes(List<String> barcodes) {
		if (barcodes != null && !barcodes.isEmpty()) {
			List<String> personIds = new ArrayList<>();
			for (String barcode : barcodes) {
				long person_id = BarcodeUtils.getPersonId(barcode);
				// Barcodes that BarcodeUtils maps to a negative id are skipped; id 0 is still
				// queried.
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
	 * The tag is tried first; the barcode is used only when the tag is empty or finds no one.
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
	 * Several rows can share one tag or person id. The row with the highest synclogId wins, and on
	 * equal synclogIds the first row returned is kept.
	 */
	private PersonMobile getPersonMobileByTagOrBarcode(boolean search4Tag, String identifier) {
		PersonMobile personMobile = null;

		List<PersonMobile> personMobiles = null;
		if (search4Tag) {
			personMobiles = sqlHelper.select(PersonMobile.class, "tag", "=", identifier);
		} else {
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
	 * Lookup priority is person_id, then tag, then barcode. If person_id is above 0 but no row
	 * matches, null comes back without trying the tag or barcode.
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
	
	public List<PersonMobile> getPersonMobileByTaglist(List<String> tags) {
		List<PersonMobile> list = new ArrayList<>();
		
		long start = DatetimeUtils.currentTimeMillisUTC();
		List<PersonMobile> personMobiles = sqlHelper.selectIn(PersonMobile.class, "tag", tags);
		long end = DatetimeUtils.currentTimeMillisUTC();
		WiLog.d(LOGTAG, "MILLIS NEEDED FOR SELECT OF " + personMobiles.size() + " PersonMobile: " + (end-start));
		
		start = DatetimeUtils.currentTimeMillisUTC();
		if (personMobiles != null && !personMobiles.isEmpty()) {
			WiLog.d(LOGTAG, "FOUND LIST " + personMobiles.size());
			// Rows with a null tag are skipped. Rows with the same tag collapse to the one with
			// the highest synclogId. The result follows HashMap iteration order, not query order.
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
				// One "?" is emitted per activation, and the ids are passed as bound arguments.
				// whereArgs is sized 2 + count to hold the start time and the remoterecord flag
				// first. For example, 3 activations give "IN (?,?,?)" and 5 arguments.
				StringBuffer where = new StringBuffer("start >= ? AND remoterecord = ? AND processingtypeactivation_id IN (");
				String[] whereArgs = new String[2 + processingtypeActivations.size()];
				whereArgs[0] = simpleProcessing.getStart() + "";
				// Only rows with remoterecord 0 are selected.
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
			// Without a processing, every record whose tag is not excluded is used, regardless of
			// start time.
			timerecordRaws = sqlHelper.selectNotIn(TimerecordRaw.class, "tag", excludedTags);
		}
		timerecordRaws = TimerecordUtils.filterToLastByTag(timerecordRaws);
		List<Presence> presences = timerecordRaws2Presences(processing_id, timerecordRaws);
		Collections.sort(presences);
		return presences;
	}
	
	/**
	 * With no matching processing, all time records are considered.
	 */
	public List<Presence> getLastTimerecordsAsPresences(long processing_id) {
		List<TimerecordRaw> timerecordRaws;
		SimpleProcessing simpleProcessing = getSimpleProcessing(processing_id);
		if (simpleProcessing != null) {
			timerecordRaws = getTimerecordRawsBySimpleProcessing(simpleProcessing);
		} else {
			timerecordRaws = sqlHelper.select(TimerecordRaw.class);
		}
		
		List<TimerecordRaw> timerecordRawsByPersonId = new ArrayList<>();
		List<TimerecordRaw> timerecordRawsByTag = new ArrayList<>();
		List<TimerecordRaw> timerecordRawsByBarcode = new ArrayList<>();
		// Each record goes into exactly one group, by the first identifier present: person_id
		// above 0, else a non-empty tag, else a non-empty barcode. Records with none of these are
		// dropped. A record carrying both a person id and a tag is compared only against other
		// person-id records when picking the latest.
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
		
		// Each group is reduced to its latest record per key before conversion, so each person
		// appears at most once per group.
		timerecordRawsByPersonId = TimerecordUtils.filterToLastByPersonId(timerecordRawsByPersonId);
		timerecordRawsByTag = TimerecordUtils.filterToLastByTag(timerecordRawsByTag);
		timerecordRawsByBarcode = TimerecordUtils.filterToLastByBarcode(timerecordRawsByBarcode);

		List<Presence> presences = new ArrayList<>();
		presences.addAll(timerecordRaws2PresencesByPersonId(processing_id, timerecordRawsByPersonId));
		presences.addAll(timerecordRaws2PresencesByTag(processing_id, timerecordRawsByTag));
		presences.addAll(timerecordRaws2PresencesByBarcode(processing_id, timerecordRawsByBarcode));

		// The three groups are merged and sorted together by Presence's natural order.
		Collections.sort(presences);
		return presences;
	}
	
}
