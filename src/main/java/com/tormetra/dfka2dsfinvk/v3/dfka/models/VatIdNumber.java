/*
 * Wraps a VAT identification number so that Jackson reads and writes it as a bare JSON string
 * rather than as an object. validate checks that string with a StringValidator built with the
 * limits 1 and 15.
 */
package com.tormetra.dfka2dsfinvk.v3.dfka.models;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.StringValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;
import lombok.Data;

import java.util.Set;

@Data
public class VatIdNumber implements Validatable<VatIdNumber> {

    @JsonValue
    private String vatIdNumber;

    @JsonCreator
    public VatIdNumber(String vatIdNumber) {
        this.vatIdNumber = vatIdNumber;
    }

    /**
     * Returns the validator's own result set directly, with no extra set built around it.
     */
    @Override
    public Set<ConstraintViolation<VatIdNumber>> validate() {
        final StringValidator vatIdNumberValidator = new StringValidator(false, 1, 15, null);
        return vatIdNumberValidator.validate(vatIdNumber, this, "vatIdNumber");
    }

}
