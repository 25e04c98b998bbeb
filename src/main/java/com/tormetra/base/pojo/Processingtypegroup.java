/*
 * Names a group of processing types, extends SyncBase and holds only a description. It prints and
 * orders like Processingtype: toString passes the description through CodecUtils.encodingHack, and
 * compareTo sorts by description with a German collator, putting null descriptions before non-null
 * ones.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.common.util.CodecUtils;
import com.tormetra.android.synclog.pojo.SyncBase;

import java.text.Collator;
import java.util.Locale;

public class Processingtypegroup extends SyncBase implements Comparable<Processingtypegroup>
{
    private String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return CodecUtils.encodingHack(getDescription());
    }

    /**
     * Descriptions that are equal at SECONDARY strength return 0. So two groups named "Obst" and
     * "obst" compare as equal, and a TreeSet or TreeMap keyed on this order keeps them as one
     * entry.
     */
    @Override
    public int compareTo(Processingtypegroup objectToCompare) {
        if(objectToCompare==null) {
            return 1;
        }
        String descriptionThis = getDescription();
        String descriptionObjectToCompare = objectToCompare.getDescription();
        if(descriptionThis==null & descriptionObjectToCompare==null) {
            return 0;
        }
        if(descriptionThis!=null & descriptionObjectToCompare==null) {
            return 1;
        }
        if(descriptionThis==null & descriptionObjectToCompare!=null) {
            return -1;
        }
        Collator germanCollator = Collator.getInstance(Locale.GERMAN);
        germanCollator.setStrength(Collator.SECONDARY);
        return germanCollator.compare(descriptionThis, descriptionObjectToCompare);
    }
}
