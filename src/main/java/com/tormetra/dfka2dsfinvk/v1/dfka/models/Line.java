/*
 * Holds one line of a record (business case, identifier, source cash register, references, text,
 * item and custom fields) bound to snake_case JSON keys by Jackson, with Lombok generating
 * accessors, equals and hashCode. validate() runs one validator per checked field and gathers all
 * their violations into a single returned set.
 */
package com.tormetra.dfka2dsfinvk.v1.dfka.models;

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

/**
 * Data class for a line with business case, references and item
 */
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
        // No check stops early, so one call reports every failing field. The fields inHouse,
        // storno and voucherId are not given to any validator here.
        Set<ConstraintViolation<Line>> violations = new HashSet<>();

        violations.addAll(new ContextualValidator<BusinessCase>(true).validate(businessCase, this, "businessCase"));
        // The id goes through the same StringValidator argument order used for text below, so 1
        // and 40 sit in the minLength and maxLength places; for example, a 41-character id falls
        // outside that range.
        violations.addAll(new StringValidator(true, 1, 40, null).validate(id, this, "id"));
        violations.addAll(new ContextualValidator<ClosingCashRegister>(true).validate(sourceCashRegister, this, "sourceCashRegister"));
        // The references list itself is checked with flag true, and each element is handed to a
        // ValidatableValidator built with false.
        violations.addAll(new ListValidator<Reference>(true, new ValidatableValidator<>(false)).validate(references, this, "references"));
        // The text field gets a wider bound than id: 1 to 255 against 1 to 40.
        Integer minLength = 1;
        Integer maxLength = 255;
        violations.addAll(new StringValidator(true, minLength, maxLength, null).validate(text, this, "text"));
        violations.addAll(new ContextualValidator<Item>(true).validate(item, this, "item"));
        violations.addAll(new ContextualValidator<CustomFields>(true).validate(customFields, this, "customFields"));

        return violations;
    }
}
