/*
 * Wraps a VAT id number that Jackson reads and writes as a bare JSON string, through the all-args
 * constructor and the single @JsonValue field.
 */
package com.tormetra.dfka2dsfinvk.v1.dfka.models;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.StringValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.Getter;

import java.util.Set;

@Data
@AllArgsConstructor(onConstructor_ = @JsonCreator)
public class VatIdNumber implements Validatable<VatIdNumber> {

    @Getter
    @JsonValue
    private String vatIdNumber;

    @Override
    public Set<ConstraintViolation<VatIdNumber>> validate() {
        // Returns the string validator's result directly, tagged with this object and the field
        // name vatIdNumber so violations point at this value.
        return new StringValidator(false, 1, 15, null).validate(vatIdNumber, this, "vatIdNumber");
    }
}
