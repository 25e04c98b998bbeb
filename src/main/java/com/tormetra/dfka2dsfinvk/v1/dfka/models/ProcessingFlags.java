/*
 * Carries one optional flag, read from and written to the JSON key UmsatzsteuerNichtErmittelbar;
 * validation puts no rule on it.
 */
package com.tormetra.dfka2dsfinvk.v1.dfka.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.Validatable;

import java.util.HashSet;
import java.util.Set;

import lombok.Data;

@Data
@JsonPropertyOrder({ "ustNichtErmittelbar" })
public class ProcessingFlags implements Validatable<ProcessingFlags> {

    @JsonProperty("UmsatzsteuerNichtErmittelbar")
    private Boolean ustNichtErmittelbar;

    @Override
    public Set<ConstraintViolation<ProcessingFlags>> validate() {
        // Returns a new empty set on each call, so any value, null included, passes.
        return new HashSet<>();
    }
}
