/*
 * Holds a transaction's header as read from and written to JSON: its type, name, identity, number,
 * start and end times, user, buyer, references, allocation groups and custom fields. The two
 * timestamp setters drop sub-second precision on every assignment, so stored times keep whole
 * seconds only. validate() creates its validators on each call. The transaction type changes two
 * rules: the string check on name and the fourth bound on number. Each violation is tagged with
 * this object and the field's Java name.
 */
package com.tormetra.dfka2dsfinvk.v2.dfka.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.tormetra.dfka2dsfinvk.v2.shared.types.TransactionType;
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

    @JsonProperty("type")
    private TransactionType type;

    @JsonProperty("name")
    private String name;

    @JsonProperty("closing_cash_register")
    private ClosingCashRegister closingCashRegister;

    @JsonProperty("storno")
    private Boolean isStorno;

    @JsonProperty("id")
    private String id;

    @JsonProperty("number")
    private Long number;

    @JsonProperty("timestamp_start")
    private OffsetDateTime timestampStart;

    @JsonProperty("timestamp_end")
    private OffsetDateTime timestampEnd;

    @JsonProperty("user")
    private User user;

    @JsonProperty("buyer")
    private Buyer buyer;

    @JsonProperty("references")
    private List<Reference> references;

    @JsonProperty("allocation_groups")
    private List<String> allocationGroups;

    @JsonProperty("custom_fields")
    private CustomFields customFields;

    // Replaces the setter Lombok would generate. withNano(0) truncates rather than rounds, so
    // 10:15:30.999+01:00 becomes 10:15:30+01:00. Null is stored as is, because calling withNano on
    // it would throw.
    public void setTimestampStart(OffsetDateTime time) {
        if (time == null) {
            this.timestampStart = null;
        } else {
            this.timestampStart = time.withNano(0);
        }
    }

    // Applies the same truncation as setTimestampStart to the end time.
    public void setTimestampEnd(OffsetDateTime time) {
        if (time == null) {
            this.timestampEnd = null;
        } else {
            this.timestampEnd = time.withNano(0);
        }
    }

    @Override
    public Set<ConstraintViolation<TransactionHead>> validate() {
        Set<ConstraintViolation<TransactionHead>> violations = new HashSet<>();
        // One instance is shared by name and id. Only AV_SONSTIGE swaps in a variant for name that
        // passes false as the first argument and keeps the 1 to 40 bounds.
        StringValidator daStringValidator = new StringValidator(true, 1, 40, null);
        if (type == TransactionType.AV_SONSTIGE) {
            violations.addAll(new StringValidator(false, 1, 40, null).validate(name, this, "name"));
        } else {
            violations.addAll(daStringValidator.validate(name, this, "name"));
        }
        violations.addAll(new ContextualValidator<ClosingCashRegister>(true).validate(closingCashRegister, this, "closingCashRegister"));
        violations.addAll(daStringValidator.validate(id, this, "id"));
        // The last argument, 999999999999999, is the largest 15-digit value. The fourth argument
        // is 1 for every type except AV_TRAINING, which passes null instead.
        violations.addAll(new NumberValidator(true, null, null, type == TransactionType.AV_TRAINING ? null : BigDecimal.ONE, BigDecimal.valueOf(999999999999999L)).validate(number, this, "number"));
        // Only timestampEnd gets a null check here; timestampStart is not checked anywhere in this
        // method.
        violations.addAll(new NotNullValidator<OffsetDateTime>().validate(timestampEnd, this, "timestampEnd"));
        violations.addAll(new ContextualValidator<User>(true).validate(user, this, "user"));
        violations.addAll(new ContextualValidator<Buyer>(true).validate(buyer, this, "buyer"));
        violations.addAll(new ListValidator<Reference>(true, new ValidatableValidator<Reference>(false)).validate(references, this, "references"));
        // The outer ListValidator checks the list itself, and each allocation group string is
        // checked by the inner validator with bounds 1 and 255.
        violations.addAll(new ListValidator<String>(true, new StringValidator(false, 1, 255, null)).validate(allocationGroups, this, "allocationGroups"));
        violations.addAll(new ContextualValidator<CustomFields>(true).validate(customFields, this, "customFields"));
        return violations;
    }

}
