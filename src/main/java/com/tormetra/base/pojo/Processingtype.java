/*
 * Describes a processing type that extends SyncBase, with a description, system and amount flags,
 * and parent and cost center ids. Instances sort by description with a German collator, with null
 * descriptions first. toString returns the description passed through CodecUtils.encodingHack.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.common.util.CodecUtils;
import com.tormetra.android.synclog.pojo.SyncBase;

import java.text.Collator;
import java.util.Locale;

public class Processingtype extends SyncBase implements Comparable<Processingtype>
{
    private String description;
    private boolean system;
    private long parent_id;
    private long costcenter_id;
    private boolean amount;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isSystem() {
        return system;
    }

    public void setSystem(boolean system) {
        this.system = system;
    }

    public long getParent_id() {
        return parent_id;
    }

    public void setParent_id(long parent_id) {
        this.parent_id = parent_id;
    }

    public long getCostcenter_id() {
        return costcenter_id;
    }

    public void setCostcenter_id(long costcenter_id) {
        this.costcenter_id = costcenter_id;
    }

    public boolean isAmount() {
        return amount;
    }

    public void setAmount(boolean amount) {
        this.amount = amount;
    }


    /**
     * Display text comes from getDescription, not from the ids, so two types with the same
     * description print alike.
     */
    @Override
    public String toString() {
        return CodecUtils.encodingHack(getDescription());
    }

    /**
     * Orders by description only. A null argument gives 1, two null descriptions give 0, and a
     * null description sorts before any non-null one. Otherwise a German Collator at SECONDARY
     * strength compares, so case differences count as equal: "apfel" against "Apfel" gives 0,
     * while an accent difference such as "Apfel" against "Äpfel" does not.
     */
    @Override
    public int compareTo(Processingtype objectToCompare) {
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
        // A new Collator is obtained on each call, so the strength set on the next line applies
        // only to this comparison.
        Collator germanCollator = Collator.getInstance(Locale.GERMAN);
        germanCollator.setStrength(Collator.SECONDARY);
        return germanCollator.compare(descriptionThis, descriptionObjectToCompare);
    }
}
