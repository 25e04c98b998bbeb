/*
 * Holds one deserialized line entry, mapped from snake_case JSON keys by Jackson, and checks it
 * through validate, which runs one validator per checked field and pools every violation in a
 * single set. Each validator call gets the field value, this line as context and the Java field
 * name, so a violation can be traced to its owner and field. Nested types such as BusinessCase and
 * Item go through ContextualValidator, and the references list goes through a ListValidator that
 * wraps a per-element ValidatableValidator. inHouse, storno and voucherId get no check here.
 */
package com.tormetra.dfka2dsfinvk.v3.dfka.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.ContextualValidator;
import com.tormetra.dfka2dsfinvk.validation.ListValidator;
import com.tormetra.dfka2dsfinvk.validation.StringValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;
import com.tormetra.dfka2dsfinvk.validation.ValidatableValidator;
import lombok.Data;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

@Data
@JsonPropertyOrder({"businessCase", "id", "sourceCashRegister", "inHouse", "storno", "references", "voucherId", "text", "item"})
public class Line implements Validatable<Line> {

    @JsonProperty("business_case")
    private BusinessCase businessCase;
    @JsonProperty("id")
    private String id;
    @JsonProperty("source_cash_register")
    private ClosingCashRegister sourceCashRegister;
    @JsonProperty("in_house")
    private Boolean inHouse;
    @JsonProperty("storno")
    private Boolean storno;
    @JsonProperty("references")
    private List<Reference> references;
    @JsonProperty("voucher_id")
    private String voucherId;
    @JsonProperty("text")
    private String text;
    @JsonProperty("item")
    private Item item;
    @JsonProperty("custom_fields")
    private CustomFields customFields;

    @Override
    public Set<ConstraintViolation<Line>> validate() {

        // A HashSet, so violations that are equal under ConstraintViolation's equals are kept
        // once; the set comes back empty when nothing fails.
        Set<ConstraintViolation<Line>> constraintViolations = new HashSet<>();
        constraintViolations.addAll(new ContextualValidator<BusinessCase>(true).validate(businessCase, this, "businessCase"));
        constraintViolations.addAll(new StringValidator(true, 1, 40, null).validate(id, this, "id"));
        constraintViolations.addAll(new ContextualValidator<ClosingCashRegister>(true).validate(sourceCashRegister, this, "sourceCashRegister"));
        constraintViolations.addAll(new ListValidator<Reference>(true, new ValidatableValidator<>(false)).validate(references, this, "references"));
        constraintViolations.addAll(new StringValidator(true, 1, 255, null).validate(text, this, "text"));
        constraintViolations.addAll(new ContextualValidator<Item>(true).validate(item, this, "item"));
        constraintViolations.addAll(new ContextualValidator<CustomFields>(true).validate(customFields, this, "customFields"));

        return constraintViolations;
    }
}
