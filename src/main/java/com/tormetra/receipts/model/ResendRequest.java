/*
 * Holds the data for a resend request: a cash desk number, a receipt number, the receipt
 * date-time, the receipt total and an email address. Gson maps each field to the JSON key named in
 * its annotation. Fields start null and are filled either by chained methods that return the
 * instance or by void setters writing the same field. equals, hashCode and toString all cover the
 * same five fields in declaration order.
 */
package com.tormetra.receipts.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import org.threeten.bp.OffsetDateTime;

public class ResendRequest {
    @SerializedName("cashDeskNumber")
    private Long cashDeskNumber = null;

    @SerializedName("receiptNumber")
    private Long receiptNumber = null;

    /**
     * The date keeps its zone offset. OffsetDateTime equality compares the local date-time and the
     * offset together, so two values for the same instant with different offsets make otherwise
     * identical requests unequal.
     */
    @SerializedName("date")
    private OffsetDateTime date = null;

    /**
     * A Double total such as 17.53 is held as the nearest binary double. equals compares that
     * exact value, so a total produced by arithmetic may not match one parsed from text.
     */
    @SerializedName("total")
    private Double total = null;

    @SerializedName("email")
    private String email = null;


    /**
     * Chainable form of setCashDeskNumber; a null argument is stored as is, and the schema's
     * required flag does not reject it.
     */
    public ResendRequest cashDeskNumber(Long cashDeskNumber) {
        this.cashDeskNumber = cashDeskNumber;
        return this;
    }

    /**
     * Kassennummer
     *
     * @return cashDeskNumber
     */
    @Schema(required = true, description = "Kassennummer")
    public Long getCashDeskNumber() {
        return cashDeskNumber;
    }

    public void setCashDeskNumber(Long cashDeskNumber) {
        this.cashDeskNumber = cashDeskNumber;
    }

    public ResendRequest receiptNumber(Long receiptNumber) {
        this.receiptNumber = receiptNumber;
        return this;
    }

    /**
     * Bonnummer
     *
     * @return receiptNumber
     */
    @Schema(required = true, description = "Bonnummer")
    public Long getReceiptNumber() {
        return receiptNumber;
    }

    public void setReceiptNumber(Long receiptNumber) {
        this.receiptNumber = receiptNumber;
    }

    public ResendRequest date(OffsetDateTime date) {
        this.date = date;
        return this;
    }

    /**
     * Daten des Bons
     *
     * @return date
     */
    @Schema(example = "2021-07-30T14:40:33Z", required = true, description = "Daten des Bons")
    public OffsetDateTime getDate() {
        return date;
    }

    public void setDate(OffsetDateTime date) {
        this.date = date;
    }

    public ResendRequest total(Double total) {
        this.total = total;
        return this;
    }

    /**
     * GesamtsummeBon
     *
     * @return total
     */
    @Schema(example = "17.53", required = true, description = "GesamtsummeBon")
    public Double getTotal() {
        return total;
    }

    public void setTotal(Double total) {
        this.total = total;
    }

    public ResendRequest email(String email) {
        this.email = email;
        return this;
    }

    /**
     * Emailadresse
     *
     * @return email
     */
    @Schema(example = "customer@shop.example", required = true, description = "Emailadresse")
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }


    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Using getClass rather than instanceof means a subclass of ResendRequest never equals a
        // plain one, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ResendRequest resendRequest = (ResendRequest) o;
        return Objects.equals(this.cashDeskNumber, resendRequest.cashDeskNumber) &&
                Objects.equals(this.receiptNumber, resendRequest.receiptNumber) &&
                Objects.equals(this.date, resendRequest.date) &&
                Objects.equals(this.total, resendRequest.total) &&
                Objects.equals(this.email, resendRequest.email);
    }

    @Override
    public int hashCode() {
        // Built from the same fields as equals, so equal requests hash alike. Mutating a field
        // after using the object as a HashSet element or HashMap key strands that entry.
        return Objects.hash(cashDeskNumber, receiptNumber, date, total, email);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class ResendRequest {\n");

        sb.append("    cashDeskNumber: ").append(toIndentedString(cashDeskNumber)).append("\n");
        sb.append("    receiptNumber: ").append(toIndentedString(receiptNumber)).append("\n");
        sb.append("    date: ").append(toIndentedString(date)).append("\n");
        sb.append("    total: ").append(toIndentedString(total)).append("\n");
        // The email is printed in full like every other field, so the string form shows the whole
        // address.
        sb.append("    email: ").append(toIndentedString(email)).append("\n");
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
        return o.toString().replace("\n", "\n    ");
    }

}
