/*
 * Describes a product and extends SyncBase. It holds names and a description, a pictogram as raw
 * bytes, ordering and usage counters, and discount, taster, pretreatment, returnable and salable
 * flags. It also holds pretreatment weight and discount figures, and ids for product group,
 * parent, unit, VAT and variety. Access is through getters and setters only, and getParentId is a
 * second name for getParent_id. All numeric and flag fields are primitives, so unset values read
 * as 0, 0.0 or false.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

public class Product extends SyncBase
{
    private String name;
    private String internalname;
    private String description;
    private String shortname;
    /**
     * The setter and getter pass the same array reference, so any change a caller makes to the
     * array shows up in this object.
     */
    private byte[] pictogram;
    private long sequence;
    private long productgroup_id;
    private boolean nodiscount;
    private boolean taster;
    private boolean pretreated;
    private boolean returnable;
    /**
     * weightafterpretreated and discountpretreated are stored as given, with no range check and no
     * link to the pretreated flag.
     */
    private double weightafterpretreated;
    private double discountpretreated;
    private boolean salable;
    private long usecount;
    private long parent_id;
    private long unit_id;
    private long vat_id;
    private long variety_id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInternalname() {
        return internalname;
    }

    public void setInternalname(String internalname) {
        this.internalname = internalname;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShortname() {
        return shortname;
    }

    public void setShortname(String shortname) {
        this.shortname = shortname;
    }

    public long getSequence() {
        return sequence;
    }

    /**
     * Takes an int that is widened into the long field. A sequence beyond the int range therefore
     * cannot be set through this method, even though getSequence returns a long.
     */
    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public boolean isNodiscount() {
        return nodiscount;
    }

    public void setNodiscount(boolean nodiscount) {
        this.nodiscount = nodiscount;
    }

    public boolean isPretreated() {
        return pretreated;
    }

    public void setPretreated(boolean pretreated) {
        this.pretreated = pretreated;
    }

    public boolean isReturnable() {
        return returnable;
    }

    public void setReturnable(boolean returnable) {
        this.returnable = returnable;
    }

    public double getWeightafterpretreated() {
        return weightafterpretreated;
    }

    public void setWeightafterpretreated(double weightafterpretreated) {
        this.weightafterpretreated = weightafterpretreated;
    }

    public double getDiscountpretreated() {
        return discountpretreated;
    }

    public void setDiscountpretreated(double discountpretreated) {
        this.discountpretreated = discountpretreated;
    }

    public boolean isSalable() {
        return salable;
    }

    public void setSalable(boolean salable) {
        this.salable = salable;
    }

    public long getUsecount() {
        return usecount;
    }

    /**
     * Takes a boxed Integer that is unboxed into the long field, so passing null throws a
     * NullPointerException. A value such as 7 is stored as 7L.
     */
    public void setUsecount(Integer usecount) {
        this.usecount = usecount;
    }

    public long getProductgroup_id() {
        return productgroup_id;
    }

    public void setProductgroup_id(long productgroup_id) {
        this.productgroup_id = productgroup_id;
    }

    public long getVat_id() {
        return vat_id;
    }

    public void setVat_id(long vat_id) {
        this.vat_id = vat_id;
    }

    public long getParent_id() {
        return parent_id;
    }

    public void setParent_id(long parent_id) {
        this.parent_id = parent_id;
    }

    public long getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(long unit_id) {
        this.unit_id = unit_id;
    }

    public long getVariety_id() {
        return variety_id;
    }

    public void setVariety_id(long variety_id) {
        this.variety_id = variety_id;
    }

    /**
     * Delegates to getParent_id, so it always returns the same value, and a subclass that
     * overrides getParent_id changes both.
     */
    public long getParentId() {
        return getParent_id();
    }

    public boolean isTaster() {
        return taster;
    }

    public void setTaster(boolean taster) {
        this.taster = taster;
    }

    public byte[] getPictogram() {
        return pictogram;
    }

    public void setPictogram(byte[] pictogram) {
        this.pictogram = pictogram;
    }
}
