/*
 * Builds the display text of a SimpleProtocolEntry by changing its description in place. Each
 * apply method reads the current description, adds a prefix, suffix or extra line, and writes it
 * back, so the order of calls decides the final layout. The prefix methods put a planting or
 * location description and a line separator before the text. The amount methods append counts,
 * rating image markers, pieces, weights or the stocktype active at the entry's creation time.
 * Lookups are linear searches or map gets that leave the description unchanged when nothing
 * matches.
 */
package com.tormetra.base.util;

import com.tormetra.base.ProtocolEntryResources;
import com.tormetra.base.pojo.Location;
import com.tormetra.base.pojo.Processingtype;
import com.tormetra.base.pojo.Stocktype;
import com.tormetra.base.pojo.simple.SimplePlanting;
import com.tormetra.base.pojo.simple.SimpleProtocolEntry;
import com.tormetra.base.pojo.simple.StocktypeActivation;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

public final class ProtocolUtils {

    /**
     * Planting takes precedence. The location is tried only when no planting exists for the
     * entry's processing id, so an entry never gets both prefixes.
     */
    public synchronized static void applyPlantingOrLocationDescription(SimpleProtocolEntry simpleprotocolentry,
                                                                       Map<Long, SimplePlanting> simpleplantings, List<Location> locations) {
        boolean descriptionApplied = applyPlantingDescription(simpleprotocolentry, simpleplantings);
        if (descriptionApplied == false)
            applyLocationDescription(simpleprotocolentry, locations);
    }

    /**
     * The planting map is keyed by processing id, and the entry's long id is boxed for the lookup.
     * On a hit the result is the planting description, a line separator, then the old description;
     * for example, Field 3 on one line, then Harvest on the next.
     */
    public synchronized static boolean applyPlantingDescription(SimpleProtocolEntry simpleprotocolentry,
                                                                Map<Long, SimplePlanting> simpleplantings) {
        boolean descriptionApplied = false;

        if (simpleplantings != null) {
            final long processing_id = simpleprotocolentry.getProcessing_id();
            SimplePlanting oneSimplePlanting = simpleplantings.get(processing_id);
            if (oneSimplePlanting != null) {
                String protocolentryDescription = oneSimplePlanting.getDescription();
                protocolentryDescription += System.getProperty("line.separator");
                protocolentryDescription += simpleprotocolentry.getDescription();
                simpleprotocolentry.setDescription(protocolentryDescription);
                descriptionApplied = true;
            }
        }

        return descriptionApplied;
    }

    /**
     * Only a location id above zero is searched. The first location with that id is used, and its
     * description is placed on a line before the entry's text. A null or empty list, or no match,
     * returns false.
     */
    public synchronized static boolean applyLocationDescription(SimpleProtocolEntry simpleprotocolentry, List<Location> locations) {
        boolean descriptionApplied = false;

        if (locations != null && locations.isEmpty() == false) {

            final long location_id = simpleprotocolentry.getLocation_id();
            if (location_id > 0) {
                for (Location location : locations) {
                    final long currentLocationId = location.getId();
                    if (location_id == currentLocationId) {
                        final String locationDescription = location.getDescription();
                        String protocolEntryDescription = locationDescription;
                        protocolEntryDescription += System.getProperty("line.separator");
                        protocolEntryDescription += simpleprotocolentry.getDescription();
                        simpleprotocolentry.setDescription(protocolEntryDescription);
                        descriptionApplied = true;
                        break;
                    }
                }
            }
        }

        return descriptionApplied;
    }

    /**
     * Appends the matching processing type's description in parentheses, so Harvest becomes
     * Harvest (Cutting). With no match the entry stays as it was.
     */
    public synchronized static void applyProcessingtypeDescription(SimpleProtocolEntry simpleprotocolentry,
                                                                   List<Processingtype> shorteneddetailsProcessingTypes) {
        final Processingtype processingtype = getProcessingtype(shorteneddetailsProcessingTypes,
                simpleprotocolentry.getProcessingtype_id());
        if (processingtype != null) {
            String protocolentryDescription = simpleprotocolentry.getDescription();
            protocolentryDescription += (" (" + processingtype.getDescription() + ")");
            simpleprotocolentry.setDescription(protocolentryDescription);
        }
    }

    /**
     * Returns the first type whose id equals the given id, or null for a null list or no match.
     */
    public synchronized static Processingtype getProcessingtype(List<Processingtype> shorteneddetailsProcessingTypes,
                                                                long processingtype_id) {
        Processingtype result = null;
        if (shorteneddetailsProcessingTypes != null) {
            for (Processingtype oneProcessingType : shorteneddetailsProcessingTypes) {
                long currentProcessingtypeId = oneProcessingType.getId();
                if (currentProcessingtypeId == processingtype_id) {
                    result = oneProcessingType;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Appends the count to the entry's description (if not corrected).
     *
     * @param simpleprotocolentry Entry to apply the amount to.
     * @param counting            If activated the stored count for the entry's name, tag or barcode
     *                            is increased by one. Otherwise entry.getCnt() is included in the description.
     * @param cntByProcessingTag  Counts per name, tag or barcode combined with the processing id.
     */
    public synchronized static void applyAmountCount(SimpleProtocolEntry simpleprotocolentry,
                                                     boolean counting, Map<String, Long> cntByProcessingTag) {
        final SimpleProtocolEntry entry = simpleprotocolentry;
        String entryDescription = entry.getDescription();

        long count = 0;
        if (counting) {
            final long processing_id = entry.getProcessing_id();
            final String name = entry.getName();
            final String tag = entry.getTag();
            final String barcode = entry.getBarcode();
            final boolean hasName = name != null && name.length() > 0;
            final boolean hasTag = tag != null && tag.length() > 0;
            final boolean hasBarcode = barcode != null && barcode.length() > 0;
            // The count key is the first non-empty value of name, tag and barcode, followed by the
            // processing id; for example, name A with processing 7 gives A7. If all three are
            // empty, the barcode value is still concatenated.
            String keyForProcessing = hasName ? name + processing_id : ( hasTag ? tag + processing_id : barcode + processing_id);
            // The map must not be null when counting. A missing key counts as zero, and a stored 2
            // becomes 3 for this entry.
            Long cntBefore = cntByProcessingTag.get(keyForProcessing);
            if(cntBefore == null) {
                cntBefore = new Long(0);
            }
            count = cntBefore + 1;

            // Corrected entries still compute a count but neither store nor show it. Later entries
            // with the same key therefore continue from the previously stored value.
            if (!entry.isCorrected()) {
                cntByProcessingTag.put(keyForProcessing, count);
            }
        } else {
            count = entry.getCnt();
        }

        if (!entry.isCorrected()) {
            entryDescription += " (" + count + ")";
            entry.setDescription(entryDescription);
        }
    }

    public synchronized static void applyAmountRating(SimpleProtocolEntry simpleprotocolentry, ProtocolEntryResources resources) {
        String protocolentryDescription = simpleprotocolentry.getDescription();
        // Only ratings 0, 1 and -1 add an image marker of the form [img src=NAME/], using the
        // neutral, positive or negative image name from resources. Any other rating leaves the
        // text unchanged.
        long rating = simpleprotocolentry.getRating();
        if (rating == 0) {
            protocolentryDescription += " [img src=" + resources.getRatingNeutralImageName() + "/]";
        } else if (rating == 1) {
            protocolentryDescription += " [img src=" + resources.getRatingPositiveImageName() + "/]";
        } else if (rating == -1) {
            protocolentryDescription += " [img src=" + resources.getRatingNegativeImageName() + "/]";
        }
        simpleprotocolentry.setDescription(protocolentryDescription);
    }

    public synchronized static void applyAmountPiece(SimpleProtocolEntry simpleprotocolentry, ProtocolEntryResources resources) {
        String protocolentryDescription = simpleprotocolentry.getDescription();
        long amount = simpleprotocolentry.getAmount();
        // Amounts of zero or less add nothing. An amount of 5 with label L adds a new line reading
        // 5 L.
        if (amount > 0) {
            String details = amount + " " + resources.getAmountPieceLabel();
            protocolentryDescription += System.getProperty("line.separator");
            protocolentryDescription += details;
        }
        simpleprotocolentry.setDescription(protocolentryDescription);
    }

    /**
     * @param simpleprotocolentry Entry to include the weight in.
     * @param resources           Resources of the protocol entry.
     */
    public synchronized static void applyAmountWeight(SimpleProtocolEntry simpleprotocolentry, ProtocolEntryResources resources) {
        final SimpleProtocolEntry entry = simpleprotocolentry;

        String entryDescription = entry.getDescription();
        double weight = entry.getWeight();
        // The gross weight must be above zero. Net is gross minus tara, and both are shown with
        // three decimals on a new line: 12.5 with tara 0.3 gives 12.500 kg (N: 12.200 kg). The
        // decimal separator follows the default locale.
        if (weight > 0) {
            double weight_netto = weight - entry.getWeighingtara();
            double weightLabelAmountValue = weight_netto;
            double weightLabelAmountFullValue = weight;

            DecimalFormat decimalFormat = new DecimalFormat("0.000");
            String weightOutput = decimalFormat.format(weightLabelAmountFullValue) + " kg (N: "
                    + decimalFormat.format(weightLabelAmountValue) + " kg)";
            entryDescription += System.getProperty("line.separator");
            entryDescription += weightOutput;
        }
        entry.setDescription(entryDescription);
    }

    public synchronized static void applyAmountStocktype(SimpleProtocolEntry simpleprotocolentry,
           ProtocolEntryResources resources, List<StocktypeActivation> stocktypactivations, List<Stocktype> stocktypes) {
         final SimpleProtocolEntry entry = simpleprotocolentry;
        String protocolentryDescription = entry.getDescription();

        // Resolves the stocktype whose activation for the entry's processing was the latest at or
        // before the entry's creation time. Nothing is appended when either list is null, no
        // activation qualifies or no stocktype matches.
        Stocktype stocktypeActiveAtTime = StockUtils.getStocktypeActiveAt(entry.getProcessing_id(),
                stocktypactivations, stocktypes, entry.getCreationTime());

        if (stocktypeActiveAtTime != null) {
            protocolentryDescription += System.getProperty("line.separator");
            protocolentryDescription += stocktypeActiveAtTime.getDescription();
        }
        entry.setDescription(protocolentryDescription);
    }

}
