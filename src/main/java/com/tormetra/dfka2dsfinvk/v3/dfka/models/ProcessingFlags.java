/*
 * Carries one nullable flag that Jackson maps from the JSON key UmsatzsteuerNichtErmittelbar; its
 * validation adds no checks of its own.
 */
package com.tormetra.dfka2dsfinvk.v3.dfka.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.Validatable;

import java.util.HashSet;
import java.util.Set;

import lombok.Data;

@Data
@JsonPropertyOrder("ustNichtErmittelbar")
public class ProcessingFlags implements Validatable<ProcessingFlags> {

    public ProcessingFlags() {
        super();
    }

    @JsonProperty("UmsatzsteuerNichtErmittelbar")
    private Boolean ustNichtErmittelbar;

    @JsonProperty("UmsatzsteuerNichtErmittelbar")
    public void setUstNichtErmittelbar(Boolean ustNichtErmittelbar) {
        this.ustNichtErmittelbar = ustNichtErmittelbar;
    }

    @Override
    public Set<ConstraintViolation<ProcessingFlags>> validate() {
        // A fresh mutable set is returned on each call, so callers that merge results into it
        // share no state; it is always empty.
        Set<ConstraintViolation<ProcessingFlags>> constraintViolations = new HashSet<>();
        return constraintViolations;
    }

}
