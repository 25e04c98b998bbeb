/*
 * Holds the brand and version of a device's software as a JSON object. Both strings are checked
 * against the same 1 to 255 length bound, and any violations are collected into a single set.
 */
package com.tormetra.dfka2dsfinvk.v3.dfka.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.StringValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;

import java.util.HashSet;
import java.util.Set;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@EqualsAndHashCode
@JsonPropertyOrder({"brand", "version"})
public class Software implements Validatable<Software> {
    @JsonProperty("brand")
    private String brand;

    @JsonProperty("version")
    private String version;

    @Override
    public Set<ConstraintViolation<Software>> validate() {
        //min 1
        //max 255
        StringValidator stringValidator = new StringValidator(true, 1, 255, null);
        Set<ConstraintViolation<Software>> constraintViolations = new HashSet<>();
        constraintViolations.addAll(stringValidator.validate(brand, this, "brand"));
        constraintViolations.addAll(stringValidator.validate(version, this, "version"));
        return constraintViolations;
    }
}
