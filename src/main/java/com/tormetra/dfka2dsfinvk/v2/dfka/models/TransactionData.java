/*
 * Holds the body of a transaction, read from and written to JSON under snake_case keys: the gross
 * total, payment types, amounts per VAT ID, a free-text note and the item lines. Lombok's @Data
 * supplies the accessors. validate() gathers every field's violations into one set, passing this
 * object and the field's Java name so each violation records where it arose.
 */
package com.tormetra.dfka2dsfinvk.v2.dfka.models;

import com.tormetra.dfka2dsfinvk.v3.dfka.models.AmountTwoDigit;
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
@JsonPropertyOrder({
        "fullAmountInclVat",
        "payment_types",
        "amountsPerVatId",
        "notes",
        "lines"
})
public class TransactionData implements Validatable<TransactionData> {

    @JsonProperty("full_amount_incl_vat")
    private AmountTwoDigit fullAmountInclVat;

    @JsonProperty("payment_types")
    private List<PaymentTypeInfo> paymentTypes;

    @JsonProperty("amounts_per_vat_id")
    private List<VatAmountTwoDigit> amountsPerVatId;

    @JsonProperty("notes")
    private String notes;

    @JsonProperty("lines")
    private List<Line> lines;

    @Override
    public Set<ConstraintViolation<TransactionData>> validate() {
        Set<ConstraintViolation<TransactionData>> violations = new HashSet<>();
        violations.addAll(new ContextualValidator<AmountTwoDigit>(true).validate(fullAmountInclVat, this, "fullAmountInclVat"));
        // Each list gets two validators: the outer ListValidator checks the list itself, and the
        // inner ValidatableValidator is applied to its elements, so each PaymentTypeInfo's own
        // validate rules contribute here.
        violations.addAll(new ListValidator<PaymentTypeInfo>(true, new ValidatableValidator<>(false)).validate(paymentTypes, this, "paymentTypes"));
        violations.addAll(new ListValidator<VatAmountTwoDigit>(true, new ValidatableValidator<>(false)).validate(amountsPerVatId, this, "amountsPerVatId"));
        // Notes use the string validator with bounds 1 and 255, while the other fields are
        // validated as objects or lists.
        violations.addAll(new StringValidator(true, 1, 255, null).validate(notes, this, "notes"));
        violations.addAll(new ListValidator<Line>(true, new ValidatableValidator<>(false)).validate(lines, this, "lines"));
        return violations;
    }
}
