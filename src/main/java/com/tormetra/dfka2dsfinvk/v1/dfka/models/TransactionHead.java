/*
 * Holds the metadata of a DFKA transaction: type, name, closing register, storno flag, id, number,
 * timestamps, user, buyer, references, allocation groups and custom fields. Both timestamp setters
 * drop sub-second precision as values come in. validate checks the fields one after another, and
 * the transaction type loosens two rules: AV_SONSTIGE switches name to the non-required string
 * validator, and AV_TRAINING removes the lower bound on number. Transaction.correctType and
 * addCustomFieldDescription change this object's type and customFields.
 */
package com.tormetra.dfka2dsfinvk.v1.dfka.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.tormetra.dfka2dsfinvk.v3.shared.types.TransactionType;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.ContextualValidator;
import com.tormetra.dfka2dsfinvk.validation.ListValidator;
import com.tormetra.dfka2dsfinvk.validation.NotNullValidator;
import com.tormetra.dfka2dsfinvk.validation.NumberValidator;
import com.tormetra.dfka2dsfinvk.validation.StringValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;
import com.tormetra.dfka2dsfinvk.validation.ValidatableValidator;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lombok.Data;

import org.threeten.bp.OffsetDateTime;

/**
 * Transaction head (meta data) of the DFKA JSON format.
 */
@Data
@JsonPropertyOrder({
        "type",
        "name",
        "closingCashRegister",
        "isStorno",
        "id",
        "number",
        "timestamp_start",
        "timestampEnd",
        "user",
        "buyer",
        "references",
        "allocation_groups",
        "custom_fields"
})
public class TransactionHead implements Validatable<TransactionHead> {

    /**
     * Transaction type.
     */
    @JsonProperty("type")
    private TransactionType type;
    /**
     * Transaction name.
     */
    @JsonProperty("name")
    private String name;
    /**
     * Object with information about the cash register performing the end amount summation.
     */
    @JsonProperty("closing_cash_register")
    private ClosingCashRegister closingCashRegister;
    /**
     * Indicates whether this is a storno transaction.
     */
    @JsonProperty("storno")
    private Boolean isStorno;
    /**
     * Transaction ID.
     */
    @JsonProperty("id")
    private String id;
    /**
     * Transaction number.
     */
    @JsonProperty("number")
    private Long number;
    /**
     * Transaction start timestamp.
     */
    @JsonProperty("timestamp_start")
    private OffsetDateTime timestampStart;
    /**
     * Transaction end timestamp.
     */
    @JsonProperty("timestamp_end")
    private OffsetDateTime timestampEnd;
    /**
     * User who created the transaction/receipt.
     */
    @JsonProperty("user")
    private User user;
    /**
     * Buyer.
     */
    @JsonProperty("buyer")
    private Buyer buyer;
    /**
     * Transaction references.
     */
    @JsonProperty("references")
    private List<Reference> references;
    /**
     * Allocation groups.
     */
    @JsonProperty("allocation_groups")
    private List<String> allocationGroups;
    /**
     * Custom fields.
     */
    @JsonProperty("custom_fields")
    private CustomFields customFields;

    /**
     * Sets the start timestamp without fractional seconds.
     */
    public void setTimestampStart(final OffsetDateTime timestampStart) {
        // Null is stored as it is, because withNano cannot be called on it.
        if (timestampStart == null) {
            this.timestampStart = null;
            return;
        }
        // Example: 10:15:30.987+01:00 is stored as 10:15:30+01:00. The offset is kept, and the
        // fraction is cut off, not rounded.
        this.timestampStart = timestampStart.withNano(0);
    }

    /**
     * Sets the end timestamp without fractional seconds.
     */
    public void setTimestampEnd(final OffsetDateTime timestampEnd) {
        if (timestampEnd == null) {
            this.timestampEnd = null;
            return;
        }
        // Same truncation as the start setter, so both stored timestamps are whole seconds.
        this.timestampEnd = timestampEnd.withNano(0);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Set<ConstraintViolation<TransactionHead>> validate() {
        final Set<ConstraintViolation<TransactionHead>> validationResults = new HashSet<>();

        // string of 1 - 40 characters
        final StringValidator requiredNameValidator = new StringValidator(true, 1, 40, null);

        // different null handling for transaction type AV_SONSTIGE
        if (this.type == TransactionType.AV_SONSTIGE) {
            // Same length range of 1 to 40 as the required validator; only the first constructor
            // argument differs.
            validationResults.addAll(new StringValidator(false, 1, 40, null).validate(name, this, "name"));
        } else {
            validationResults.addAll(requiredNameValidator.validate(name, this, "name"));
        }

        validationResults.addAll(new ContextualValidator<ClosingCashRegister>(true).validate(closingCashRegister, this, "closingCashRegister"));

        // string of 1 - 40 characters
        validationResults.addAll(requiredNameValidator.validate(id, this, "id"));

        // range 1 to 999999999999999, no lower bound for transaction type AV_TRAINING
        final BigDecimal numberMinValue = this.type == TransactionType.AV_TRAINING ? null : BigDecimal.ONE;

        // With numberMinValue null only the maximum of 999999999999999 applies, so a training
        // transaction numbered 0 or -3 passes. Every other type needs a number of at least 1.
        validationResults.addAll(new NumberValidator(true, null, null, numberMinValue, BigDecimal.valueOf(999999999999999L)).validate(number, this, "number"));

        // The end timestamp is checked here only for presence.
        validationResults.addAll(new NotNullValidator<OffsetDateTime>().validate(timestampEnd, this, "timestampEnd"));

        validationResults.addAll(new ContextualValidator<User>(true).validate(user, this, "user"));

        validationResults.addAll(new ContextualValidator<Buyer>(true).validate(buyer, this, "buyer"));

        validationResults.addAll(new ListValidator<Reference>(true, new ValidatableValidator<Reference>(false)).validate(references, this, "references"));

        // list of strings with 1 - 255 characters
        validationResults.addAll(new ListValidator<String>(true, new StringValidator(false, 1, 255, null)).validate(allocationGroups, this, "allocationGroups"));

        validationResults.addAll(new ContextualValidator<CustomFields>(true).validate(customFields, this, "customFields"));

        // Every field's check runs and all violations come back together; validation does not stop
        // at the first failure.
        return validationResults;
    }

}
