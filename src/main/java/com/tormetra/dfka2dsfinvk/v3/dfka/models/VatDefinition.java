/*
 * Describes one VAT rate by an id, a nested percentage, a text description and custom fields.
 * validate creates a new validator for each field on every call and merges all their violations
 * into one new set, so nothing is kept between calls.
 */
package com.tormetra.dfka2dsfinvk.v3.dfka.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.ContextualValidator;
import com.tormetra.dfka2dsfinvk.validation.NotNullValidator;
import com.tormetra.dfka2dsfinvk.validation.StringValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;
import lombok.Data;

import java.util.HashSet;
import java.util.Set;

@Data
@JsonPropertyOrder({"id", "percentage", "description", "customFields"})
public class VatDefinition implements Validatable<VatDefinition> {

    @JsonProperty("id")
    private Long id;

    @JsonProperty("percentage")
    private Percentage percentage;

    @JsonProperty("description")
    private String description;

    @JsonProperty("custom_fields")
    private CustomFields customFields;

    @Override
    public Set<ConstraintViolation<VatDefinition>> validate() {
        final Set<ConstraintViolation<VatDefinition>> constraintViolations = new HashSet<>();
        // The id is only checked for presence. Unlike the id in VatAmountTwoDigit, no
        // NumberValidator is applied to it here.
        final NotNullValidator<Long> idValidator = new NotNullValidator<>();
        // The nested Percentage and CustomFields objects are both passed to a ContextualValidator
        // built with true, rather than having their fields checked here.
        final ContextualValidator<Percentage> percentageValidator = new ContextualValidator<>(true);
        // VatIdNumber uses this same validator type, but with false as the first argument and 15
        // in place of 55.
        final StringValidator descriptionValidator = new StringValidator(true, 1, 55, null);
        final ContextualValidator<CustomFields> customFieldsValidator = new ContextualValidator<>(true);

        constraintViolations.addAll(idValidator.validate(id, this, "id"));
        constraintViolations.addAll(percentageValidator.validate(percentage, this,"percentage"));
        constraintViolations.addAll(descriptionValidator.validate(description, this, "description"));
        constraintViolations.addAll(customFieldsValidator.validate(customFields, this, "customFields"));
        return constraintViolations;
    }

}
