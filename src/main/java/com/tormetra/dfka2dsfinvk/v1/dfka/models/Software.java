/*
 * Holds a software brand and version read from and written to JSON. validate checks both strings
 * with the same StringValidator settings and gathers every violation into one set rather than
 * stopping at the first.
 */
package com.tormetra.dfka2dsfinvk.v1.dfka.models;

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
public class Software implements Validatable<Software>{

    @JsonProperty("brand")
    private String brand;

    @JsonProperty("version")
    private String version;

    public Set<ConstraintViolation<Software>> validate(){
        // One validator instance serves both fields, since its settings are the same for each.
        StringValidator str = new StringValidator(true, 1, 255, null);
        Set<ConstraintViolation<Software>> constraintViolations = new HashSet<>();
        constraintViolations.addAll(str.validate(brand, this, "brand"));
        constraintViolations.addAll(str.validate(version, this, "version"));
        return constraintViolations;
    }

}
