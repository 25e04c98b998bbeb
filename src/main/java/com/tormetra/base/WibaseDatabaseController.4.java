package com.tormetra.base;
import android.graphics.Color;

import com.tormetra.android.common.poji.Identifiable;
import com.tormetra.android.common.util.DatetimeUtils;
import com.tormetra.android.log.WiLog;
import com.tormetra.android.sqlite.WiSQLiteOpenHelper;
import com.tormetra.base.pojo.Crop;
import com.tormetra.base.pojo.CropStocktype;
import com.tormetra.base.pojo.Location;
import com.tormetra.base.pojo.Locationtag;
import com.tormetra.base.pojo.PersonMobile;
import com.tormetra.base.pojo.Planting;
import com.tormetra.base.pojo.Plantingpart;
import com.tormetra.base.pojo.Processingtype;
import com.tormetra.base.pojo.Stocktype;
import com.tormetra.base.pojo.Variety;
import com.tormetra.base.pojo.VarietyStocktype;
import com.tormetra.base.pojo.simple.ProcessingtypeActivation;
import com.tormetra.base.pojo.simple.SimpleAmount;
import com.tormetra.base.pojo.simple.SimpleCrop;
import com.tormetra.base.pojo.simple.SimpleField;
import com.tormetra.base.pojo.simple.SimplePlanting;
import com.tormetra.base.pojo.simple.SimplePlantingpartItem;
import com.tormetra.base.pojo.simple.SimplePlantingpartItemHistory;
import com.tormetra.base.pojo.simple.SimpleStocktype;
import com.tormetra.base.pojo.simple.TimerecordRaw;
import com.tormetra.base.util.StockUtils;

import java.util.ArrayList;
import java.util.List;

public class WibaseDatabaseController {

	private static final String LOGTAG;

	private WiSQLiteOpenHelper sqlHelper;

	/**
	 * The weighing flag is matched as "1" or "0" in the query.
	 */
	public List<SimpleStocktype> getSimpleStocktypes(long processing_id, boolean weighing) {
		String weighingString = weighing ? "1" : "0";
		List<SimpleStocktype> simpleStocktypes = sqlHelper.select(SimpleStocktype.class, "processing_id = ? and weighing = ?",
				new String[]{processing_id + "", weighingString });
		if (simpleStocktypes != null) {
			// Each stocktype costs one extra select; the weight is copied only when the Stocktype
			// row exists, otherwise the stored weight stays.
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

	public SimpleAmount getLastSimpleAmount(long processing_id, boolean weighing, String tag) {
		return getLastSimpleAmount(processing_id, weighing, null, tag, null);
	}

	/**
	 * The filters are tried in a fixed order: person, then tag (optionally OR barcode), then
	 * barcode, then processing only. A later filter is ignored once an earlier one applies. Only
	 * rows with amount above zero count, and the row with the highest scantime wins. Returns null
	 * when nothing matches.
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
				// With both tag and barcode set, a row matching either one qualifies.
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

	/**
	 * Rows are deleted one by one, each through its own delete call.
	 */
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
	 * Returns null, not an empty list, when no crops are given or none of them has linked
	 * stocktypes.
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
	 * Stocktypes linked to the variety take precedence; the crop's stocktypes are used only when
	 * the variety has none linked. Without a variety for the location, the list stays null before
	 * localizing.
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
	 * Plantings are looked up through the field ids of the given fields.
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

	public List<SimplePlanting> getSimplePlantingsBySimpleCrops(long processing_id, List<SimpleCrop> simpleCrops, String lastModificationName) {
		List<SimplePlanting> simplePlantings = new ArrayList<>();
		List<Planting> plantings = getPlantingsBySimpleCrops(simpleCrops);
		// Filtered again with true on top of the pass with false already done inside
		// getPlantingsBySimpleCrops.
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
	 * Plantings are found through the varieties of the given crops, not through the crops
	 * directly.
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
				// Each part expands to one item per index, both bounds included: indexfrom 3 and
				// indexto 5 give items 3, 4 and 5. A part with indexto below indexfrom adds
				// nothing.
				for (long idx = plantingpart.getIndexfrom(); idx <= plantingpart
						.getIndexto(); idx++) {
					SimplePlantingpartItem simplePlantingpartItem = new SimplePlantingpartItem();
					simplePlantingpartItem.setId(idx);
					// Items built here get no processing_id, unlike the ones built in
					// setPlantingpartItems.
					simplePlantingpartItem.setPrefix(lastModificationName + " ");
					simplePlantingpartItem.setPlanting_id(planting.getId());
					simplePlantingpartItems.add(simplePlantingpartItem);
				}
			}
			simplePlanting.setPartitems(simplePlantingpartItems);
		}
		return simplePlanting;
	}

	public void deleteSimplePlantings(long processing_id) {
		// The prefix only affects the item labels, which deletion does not use; only the planting
		// rows are deleted here, not their part items.
		List<SimplePlanting> simplePlantings = getSimplePlantingsBySimpleProcessingId(processing_id, "");
		if (simplePlantings != null) {
			for (SimplePlanting simplePlanting : simplePlantings) {
				sqlHelper.delete(simplePlanting);
			}
		}
	}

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
		// If several rows match, only the first one returned is used.
		List<SimplePlanting> simplePlantings = sqlHelper.select(SimplePlanting.class, "planting_id = ? AND processing_id = ?", new String[]{planting_id + "", processing_id + ""});
		if (simplePlantings != null && !simplePlantings.isEmpty()) {
			simplePlanting = simplePlantings.get(0);
			setPlantingpartItems(processing_id, simplePlanting, prefix);
		}
		return simplePlanting;
	}

	/**
	 * Returns null when the tag, its location or a planting on that location is missing.
	 */
	public SimplePlanting getSimplePlantingByLocationtag(long processing_id, Locationtag locationtag, String prefix) {
		SimplePlanting simplePlanting = null;
		if (locationtag != null) {
			Location location = sqlHelper.select(Location.class, locationtag.getLocation_id());
			if (location != null) {
				// Only one level up is checked; a location with a parent is replaced by that
				// parent before looking up the planting.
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

	private Location getParentLocation(Location location) {
		Location parent = null;
		// A parent_id of zero or below means the location has no parent.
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
					for (SimplePlantingpartItem existingItem : simplePlantingpartItemList) {
						if (existingItem.getId() == idx) {
							simplePlantingpartItem = existingItem;
							simplePlantingpartItems.add(simplePlantingpartItem);
							break;
						}
					}
					// A missing index gets a fresh, unsaved item, so the planting always shows one
					// item per index from indexfrom to indexto inclusive.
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
		// History is looked up by planting only, so a harvest recorded under any processing colors
		// the item.
		List<SimplePlantingpartItemHistory> simplePlantingpartItemHistoryList = getSimplePlantingpartItemHistoryList(simplePlanting.getPlanting_id());
		// Without a history list the items keep whatever color they already had; with one, every
		// item is recolored.
		if (simplePlantingpartItemHistoryList != null) {
			long now = DatetimeUtils.currentTimeMillisUTC();
			for (SimplePlantingpartItem simplePlantingpartItem : simplePlantingpartItems) {
				// Red is the default for items with no history entry or no harvest time above
				// zero.
				int color = Color.rgb(255, 0, 0);
				SimplePlantingpartItemHistory simplePlantingpartItemHistory = getSimplePlantingpartItemHistory(simplePlantingpartItemHistoryList, simplePlantingpartItem.getId());
				if (simplePlantingpartItemHistory != null && simplePlantingpartItemHistory.getHarvestdatetime() > 0) {
					long diff = now - simplePlantingpartItemHistory.getHarvestdatetime();
					// Thresholds are in milliseconds: one day is 24*60*60*1000 = 86,400,000, and
					// five days is 432,000,000, which still fits in an int.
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
	 * Returns the first entry with the given idx, or null if there is none or the list is null.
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

	/**
	 * Only items of this processing and planting are deleted; items of the same planting under
	 * other processings stay.
	 */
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

	public long insertWithNextPositiveId(Identifiable identifiable) {
		return sqlHelper.insertWithNextPositiveId(identifiable);
	}

	/**
	 * The first activation is the one with the lowest activefrom.
	 */
	public ProcessingtypeActivation getFirstProcessingtypeActivation(long processing_id) {
		ProcessingtypeActivation processingtypeActivation = null;
		processingtypeActivation = sqlHelper.selectLowest(ProcessingtypeActivation.class, "activefrom", "processing_id = ?", new String[]{processing_id + ""});
		return processingtypeActivation;
	}

	/**
	 * The last activation is the one with the highest activelast, which need not be the one with
	 * the highest activefrom.
	 */
	public ProcessingtypeActivation getLastProcessingtypeActivation(long processing_id) {
		ProcessingtypeActivation processingtypeActivation = null;
		processingtypeActivation = sqlHelper.selectHighest(ProcessingtypeActivation.class, "activelast", "processing_id = ?", new String[]{processing_id + ""});
		return processingtypeActivation;
	}

	/**
	 * Returns null when the processing has no activation.
	 */
	public Processingtype getProcessingtypeLastActivated(long processing_id) {
		Processingtype processingtypeLastActivated = null;
		ProcessingtypeActivation processingtypeActivation = getLastProcessingtypeActivation(processing_id);
		if (processingtypeActivation != null) {
			processingtypeLastActivated = getProcessingtype(processingtypeActivation.getProcessingtype_id());
		}
		return processingtypeLastActivated;
	}

	/**
	 * A processingtype_id or activation id of zero means unset. Returns null for a null record.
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
}
