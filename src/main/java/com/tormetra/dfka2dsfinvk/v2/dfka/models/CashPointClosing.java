/*
 * Models a cash point closing, the root object that holds the head, security data, cash statement,
 * transactions and custom field definitions, and binds it to snake_case JSON keys. validate checks
 * the number and taxonomy version directly and hands each nested object or list to a validator,
 * collecting all violations into one set. getTransactions is written by hand, replacing the Lombok
 * getter, so that it never returns null.
 */
package com.tormetra.dfka2dsfinvk.v2.dfka.models;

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

/**
 * Containerelement für den Kassenabschluss,
 * beinhaltet die Transaktionen (Geschäftsvorfälle).
 */
@Data
@JsonPropertyOrder({
    "number",
    "taxonomyVersion",
    "head",
    "security",
    "cashStatement",
    "transactions",
    "customFieldDefinitions"
})
public class CashPointClosing implements Validatable<CashPointClosing>{

    // The NumberValidator sets a lower bound of 1 and no upper bound, so 0 or any negative number
    // is out of range.
    @JsonProperty("number")
    private Long number;

    // Passed to a StringValidator with a false flag and no length or pattern limits.
    @JsonProperty("taxonomy_version")
    private String taxonomyVersion;

    @JsonProperty("head")
    private Head head;

    @JsonProperty("security")
    private Security security;

    @JsonProperty("cash_statement")
    private CashStatement cashStatement;

    // Each Transaction is checked by a ValidatableValidator inside a ListValidator; its leading
    // flag is true here, unlike the false passed for amountsPerVatId in BusinessCase.
    @JsonProperty("transactions")
    private List<Transaction> transactions;

    @JsonProperty("custom_field_definitions")
    private CustomFieldDefinitions customFieldDefinitions;

    /**
     * Find all violations of dfka v2 data specification.
     */
    @Override
    public Set<ConstraintViolation<CashPointClosing>> validate() {

        // validate reads the transactions field directly rather than through getTransactions, so a
        // list that was never set reaches the ListValidator as null.
        Set<ConstraintViolation<CashPointClosing>> constraintViolations = new HashSet<>();

        //number
        constraintViolations.addAll(new NumberValidator(true, null, null, BigDecimal.ONE, null).validate(this.number, this, "number"));

        //taxonomyVersion
        constraintViolations.addAll(new StringValidator(false, null, null, null).validate(this.taxonomyVersion, this, "taxonomyVersion"));

        //head
        constraintViolations.addAll(new ContextualValidator<Head>(true).validate(this.head, this, "head"));

        //security
        constraintViolations.addAll(new ContextualValidator<Security>(true).validate(this.security, this, "security"));

        //cashStatement
        constraintViolations.addAll(new ContextualValidator<CashStatement>(true).validate(this.cashStatement, this, "cashStatement"));

        //transactions
        constraintViolations.addAll(new ListValidator<Transaction>(true, new ValidatableValidator<>(false)).validate(this.transactions, this, "transactions"));

        //customFieldDefinitions
        constraintViolations.addAll(new ContextualValidator<CustomFieldDefinitions>(true).validate(this.customFieldDefinitions, this, "customFieldDefinitions"));

        return constraintViolations;

    }

    /**
     * Returns the transactions, creating an empty list on first access if none is set.
     */
    public List<Transaction> getTransactions() {
        // On the first call with no list set, a new empty ArrayList is stored in the field; later
        // calls return that same list, so elements added through it stay on the object.
        if (transactions == null) {
            transactions = new ArrayList<>();
        }
        return transactions;
    }

}
