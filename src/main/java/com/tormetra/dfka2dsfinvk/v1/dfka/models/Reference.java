/*
 * Models a typed reference with a date, id, name and optional cash point closing and cash register
 * id. The setter truncates the date to whole seconds. Validation adds type-dependent rules on top
 * of per-field validators and collects every violation into one set.
 */
package com.tormetra.dfka2dsfinvk.v1.dfka.models;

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
@JsonPropertyOrder({ "type", "date", "id", "name", "cashPointClosing", "cashRegisterId" })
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

    public void setDate(OffsetDateTime date) {
        // Drops fractional seconds, so 10:15:30.750 is stored as 10:15:30; null stays null and is
        // never passed to withNano.
        this.date = date == null ? null : date.withNano(0);
    }

    @Override
    public Set<ConstraintViolation<Reference>> validate() {
        Set<ConstraintViolation<Reference>> constraintViolations = new HashSet<>();

        // Both strings are limited to lengths 1 to 40; the id and name validators differ only in
        // the leading flag.
        StringValidator idValidator = new StringValidator(
                false,
                1,
                40,
                null
        );
        StringValidator nameValidator = new StringValidator(
                true,
                1,
                40,
                null
        );

        constraintViolations.addAll(new NotNullValidator<>().validate(type, this, "type"));
        constraintViolations.addAll(idValidator.validate(id, this, "id"));
        constraintViolations.addAll(nameValidator.validate(name, this, "name"));
        // Rules that depend on type: an EXTERNE_SONSTIGE reference must carry a name. A null type
        // matches neither branch, which leaves only the not-null violation above.
        if (type == ReferenceType.EXTERNE_SONSTIGE && name == null){
            constraintViolations.add(new ConstraintViolation<Reference>(this, "If type is " + type + ", name must not be null", "name"));
        }
        // A TRANSAKTION reference needs both a cash point closing and a cash register id. Each gap
        // is reported separately, so both can appear at once.
        if (type == ReferenceType.TRANSAKTION) {
            if (cashPointClosing == null) {
                constraintViolations.add(new ConstraintViolation<>(this, "If type is " + type + ", cashPointClosing must not be null", "cashPointClosing"));
            }
            if (cashRegisterId == null) {
                constraintViolations.add(new ConstraintViolation<>(this, "If type is " + type + ", cashRegisterId must not be null", "cashRegisterId"));
            }
        }
        // Applies to every type, not only TRANSAKTION: cashPointClosing has a lower bound of 1 and
        // no upper bound.
        NumberValidator cashPointClosingValidator = new NumberValidator(
                true,
                null,
                null,
                BigDecimal.ONE,
                null
        );
        constraintViolations.addAll(cashPointClosingValidator.validate(cashPointClosing, this, "cashPointClosing"));

        return constraintViolations;
    }
}
