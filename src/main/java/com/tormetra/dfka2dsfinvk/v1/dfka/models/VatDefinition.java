/*
 * Maps a VAT definition read from JSON (id, percentage, description and custom fields) and checks
 * it. validate() collects every problem into one set rather than stopping at the first: it tests
 * the id range itself and hands the other three fields to separate validators, passing this object
 * and the field name so each violation can be traced to its field.
 */
package com.tormetra.dfka2dsfinvk.v1.dfka.models;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.ContextualValidator;
import com.tormetra.dfka2dsfinvk.validation.StringValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;
import lombok.Data;
import lombok.Getter;

import java.util.HashSet;
import java.util.Set;

@Data
@JsonPropertyOrder({"id", "percentage", "description", "customFields"})
public class VatDefinition implements Validatable<VatDefinition> {

    @Getter
    @JsonProperty("id")
    private Long id;

    @Getter
    @JsonProperty("percentage")
    private Percentage percentage;

    @Getter
    @JsonProperty("description")
    private String description;

    @Getter
    @JsonProperty("custom_fields")
    private CustomFields customFields;

    // @JsonIgnore keeps Jackson from treating this boolean getter as a serialized "validId"
    // property.
    @JsonIgnore
    public boolean isValidId() {
        // A null id counts as valid. Otherwise it must lie in 1..7 or 1000..9999999999, so 7 and
        // 1000 pass while 8 and 999 fail.
        return id == null || ((id >= 1 && id <= 7) || (id >= 1000 && id <= 9999999999L));
    }

    @Override
    public Set<ConstraintViolation<VatDefinition>> validate() {
        Set<ConstraintViolation<VatDefinition>> violations = new HashSet<>();
        if (!isValidId()) {
            violations.add(new ConstraintViolation<>(this, "id must be between between 1 and 7 or between 1000 and 9999999999", "id"));
        }
        violations.addAll(new ContextualValidator<>(true).validate(percentage, this, "percentage"));
        violations.addAll(new StringValidator(true, 1, 255, null).validate(description, this, "description"));
        violations.addAll(new ContextualValidator<>(true).validate(customFields, this, "customFields"));
        return violations;
    }
}
