/*
 * Holds a software brand and version and checks both strings against the same length bounds, 1 and
 * 255.
 */
package com.tormetra.dfka2dsfinvk.v2.dfka.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.StringValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;

import java.util.HashSet;
import java.util.Set;

import lombok.Data;

@Data
@JsonPropertyOrder({"brand", "version"})
public class Software implements Validatable<Software> {

    @JsonProperty("brand")
    private String brand;

    @JsonProperty("version")
    private String version;

    @Override
    public Set<ConstraintViolation<Software>> validate() {
        // A single validator is reused for both fields. Because violations go into one set, a bad
        // brand does not stop the version check.
        StringValidator v255 = new StringValidator(true, 1, 255, null);

        Set<ConstraintViolation<Software>> constraintViolations = new HashSet<>();
        constraintViolations.addAll(v255.validate(brand, this, "brand"));
        constraintViolations.addAll(v255.validate(version, this, "version"));
        return constraintViolations;
    }
}
