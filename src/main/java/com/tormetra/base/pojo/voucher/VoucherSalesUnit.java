/*
 * Describes a sellable unit: identifiers, label, description, VAT type and its list of prices.
 * Setting the VAT type also derives two read-only values from the enum constant's name, and the
 * external id can be read back as a number.
 */
package com.tormetra.base.pojo.voucher;

import java.util.List;

public class VoucherSalesUnit extends VoucherBase {

    private String id;
    private String gtin;
    private String label;
    private String description;
    private VoucherVatType voucherVatType;
    private String externalId;
    private List<VoucherPrice> prices;

    /**
     * Both derived fields have no setters and are written only by setVatType.
     */
    private String vatTypeCountryISOCode;
    private String vatTypeUstId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGtin() {
        return gtin;
    }

    public void setGtin(String gtin) {
        this.gtin = gtin;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public VoucherVatType getVatType() {
        return voucherVatType;
    }

    public void setVatType(VoucherVatType voucherVatType) {
        this.voucherVatType = voucherVatType;

        // Passing null stores null as the type but leaves both derived fields at their previous
        // values.
        if (voucherVatType != null) {
            // Splits the constant name on underscores and keeps the first two parts: DE_2_REDUCED
            // yields country DE and id 2, and DE_11_HIST_DEFAULT yields DE and 11.
            String[] temp = voucherVatType.name().split("_");
            if (temp.length >= 2) {
                this.vatTypeCountryISOCode = temp[0];
                this.vatTypeUstId = temp[1];
            }
        }
    }

    public String getExternalId() {
        return externalId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public Long getExternalIdAsLong() {
        Long result = null;
        if (this.externalId != null) {
            // Throws NumberFormatException if the id is not a plain decimal long, e.g. "12a"; a
            // null id returns null instead.
            result = Long.parseLong(externalId);
        }
        return result;
    }

    public List<VoucherPrice> getPrices() {
        return prices;
    }

    public void setPrices(List<VoucherPrice> prices) {
        this.prices = prices;
    }

    public String getVatTypeCountryISOCode() {
        return vatTypeCountryISOCode;
    }

    public String getVatTypeUstId() {
        return vatTypeUstId;
    }

}
