/*
 * Converts Crop objects into SimpleCrop records tied to one processing id, copying the crop id and
 * description.
 */
package com.tormetra.base.util;

import com.tormetra.base.pojo.Crop;
import com.tormetra.base.pojo.simple.SimpleCrop;

import java.util.ArrayList;
import java.util.List;

public final class CropUtils {

    /**
     * A processing id of zero or below, or a null list, gives an empty list. A null crop in the
     * list adds a null element, because toSimpleCrop returns null for it.
     */
    public synchronized static List<SimpleCrop> toSimpleCrops(long processing_id, List<Crop> crops) {
        final List<SimpleCrop> simpleCrops = new ArrayList<>();
        if (processing_id > 0 && crops != null) {
            for (Crop crop : crops) {
                simpleCrops.add(toSimpleCrop(processing_id, crop));
            }
        }
        return simpleCrops;
    }

    public synchronized static SimpleCrop toSimpleCrop(long processing_id, Crop crop) {
        SimpleCrop simpleCrop = null;
        if (crop != null) {
            simpleCrop = new SimpleCrop();
            simpleCrop.setCrop_id(crop.getId());
            simpleCrop.setProcessing_id(processing_id);
            simpleCrop.setDescription(crop.getDescription());
        }
        return simpleCrop;
    }

}
