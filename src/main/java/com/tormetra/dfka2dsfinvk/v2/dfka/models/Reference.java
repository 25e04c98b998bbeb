/*
 * Models a reference to another record, with a type, timestamp and identifiers, and validates it.
 * Beyond the per-field checks, validate() applies rules that depend on the type: EXTERNE_SONSTIGE
 * needs a name, and TRANSAKTION needs both a cash point closing and a cash register id. Timestamps
 * set through setDate lose their sub-second part.
 */
package com.tormetra.dfka2dsfinvk.v2.dfka.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.tormetra.dfka2dsfinvk.v2.shared.types.ReferenceType;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.NotNullValidator;
import com.tormetra.dfka2dsfinvk.validation.NumberValidator;
import com.tormetra.dfka2dsfinvk.validation.StringValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

import lombok.Data;

import org.threeten.bp.OffsetDateTime;

@Data
@JsonPropertyOrder({"type", "date", "id", "name", "cashPointClosing", "cashRegisterId"})
public class Reference implements Validatable<Reference> {

    @JsonProperty("type")
    private ReferenceType type;

    @JsonProperty("date")
    private OffsetDateTime date;

    @JsonProperty("id")
    private String id;

    @JsonProperty("name")
    private String name;

    @JsonProperty("cash_point_closing")
    private Long cashPointClosing;

    @JsonProperty("cash_register_id")
    private String cashRegisterId;

    // Truncates the nanosecond part, so 10:15:30.250 is stored as 10:15:30. A null date stays null
    // instead of throwing.
    public void setDate(OffsetDateTime date) {
        this.date = date == null ? null : date.withNano(0);
    }

    @Override
    public Set<ConstraintViolation<Reference>> validate() {
        Set<ConstraintViolation<Reference>> constraintViolations = new HashSet<>();
        // id and name share the length bounds 1 and 40 but differ in the first constructor
        // argument.
        StringValidator idValidator = new StringValidator(false, 1, 40, null);
        StringValidator nameValidator = new StringValidator(true, 1, 40, null);
        constraintViolations.addAll(new NotNullValidator<>().validate(this.type, this, "type"));
        constraintViolations.addAll(idValidator.validate(this.id, this, "id"));
        constraintViolations.addAll(nameValidator.validate(this.name, this, "name"));

        // A null type matches neither branch, so in that case only the NotNullValidator above
        // reports it.
        if(this.type == ReferenceType.EXTERNE_SONSTIGE && this.name == null) {
            constraintViolations.add(new ConstraintViolation<>(this, "If type is " + this.type + ", name must not be null", "name"));
        }
        // The two fields are checked independently, so a transaction reference missing both gets
        // two separate violations.
        if(this.type == ReferenceType.TRANSAKTION) {
            if(this.cashPointClosing == null) {
                constraintViolations.add(new ConstraintViolation<>(this, "If type is " + this.type + ", cashPointClosing must not be null", "cashPointClosing"));
            }
            if(this.cashRegisterId == null) {
                constraintViolations.add(new ConstraintViolation<>(this, "If type is " + this.type + ", cashRegisterId must not be null", "cashRegisterId"));
            }
        }

        // cashPointClosing is checked numerically with BigDecimal.ONE as a bound for every type,
        // not only for TRANSAKTION.
        constraintViolations.addAll(new NumberValidator(true, null, null, BigDecimal.ONE, null).validate(this.cashPointClosing, this, "cashPointClosing"));


        return constraintViolations;
    }

}
