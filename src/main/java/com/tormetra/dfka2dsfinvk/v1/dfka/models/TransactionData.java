/*
 * Holds the body of a DFKA transaction: the gross total, the payment types, the amounts per VAT
 * id, a free-text note and the line items. validate runs one validator per field, passing this
 * object and the Java field name as the path, and collects every violation into one set. Each list
 * field goes to a ListValidator that is given an element validator for that list's element type.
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

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lombok.Data;

/**
 * Transaction data.
 */
@Data
@JsonPropertyOrder({
        "fullAmountInclVat",
        "payment_types",
        "amountsPerVatId",
        "notes",
        "lines"
})
public class TransactionData implements Validatable<TransactionData> {

    /**
     * Total amount of the transaction.
     */
    @JsonProperty("full_amount_incl_vat")
    private Amount fullAmountInclVat;
    /**
     * Payment types of the transaction.
     */
    @JsonProperty("payment_types")
    private List<PaymentTypeInfo> paymentTypes;
    /**
     * Amounts per VAT.
     */
    @JsonProperty("amounts_per_vat_id")
    private List<VatAmount> amountsPerVatId;
    /**
     * Notes.
     */
    @JsonProperty("notes")
    private String notes;
    /**
     * Transaction line items.
     */
    @JsonProperty("lines")
    private List<Line> lines;

    @Override
    public Set<ConstraintViolation<TransactionData>> validate() {
        final Set<ConstraintViolation<TransactionData>> validationResults = new HashSet<>();

        // Paths use Java field names such as "fullAmountInclVat", not JSON keys such as
        // "full_amount_incl_vat", so violation paths differ from the input keys.
        validationResults.addAll(new ContextualValidator<Amount>(true).validate(fullAmountInclVat, this, "fullAmountInclVat"));

        // The same outer and element validator pairing repeats for amountsPerVatId and lines,
        // changing only the element type and the path.
        validationResults.addAll(new ListValidator<PaymentTypeInfo>(true, new ValidatableValidator<PaymentTypeInfo>(false)).validate(paymentTypes, this, "paymentTypes"));

        validationResults.addAll(new ListValidator<VatAmount>(true, new ValidatableValidator<VatAmount>(false)).validate(amountsPerVatId, this, "amountsPerVatId"));

        // string of 1 - 255 characters
        validationResults.addAll(new StringValidator(true, 1, 255, null).validate(notes, this, "notes"));

        validationResults.addAll(new ListValidator<Line>(true, new ValidatableValidator<Line>(false)).validate(lines, this, "lines"));

        // An empty set means no field produced a violation.
        return validationResults;
    }

}
