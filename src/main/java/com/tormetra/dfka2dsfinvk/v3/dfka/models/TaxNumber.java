/*
 * Wraps a tax number that is written to and read from JSON as a bare string rather than an object,
 * through @JsonValue and the single-argument @JsonCreator constructor. Its length is checked to
 * lie between 1 and 20.
 */
package com.tormetra.dfka2dsfinvk.v3.dfka.models;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.StringValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;

import java.util.Set;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class TaxNumber implements Validatable<TaxNumber> {
    @JsonValue
    private String taxNumber;

    public void setTaxNumber(String taxNumber) {
        this.taxNumber = taxNumber;
    }

    @JsonCreator
    public TaxNumber(String taxNumber){
        this.taxNumber = taxNumber;
    }

    @Override
    public Set<ConstraintViolation<TaxNumber>> validate() {
        //min 1
        //max 20
        return new StringValidator(false, 1, 20, null).validate(taxNumber, this, "taxNumber");
    }
}
