/*
 * Reduces lists of raw time records to the latest record per identity, plus two tag helpers.
 * filterToLast puts each record into one bucket by the identifier it carries: a positive person id
 * first, else a non-empty tag, else a non-empty barcode. Records with none of these are dropped.
 * Each bucket is then reduced to one record per key with the greatest start, and the results are
 * concatenated. Every method is static synchronized, so calls serialize on the class object,
 * though none keeps state between calls.
 */
package com.tormetra.base.util;

import com.tormetra.base.pojo.simple.TimerecordRaw;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TimerecordUtils {

    public static synchronized List<TimerecordRaw> filterToLast(List<TimerecordRaw> timerecords){
        if(timerecords != null) {
            List<TimerecordRaw> timerecordsPersonId = new ArrayList<>();
            List<TimerecordRaw> timerecordsTag = new ArrayList<>();
            List<TimerecordRaw> timerecordsBarcode = new ArrayList<>();

            for (TimerecordRaw timerecord : timerecords) {
                // Precedence decides the bucket: a record with person id 5 and tag "A" is grouped
                // only by person id, so its tag plays no part in filtering.
                if (timerecord.getPerson_id() > 0) {
                    timerecordsPersonId.add(timerecord);
                } else {
                    String tag = timerecord.getTag();
                    if (tag != null && !tag.isEmpty()) {
                        timerecordsTag.add(timerecord);
                    } else {
                        String barcode = timerecord.getBarcode();
                        if (barcode != null && !barcode.isEmpty()) {
                            timerecordsBarcode.add(timerecord);
                        }
                    }
                }
            }

            List<TimerecordRaw> result = new ArrayList<>();
            // Result order is the person-id winners, then the tag winners, then the barcode
            // winners.
            result.addAll(filterToLastByPersonId(timerecordsPersonId));
            result.addAll(filterToLastByTag(timerecordsTag));
            result.addAll(filterToLastByBarcode(timerecordsBarcode));
            return result;
        } else {
            return new ArrayList<>();
        }
    }

    public static synchronized List<TimerecordRaw> filterToLastByPersonId(List<TimerecordRaw> timerecords){
        if(timerecords != null) {
            Map<Long, TimerecordRaw> map = new HashMap<>();

            for (TimerecordRaw timerecord : timerecords) {
                TimerecordRaw timerecordInMap = map.get(timerecord.getPerson_id());
                // The comparison is strict, so on equal starts the first record seen stays. Starts
                // 100 then 100 keep the first record; 100 then 200 replace it with the second.
                if(timerecordInMap == null || timerecordInMap.getStart() < timerecord.getStart()){
                    map.put(timerecord.getPerson_id(), timerecord);
                }
            }

            if(!map.isEmpty()) {
                List<TimerecordRaw> result = new ArrayList<>();
                // HashMap gives no defined order for values, so the order of records within a
                // bucket's result is unspecified.
                result.addAll(map.values());
                return result;
            } else {
                return new ArrayList<>();
            }
        } else {
            return new ArrayList<>();
        }
    }

    public static synchronized List<TimerecordRaw> filterToLastByTag(List<TimerecordRaw> timerecords){
        if(timerecords != null) {
            Map<String, TimerecordRaw> map = new HashMap<>();

            for (TimerecordRaw timerecord : timerecords) {
                // HashMap accepts a null key, so records with a null tag passed straight to this
                // method are grouped together as one key.
                TimerecordRaw timerecordInMap = map.get(timerecord.getTag());
                if(timerecordInMap == null || timerecordInMap.getStart() < timerecord.getStart()){
                    map.put(timerecord.getTag(), timerecord);
                }
            }

            if(!map.isEmpty()) {
                List<TimerecordRaw> result = new ArrayList<>();
                result.addAll(map.values());
                return result;
            } else {
                return new ArrayList<>();
            }
        } else {
            return new ArrayList<>();
        }
    }

    public static synchronized List<TimerecordRaw> filterToLastByBarcode(List<TimerecordRaw> timerecords){
        if(timerecords != null) {
            Map<String, TimerecordRaw> map = new HashMap<>();

            for (TimerecordRaw timerecord : timerecords) {
                // Same reduction as above, keyed on the barcode string, so two records with equal
                // barcode text compete even if other fields differ.
                TimerecordRaw timerecordInMap = map.get(timerecord.getBarcode());
                if(timerecordInMap == null || timerecordInMap.getStart() < timerecord.getStart()){
                    map.put(timerecord.getBarcode(), timerecord);
                }
            }

            if(!map.isEmpty()) {
                List<TimerecordRaw> result = new ArrayList<>();
                result.addAll(map.values());
                return result;
            } else {
                return new ArrayList<>();
            }
        } else {
            return new ArrayList<>();
        }
    }


    /**
     * With null or empty tags, the same list instance comes back, not a copy; otherwise
     * timerecords must be non-null, since it is iterated directly.
     */
    public static synchronized List<TimerecordRaw> filterByNotInTags(List<TimerecordRaw> timerecords, List<String> tags){
        if(tags != null && !tags.isEmpty()){
            List<TimerecordRaw> result = new ArrayList<>();
            for(TimerecordRaw timerecord : timerecords){
                if(!tags.contains(timerecord.getTag())){
                    result.add(timerecord);
                }
            }
            return result;
        } else {
            return timerecords;
        }
    }

    public static synchronized List<String> getTimerecordTags(List<TimerecordRaw> timerecords){
        List<String> tags = new ArrayList<>();
        if(timerecords != null) {
            for (TimerecordRaw timerecord : timerecords) {
                String tag = timerecord.getTag();
                // Distinctness uses List.contains, so first-seen order is kept and a null tag
                // appears at most once.
                if (!tags.contains(tag)) {
                    tags.add(tag);
                }
            }
        }
        return tags;
    }

}
