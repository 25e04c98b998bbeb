/*
 * Carries one receipt line per tax rate: the rate, a short VAT code, and the net, tax and gross
 * amounts. Each value is a nullable boxed field that Gson maps to the JSON key named in its
 * annotation. Values can be set either through chained methods that return the same instance or
 * through void setters. Both write the same field, so callers may mix them in any order. Equality,
 * hashing and the text form all read the same five fields, so two instances parsed from identical
 * JSON compare equal.
 */
package com.tormetra.receipts.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

public class ReceiptTaxItem {
    /**
     * Every field starts as null, so a key missing from incoming JSON stays null rather than
     * becoming zero. The annotation value, not the Java field name, fixes the JSON key.
     */
    @SerializedName("taxRate")
    private Double taxRate = null;

    @SerializedName("vatShortDescription")
    private String vatShortDescription = null;

    @SerializedName("netSum")
    private Double netSum = null;

    @SerializedName("taxSum")
    private Double taxSum = null;

    @SerializedName("grossSum")
    private Double grossSum = null;

    /**
     * Returns this so calls can be chained, for example new
     * ReceiptTaxItem().taxRate(7.0).vatShortDescription("A").
     */
    public ReceiptTaxItem taxRate(Double taxRate) {
        this.taxRate = taxRate;
        return this;
    }

    /**
     * Value of Taxrate
     *
     * @return taxRate
     */
    @Schema(example = "7", required = true, description = "Value of Taxrate")
    public Double getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(Double taxRate) {
        this.taxRate = taxRate;
    }

    public ReceiptTaxItem vatShortDescription(String vatShortDescription) {
        this.vatShortDescription = vatShortDescription;
        return this;
    }

    /**
     * Charakter to represent vattype
     *
     * @return vatShortDescription
     */
    @Schema(example = "A", required = true, description = "Charakter to represent vattype")
    public String getVatShortDescription() {
        return vatShortDescription;
    }

    public void setVatShortDescription(String vatShortDescription) {
        this.vatShortDescription = vatShortDescription;
    }

    /**
     * The required flag in these schema annotations is API metadata only; nothing in this class
     * rejects a null sum.
     */
    public ReceiptTaxItem netSum(Double netSum) {
        this.netSum = netSum;
        return this;
    }

    /**
     * Sum of receipt for Taxrate without Taxes
     *
     * @return netSum
     */
    @Schema(required = true, description = "Sum of receipt for Taxrate without Taxes")
    public Double getNetSum() {
        return netSum;
    }

    public void setNetSum(Double netSum) {
        this.netSum = netSum;
    }

    public ReceiptTaxItem taxSum(Double taxSum) {
        this.taxSum = taxSum;
        return this;
    }

    /**
     * Sum of Taxes for Taxrate of the Receipt
     *
     * @return taxSum
     */
    @Schema(required = true, description = "Sum of Taxes for Taxrate of the Receipt")
    public Double getTaxSum() {
        return taxSum;
    }

    public void setTaxSum(Double taxSum) {
        this.taxSum = taxSum;
    }

    public ReceiptTaxItem grossSum(Double grossSum) {
        this.grossSum = grossSum;
        return this;
    }

    /**
     * Sum of receipt for Taxrate including Taxes
     *
     * @return grossSum
     */
    @Schema(required = true, description = "Sum of receipt for Taxrate including Taxes")
    public Double getGrossSum() {
        return grossSum;
    }

    public void setGrossSum(Double grossSum) {
        this.grossSum = grossSum;
    }


    /**
     * Compares the exact class, so a subclass instance is never equal. Amounts go through
     * Double.equals, which treats 0.0 and -0.0 as different and NaN as equal to NaN. Nothing
     * checks that netSum plus taxSum equals grossSum.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ReceiptTaxItem receiptTaxItem = (ReceiptTaxItem) o;
        return Objects.equals(this.taxRate, receiptTaxItem.taxRate) &&
                Objects.equals(this.vatShortDescription, receiptTaxItem.vatShortDescription) &&
                Objects.equals(this.netSum, receiptTaxItem.netSum) &&
                Objects.equals(this.taxSum, receiptTaxItem.taxSum) &&
                Objects.equals(this.grossSum, receiptTaxItem.grossSum);
    }

    /**
     * Hashes the same five fields that equals compares, which keeps the two consistent. Because
     * the fields are mutable, changing one after the object is stored in a hash-based collection
     * leaves it filed under the old hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(taxRate, vatShortDescription, netSum, taxSum, grossSum);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class ReceiptTaxItem {\n");
        
        sb.append("    taxRate: ").append(toIndentedString(taxRate)).append("\n");
        sb.append("    vatShortDescription: ").append(toIndentedString(vatShortDescription)).append("\n");
        sb.append("    netSum: ").append(toIndentedString(netSum)).append("\n");
        sb.append("    taxSum: ").append(toIndentedString(taxSum)).append("\n");
        sb.append("    grossSum: ").append(toIndentedString(grossSum)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        if (o == null) {
            return "null";
        }
        // Indents the continuation lines of a nested value so they line up under its field label,
        // e.g. "a\nb" becomes "a\n    b".
        return o.toString().replace("\n", "\n    ");
    }

}
