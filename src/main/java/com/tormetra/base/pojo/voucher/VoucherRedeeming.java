package com.tormetra.base.pojo.voucher;

/**
 * Where a voucher may be redeemed: an external id and its label.
 */
public class VoucherRedeeming extends VoucherBase {

    private String externalId;
    private String label;

    public String getExternalId() {
        return externalId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
