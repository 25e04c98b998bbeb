/*
 * Carries a single processing flag read from the JSON key UmsatzsteuerNichtErmittelbar; its
 * validate method reports nothing.
 */
package com.tormetra.dfka2dsfinvk.v2.dfka.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.Validatable;
import lombok.Data;

import java.util.HashSet;
import java.util.Set;

@Data
@JsonPropertyOrder({"ustNichtErmittelbar"})
public class ProcessingFlags implements Validatable<ProcessingFlags> {
    @JsonProperty(value = "UmsatzsteuerNichtErmittelbar")
    private Boolean ustNichtErmittelbar;

    @Override
    public Set<ConstraintViolation<ProcessingFlags>> validate() {
        // Returns a new empty set on every call, so null, true and false all pass.
        return new HashSet<>();
    }
}
