/*
 * Filters lists of SimpleProcessing by their type.
 */
package com.tormetra.base.util;

import com.tormetra.base.pojo.simple.SimpleProcessing;

import java.util.ArrayList;
import java.util.List;

public class ProcessingUtils {

    /**
     * Returns null, not an empty list, when either argument is null. Otherwise it keeps, in order,
     * every entry whose type differs from the given one, including entries with a null type.
     */
    public synchronized static List<SimpleProcessing> filterOutSimpleProcessingsByType(List<SimpleProcessing> simpleProcessings, String processingType) {
        final List<SimpleProcessing> filteredSimpleProcessings;
        if(simpleProcessings == null || processingType == null) {
            filteredSimpleProcessings = null;
        } else {
            filteredSimpleProcessings = new ArrayList<>();
            for(SimpleProcessing simpleProcessing : simpleProcessings) {
                if(processingType.equals(simpleProcessing.getType()) == false) {
                    filteredSimpleProcessings.add(simpleProcessing);
                }
            }
        }
        return filteredSimpleProcessings;
    }

}
