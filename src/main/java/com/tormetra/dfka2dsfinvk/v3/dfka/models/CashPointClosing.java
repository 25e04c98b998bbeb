/*
 * Models one cash-point closing record, bound to snake_case JSON through Jackson, with Lombok
 * supplying accessors, equals, hashCode and toString. validate() runs one validator per property
 * and merges their violations into one set. It descends into head, security, cash statement, each
 * transaction and the custom field definitions through their own validators. The transactions
 * getter creates the list lazily, so callers reading through it never get null.
 */
package com.tormetra.dfka2dsfinvk.v3.dfka.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.ContextualValidator;
import com.tormetra.dfka2dsfinvk.validation.ListValidator;
import com.tormetra.dfka2dsfinvk.validation.NumberValidator;
import com.tormetra.dfka2dsfinvk.validation.StringValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;
import com.tormetra.dfka2dsfinvk.validation.ValidatableValidator;

import lombok.Data;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@JsonPropertyOrder({"number",
        "taxonomyVersion",
        "head",
        "security",
        "cashStatement",
        "transactions",
        "customFieldDefinitions"
})
@Data
public class CashPointClosing implements Validatable<CashPointClosing> {

    @JsonProperty("number")
    private Long number;

    @JsonProperty("taxonomy_version")
    private String taxonomyVersion;

    @JsonProperty("head")
    private Head head;

    @JsonProperty("security")
    private Security security;

    @JsonProperty("cash_statement")
    private CashStatement cashStatement;

    @JsonProperty("transactions")
    private List<Transaction> transactions;

    @JsonProperty("custom_field_definitions")
    private CustomFieldDefinitions customFieldDefinitions;

    // Creates the list on first access if none was set.
    public List<Transaction> getTransactions() {
        if (transactions == null) {
            transactions = new ArrayList<>();
        }
        return transactions;
    }

    @Override
    public Set<ConstraintViolation<CashPointClosing>> validate() {
        // A HashSet holds the merged results, so the returned violations carry no order.
        Set<ConstraintViolation<CashPointClosing>> constraintViolations = new HashSet<>();
        constraintViolations.addAll(new NumberValidator(true, null, null, BigDecimal.ONE, null).validate(number, this, "number"));
        // taxonomyVersion is the only property in this class whose validator gets false as its
        // first argument; all the others pass true.
        constraintViolations.addAll(new StringValidator(false, null, null, null).validate(taxonomyVersion, this, "taxonomyVersion"));
        constraintViolations.addAll(new ContextualValidator<Head>(true).validate(head, this, "head"));
        constraintViolations.addAll(new ContextualValidator<Security>(true).validate(security, this, "security"));
        constraintViolations.addAll(new ContextualValidator<CashStatement>(true).validate(cashStatement, this, "cashStatement"));
        // validate reads the field, not the getter, so transactions reaches the list validator as
        // null if nothing ever set it or read it through getTransactions. Each property name is
        // passed as a string literal to tag its violations; rename it together with the field.
        constraintViolations.addAll(new ListValidator<Transaction>(true, new ValidatableValidator<Transaction>(false)).validate(transactions, this, "transactions"));
        constraintViolations.addAll(new ContextualValidator<CustomFieldDefinitions>(true).validate(customFieldDefinitions, this, "customFieldDefinitions"));
        return constraintViolations;
    }
}
