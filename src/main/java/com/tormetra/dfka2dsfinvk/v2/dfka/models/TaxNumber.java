/*
 * Wraps a tax number as a single string that Jackson reads from, and writes as, a bare JSON string
 * rather than an object; validate() hands that string to a StringValidator.
 */
package com.tormetra.dfka2dsfinvk.v2.dfka.models;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.StringValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;

import java.util.Set;

import lombok.Data;

@Data
public class TaxNumber implements Validatable<TaxNumber>
{
    @JsonValue
    private String taxNumber;

    @JsonCreator
    public TaxNumber(String taxNumber)
    {
        this.taxNumber = taxNumber;
    }

    @Override
    public Set<ConstraintViolation<TaxNumber>> validate()
    {
        // Unlike the string checks in SubItem, the first StringValidator argument here is false.
        return new StringValidator(false, 1, 20, null).validate(taxNumber, this, "taxNumber");
    }
}
