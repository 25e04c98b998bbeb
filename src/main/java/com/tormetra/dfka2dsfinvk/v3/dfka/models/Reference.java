/*
 * Models a typed reference with snake_case JSON keys. The date setter truncates to whole seconds,
 * and validate combines fixed per-field checks with rules that depend on the type:
 * EXTERNE_SONSTIGE requires a name, and TRANSAKTION requires both cashPointClosing and
 * cashRegisterId.
 */
package com.tormetra.dfka2dsfinvk.v3.dfka.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.tormetra.dfka2dsfinvk.v3.shared.types.ReferenceType;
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
@JsonPropertyOrder({"type", "date", "id", "name", "cashPointClosing", "cashRegisterId" })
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

    @JsonProperty("type")
    public void setType(ReferenceType type) {
        this.type = type;
    }

    // Drops fractional seconds, so 10:15:30.123456789+01:00 is stored as 10:15:30+01:00; the null
    // check keeps an absent date null instead of throwing.
    public void setDate(OffsetDateTime date) {
        if(date == null)
            this.date = null;
        else
            this.date = date.withNano(0);
    }

    @JsonProperty("id")
    public void setId(String id) {
        this.id = id;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("cash_point_closing")
    public void setCashPointClosing(Long cashPointClosing) {
        this.cashPointClosing = cashPointClosing;
    }

    @JsonProperty("cash_register_id")
    public void setCashRegisterId(String cashRegisterId) {
        this.cashRegisterId = cashRegisterId;
    }

    @Override
    public Set<ConstraintViolation<Reference>> validate() {

        Set<ConstraintViolation<Reference>> constraintViolations = new HashSet<>();
        // id and name get the same 1 and 40 arguments but differ in the first flag; for
        // EXTERNE_SONSTIGE, name is also demanded by the type rule below.
        StringValidator idValidator = new StringValidator(false, 1, 40, null);
        StringValidator nameStringValidator = new StringValidator(true, 1, 40, null);

        constraintViolations.addAll(new NotNullValidator<>().validate(type, this, "type"));

        constraintViolations.addAll(idValidator.validate(id, this, "id"));
        constraintViolations.addAll(nameStringValidator.validate(name, this, "name"));

        // Comparing the enum with == tolerates null: a null type matches neither branch, leaving
        // just the NotNullValidator violation above. Types other than these two add no conditional
        // checks.
        if(type == ReferenceType.EXTERNE_SONSTIGE) {
            if(name == null) {
                constraintViolations.add(new ConstraintViolation<Reference>(this, "If type is " + type + ", name must not be null", "name"));
            }
        } else if(type == ReferenceType.TRANSAKTION) {
            // The two missing fields are reported separately, so a TRANSAKTION lacking both yields
            // two violations.
            if(cashPointClosing == null) {
                constraintViolations.add(new ConstraintViolation<Reference>(this, "If type is " + type + ", cashPointClosing must not be null", "cashPointClosing"));
            }
            if(cashRegisterId == null) {
                constraintViolations.add(new ConstraintViolation<Reference>(this, "If type is " + type + ", cashRegisterId must not be null", "cashRegisterId"));
            }
        }

        // Runs for every type, after the type rules, with BigDecimal.ONE and null as its last two
        // arguments.
        constraintViolations.addAll(new NumberValidator(true, null, null, BigDecimal.ONE, null).validate(cashPointClosing, this, "cashPointClosing"));

        return constraintViolations;
    }

}
