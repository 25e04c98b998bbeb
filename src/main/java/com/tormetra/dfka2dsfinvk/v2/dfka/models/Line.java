/*
 * Maps one line, with its business case, source register, references, text and item, to and from
 * JSON, and checks it through validate(). Each field is handed to a validator matching its kind:
 * strings to StringValidator, nested objects to ContextualValidator, and the reference list to
 * ListValidator. The resulting violations are merged into one set typed to Line.
 */
package com.tormetra.dfka2dsfinvk.v2.dfka.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.ContextualValidator;
import com.tormetra.dfka2dsfinvk.validation.ListValidator;
import com.tormetra.dfka2dsfinvk.validation.StringValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;
import com.tormetra.dfka2dsfinvk.validation.ValidatableValidator;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lombok.Data;

@Data
@JsonPropertyOrder({"businessCase", "id", "sourceCashRegister", "inHouse", "storno", "references", "voucherId", "text", "item" })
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

    // inHouse, storno and voucherId have no check in this method, so any value, including null,
    // passes for them.
    @Override
    public Set<ConstraintViolation<Line>> validate() {
        Set<ConstraintViolation<Line>> constraintViolations = new HashSet<>();

        constraintViolations.addAll(new ContextualValidator(true).validate(businessCase, Line.this, "businessCase"));
        // id uses the same (true, 1, 40, null) arguments as Item's groupId, while text below uses
        // the 255 form.
        constraintViolations.addAll(new StringValidator(true, 1, 40, null).validate(id, Line.this, "id"));
        constraintViolations.addAll(new ContextualValidator(true).validate(sourceCashRegister, Line.this, "sourceCashRegister"));
        constraintViolations.addAll(new ListValidator(true, new ValidatableValidator(false)).validate(references, Line.this, "references"));
        constraintViolations.addAll(new StringValidator(true, 1, 255, null).validate(text, Line.this, "text"));
        // The nested item goes through a ContextualValidator like the other objects, so whatever
        // it reports is returned as violations of this Line.
        constraintViolations.addAll(new ContextualValidator(true).validate(item, Line.this, "item"));
        constraintViolations.addAll(new ContextualValidator(true).validate(customFields, Line.this, "customFields"));

        return constraintViolations;
    }
}
