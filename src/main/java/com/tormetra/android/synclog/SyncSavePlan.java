/*
 * Collects a per-type save plan. Each call to add records one TypePlan with its count, size index
 * and synclog id, and adds that count and size index to running totals. The totals only grow,
 * since add is their sole writer and nothing removes plans. limitReached is a flag set only from
 * outside. toString prints the totals followed by the types that have something to save.
 */
package com.tormetra.android.synclog;

import com.tormetra.android.synclog.poji.Syncable;

import java.util.ArrayList;
import java.util.List;

public final class SyncSavePlan {

    private long countTotal;
    private int sizeIndexTotal;
    private boolean limitReached;
    private List<TypePlan> typePlans;

    public SyncSavePlan() {
        typePlans = new ArrayList<>();
    }

    public long getCountTotal() {
        return countTotal;
    }

    public int getSizeIndexTotal() {
        return sizeIndexTotal;
    }

    public boolean isLimitReached() {
        return limitReached;
    }

    public void setLimitReached(boolean value) {
        limitReached = value;
    }

    public List<TypePlan> getTypePlans() {
        return typePlans;
    }

    /**
     * Example: add("A", 3, 2, 10) then add("B", 0, 1, 5) gives countTotal 3 and sizeIndexTotal 3,
     * and B is still kept as a plan.
     */
    public void add(String type, long count, long sizeIndex, long synclogid) {
        TypePlan typePlan = new TypePlan(type, count, sizeIndex, synclogid);
        typePlans.add(typePlan);
        countTotal += count;
        sizeIndexTotal += sizeIndex;
    }

    /**
     * Only the count total decides, so plans whose counts are all zero report nothing to save.
     */
    public boolean hasSomethingToSave() {
        return getCountTotal() > 0;
    }

    /**
     * totals followed by one line per type plan with a count
     */
    @Override
    public String toString() {
        String lineSeparator = System.getProperty("line.separator");
        StringBuilder b = new StringBuilder();
        b.append("countTotal = ");
        b.append(getCountTotal());
        b.append(", sizeIndexTotal = ");
        b.append(getSizeIndexTotal());
        for(TypePlan typePlan : getTypePlans()) {
            // Zero-count plans are left out of the lines, but their size index is still part of
            // sizeIndexTotal above.
            if(typePlan.getCount() > 0) {
                b.append(lineSeparator);
                b.append("- ");
                b.append(typePlan.toString());
            }
        }
        return b.toString();
    }

    public class TypePlan<T extends Syncable> {

        private String type;
        private Class<T> typeClass;
        private long count;
        private long sizeIndex;
        private long synclogid;

        public TypePlan(String type, long count, long sizeIndex, long synclogid) {
            this.type = type;
            // The class is resolved once, from the type name via SyncUtils, with an unchecked cast
            // to Class<T>.
            this.typeClass = (Class<T>) SyncUtils.getSyncableClass(type);
            this.count = count;
            this.sizeIndex = sizeIndex;
            this.synclogid = synclogid;
        }

        public String getType() {
            return type;
        }

        public Class<T> getTypeClass() {
            return typeClass;
        }

        public long getCount() {
            return count;
        }

        public long getSizeIndex() {
            return sizeIndex;
        }

        public long getSynclogid() {
            return synclogid;
        }

        @Override
        public String toString() {
            return "typePlan: type = " + getType() + ", count = " + getCount() + ", sizeIndex = " + getSizeIndex() + ", synclogid = " + getSynclogid();
        }

    }

}
