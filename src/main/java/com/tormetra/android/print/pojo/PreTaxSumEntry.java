/*
 * Holds one labelled pre-tax amount tied to a packing unit id, with equality over all three
 * fields.
 */
package com.tormetra.android.print.pojo;

public class PreTaxSumEntry extends PrintableBase {

    private String label;
    private long packingunit_id;
    /**
     * Compared with == in equals, so two sums match only if their double values are identical.
     */
    private double pretaxsum;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public double getPretaxsum() {
        return pretaxsum;
    }

    public void setPretaxsum(double pretaxsum) {
        this.pretaxsum = pretaxsum;
    }

    public long getPackingunit_id() {
        return packingunit_id;
    }

    public void setPackingunit_id(long packingunit_id) {
        this.packingunit_id = packingunit_id;
    }

    @Override
    public boolean equals(Object o) {
        if(o instanceof PreTaxSumEntry) {
            PreTaxSumEntry calculated = (PreTaxSumEntry)o;
            // The label may be null on both sides and still match; the inherited printer name is
            // not part of the comparison.
            if(equals(label, calculated.getLabel()) &&
                    pretaxsum == calculated.getPretaxsum() &&
                    packingunit_id == calculated.getPackingunit_id()) {
                return true;
            }
        }
        return false;
    }

}
