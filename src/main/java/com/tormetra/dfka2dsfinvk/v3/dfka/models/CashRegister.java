/*
 * Models a cash register description bound from snake_case JSON keys via Jackson, with Lombok
 * generating accessors, equals, hashCode and toString. validate() checks the three identifying
 * strings with one shared StringValidator and the serial number with its own. Nested software,
 * processing flags and custom fields are delegated to ContextualValidator. The slave, purchaser
 * agency and VAT definition lists go to a ListValidator that applies a ValidatableValidator to
 * each element. All results are merged into one unordered set.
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

import java.util.Currency;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@JsonPropertyOrder({"id",
        "brand",
        "model",
        "serialNumber",
        "software",
        "slaves",
        "purchaserAgencies",
        "vatDefinitions",
        "baseCurrency",
        "processingFlags",
        "customFields"
})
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

    // Jackson reads the ISO currency code string under base_currency_code into java.util.Currency,
    // so an unknown code fails during deserialization rather than reaching validate().
    @JsonProperty("base_currency_code")
    private Currency baseCurrency;

    @JsonProperty("processing_flags")
    private ProcessingFlags processingFlags;

    @JsonProperty("custom_fields")
    private CustomFields customFields;

    @Override
    public Set<ConstraintViolation<CashRegister>> validate() {
        // One instance built with true, 1 and 255 is reused for id, brand and model, so changing
        // these arguments affects all three. serialNumber below uses the same arguments except 70
        // in place of 255.
        final StringValidator stringValidator = new StringValidator(true, 1, 255, null);
        Set<ConstraintViolation<CashRegister>> constraintViolations = new HashSet<ConstraintViolation<CashRegister>>();
        constraintViolations.addAll(stringValidator.validate(id, this, "id"));
        constraintViolations.addAll(stringValidator.validate(brand, this, "brand"));
        constraintViolations.addAll(stringValidator.validate(model, this, "model"));
        constraintViolations.addAll(new StringValidator(true, 1, 70, null).validate(serialNumber, this, "serialNumber"));
        constraintViolations.addAll(new ContextualValidator<Software>(true).validate(software, this, "software"));
        // Each list check wraps a per-element ValidatableValidator in a ListValidator. The list
        // validator gets true as its first argument and the element validator false, and the same
        // pattern repeats for purchaserAgencies and vatDefinitions.
        constraintViolations.addAll(new ListValidator<Slave>(true, new ValidatableValidator<Slave>(false)).validate(slaves, this, "slaves"));
        constraintViolations.addAll(new ListValidator<PurchaserAgency>(true, new ValidatableValidator<PurchaserAgency>(false)).validate(purchaserAgencies, this, "purchaserAgencies"));
        constraintViolations.addAll(new ListValidator<VatDefinition>(true, new ValidatableValidator<VatDefinition>(false)).validate(vatDefinitions, this, "vatDefinitions"));
        constraintViolations.addAll(new ContextualValidator<ProcessingFlags>(true).validate(processingFlags, this, "processingFlags"));
        constraintViolations.addAll(new ContextualValidator<CustomFields>(true).validate(customFields, this, "customFields"));
        return constraintViolations;
    }

}
