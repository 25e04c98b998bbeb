/*
 * Wraps a single name string that goes into JSON as a plain string value and must be 1 to 60
 * characters long.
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
public class Name implements Validatable<Name> {
    @JsonValue
    private String name;

    public void setName(String name) {
        this.name = name;
    }

    @JsonCreator
    public Name(String name){
        this.name = name;
    }

    /**
     * Violations carry this Name as root and name as path.
     */
    @Override
    public Set<ConstraintViolation<Name>> validate() {
        //min 1
        //max 60
        return new StringValidator(false, 1, 60, null).validate(name, this, "name");
    }
}
