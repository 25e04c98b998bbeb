/*
 * Describes the TSE setup as a list of modules plus a process data encoding, mapped to JSON by
 * Jackson and given accessors by Lombok. validate() checks only the modules list, putting each
 * module through its own validate rules; processDataEncoding is not examined.
 */
package com.tormetra.dfka2dsfinvk.v2.dfka.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.tormetra.dfka2dsfinvk.v2.shared.types.ProcessDataEncoding;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.ListValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;
import com.tormetra.dfka2dsfinvk.validation.ValidatableValidator;

import java.util.List;
import java.util.Set;

import lombok.Data;

@Data
@JsonPropertyOrder({
        "modules",
        "processDataEncoding"
})
public class Tse implements Validatable<Tse> {

    @JsonProperty("modules")
    private List<TseModule> modules;

    @JsonProperty("process_data_encoding")
    private ProcessDataEncoding processDataEncoding;

    @Override
    public Set<ConstraintViolation<Tse>> validate() {
        // The set from the ListValidator is returned directly, with no other validation merged in.
        return new ListValidator<TseModule>(true, new ValidatableValidator<TseModule>(false)).validate(modules, this, "modules");
    }
}
