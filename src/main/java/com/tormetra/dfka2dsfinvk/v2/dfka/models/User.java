/*
 * Holds a user's id and name as JSON strings and checks both with a single shared string
 * validator.
 */
package com.tormetra.dfka2dsfinvk.v2.dfka.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.StringValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.HashSet;
import java.util.Set;

@Data
@NoArgsConstructor
@JsonPropertyOrder({"id", "name"})
public class User implements Validatable<User> {
    @JsonProperty("id")
    private String id;

    @JsonProperty("name")
    private String name;

    @Override
    public Set<ConstraintViolation<User>> validate() {
        final var violations = new HashSet<ConstraintViolation<User>>();

        // Both fields go through this one instance, so id and name are held to identical settings
        // (true, 1, 255, no pattern), and changing them here affects both.
        final var stringValidator = new StringValidator(true, 1, 255, null);
        violations.addAll(stringValidator.validate(id, this, "id"));
        violations.addAll(stringValidator.validate(name, this, "name"));

        return violations;
    }
}
