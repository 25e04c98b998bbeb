/*
 * Describes one cash register as read from JSON with snake_case keys and Lombok-generated
 * accessors, and checks it through validate. That method runs every check on each call, one after
 * another without returning early, and merges their violations into a single HashSet, so a caller
 * gets all problems in one pass. Nested objects and lists go to the shared validator classes
 * together with this instance and the Java field name.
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
import lombok.Data;

import java.util.Currency;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@JsonPropertyOrder({"id", "brand", "model", "serialNumber", "software", "slaves", "purchaserAgencies", "vatDefinitions", "baseCurrency", "processingFlags", "customFields"})
@Data
public class CashRegister implements Validatable<CashRegister> {

    @JsonProperty("id")
    private String id;
    @JsonProperty("brand")
    private String brand;
    @JsonProperty("model")
    private String model;
    @JsonProperty("serial_number")
    private String serialNumber;
    @JsonProperty("software")
    private Software software;
    @JsonProperty("slaves")
    private List<Slave> slaves;
    @JsonProperty("purchaser_agencies")
    private List<PurchaserAgency> purchaserAgencies;
    @JsonProperty("vat_definitions")
    private List<VatDefinition> vatDefinitions;
    // Jackson reads the "base_currency_code" string into a java.util.Currency, which is looked up
    // by its ISO 4217 code.
    @JsonProperty("base_currency_code")
    private Currency baseCurrency;
    @JsonProperty("processing_flags")
    private ProcessingFlags processingFlags;
    @JsonProperty("custom_fields")
    private CustomFields customFields;

    @Override
    public Set<ConstraintViolation<CashRegister>> validate() {
        // One validator built with (true, 1, 255, null) is reused for id, brand and model, since
        // all three get the same settings.
        StringValidator stringValidator = new StringValidator(true, 1, 255, null);
        Set<ConstraintViolation<CashRegister>> results = new HashSet<>();
        results.addAll(stringValidator.validate(id, this, "id"));
        results.addAll(stringValidator.validate(brand, this, "brand"));
        results.addAll(stringValidator.validate(model, this, "model"));
        // The serial number gets its own validator, which differs from the shared one only in its
        // third argument: 70 instead of 255.
        results.addAll(new StringValidator(true, 1, 70, null)
                .validate(serialNumber, this, "serialNumber"));
        results.addAll(new ContextualValidator<>(true)
                .validate(software, this, "software"));
        // Each of the three lists pairs a ListValidator with a ValidatableValidator for its
        // elements, each with its own flag. The element type is named explicitly so that the
        // element validator's type matches the list it checks.
        results.addAll(new ListValidator<Slave>(true, new ValidatableValidator<>(false))
                .validate(slaves, this, "slaves"));
        results.addAll(new ListValidator<PurchaserAgency>(true, new ValidatableValidator<>(false))
                .validate(purchaserAgencies, this, "purchaserAgencies"));
        results.addAll(new ListValidator<VatDefinition>(true, new ValidatableValidator<>(false))
                .validate(vatDefinitions, this, "vatDefinitions"));
        results.addAll(new ContextualValidator<>(true)
                .validate(processingFlags, this, "processingFlags"));
        results.addAll(new ContextualValidator<>(true)
                .validate(customFields, this, "customFields"));
        return results;
    }
}
