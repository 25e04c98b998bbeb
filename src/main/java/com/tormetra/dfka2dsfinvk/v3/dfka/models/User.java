/*
 * Holds a user's id and name, both mapped by Jackson, and validate checks the two strings with one
 * shared StringValidator.
 */
package com.tormetra.dfka2dsfinvk.v3.dfka.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.StringValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;
import lombok.Data;

import java.util.HashSet;
import java.util.Set;

@Data
@JsonPropertyOrder({"id", "name"})
public class User implements Validatable<User> {

    @JsonProperty("id")
    private String id;

    @JsonProperty("name")
    private String name;

    @Override
    public Set<ConstraintViolation<User>> validate() {

        Set<ConstraintViolation<User>> cvs = new HashSet<>();
        // One validator instance serves both id and name, so the two strings get identical rules
        // from the same 1 and 255 arguments. Their violations are merged into one set.
        StringValidator sv = new StringValidator(true, 1, 255, null);

        cvs.addAll(sv.validate(id, this, "id"));
        cvs.addAll(sv.validate(name, this, "name"));
        return cvs;
    }

}
