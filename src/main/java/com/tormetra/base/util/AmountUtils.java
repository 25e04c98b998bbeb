/*
 * Static helpers over SimpleAmount lists: one collects distinct tags, the other buckets amounts by
 * processing id. Both return empty containers for a null list and lock on the AmountUtils class.
 */
package com.tormetra.base.util;

import com.tormetra.base.pojo.simple.SimpleAmount;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AmountUtils {

    /**
     * Keeps first-seen order, and the contains check makes each tag appear once, including a
     * single null tag. For example, tags A, B, A give [A, B].
     */
    public synchronized static List<String> getSimpleAmountTags(List<SimpleAmount> simpleamounts) {
        final List<String> tags = new ArrayList<>();
        if (simpleamounts != null) {
            for (SimpleAmount simpleamount : simpleamounts) {
                final String tag = simpleamount.getTag();
                if (tags.contains(tag) == false) {
                    tags.add(tag);
                }
            }
        }
        return tags;
    }

    /**
     * Creates one list per processing id the first time that id is seen. Each list keeps input
     * order, and a null id becomes its own HashMap key.
     */
    public synchronized static Map<Long, List<SimpleAmount>> groupSimpleAmountsByProcessingId(
            List<SimpleAmount> simpleamounts) {
        final Map<Long, List<SimpleAmount>> amountsByPlantingId = new HashMap<Long, List<SimpleAmount>>();

        if (simpleamounts != null) {
            for (SimpleAmount simpleamount : simpleamounts) {
                final Long processing_id = simpleamount.getProcessing_id();
                List<SimpleAmount> amounts = amountsByPlantingId.get(processing_id);
                if (amounts == null) {
                    amounts = new ArrayList<>();
                    amountsByPlantingId.put(processing_id, amounts);
                }
                amounts.add(simpleamount);
            }
        }

        return amountsByPlantingId;
    }

}
