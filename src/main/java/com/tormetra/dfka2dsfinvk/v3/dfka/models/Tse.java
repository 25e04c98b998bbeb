/*
 * Models the TSE block of a DFKA document: a list of TseModule entries and the process-data
 * encoding, which Jackson reads and writes under snake_case keys. Validation covers only the
 * module list, and processDataEncoding is carried but not checked here.
 */
package com.tormetra.dfka2dsfinvk.v3.dfka.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.tormetra.dfka2dsfinvk.v3.shared.types.ProcessDataEncoding;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.ListValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;
import com.tormetra.dfka2dsfinvk.validation.ValidatableValidator;
import lombok.Data;

import java.util.List;
import java.util.Set;

@Data
@JsonPropertyOrder({"modules", "processDataEncoding"})
public class Tse implements Validatable<Tse> {

    @JsonProperty("modules")
    private List<TseModule> modules;

    @JsonProperty("process_data_encoding")
    private ProcessDataEncoding processDataEncoding;

    @Override
    public Set<ConstraintViolation<Tse>> validate() {

        // The list itself is checked with the flag true, and a ValidatableValidator is handed in
        // as the validator for each element; any violations are reported against this Tse under
        // "modules".
        ListValidator<TseModule> lv = new ListValidator<>(true, new ValidatableValidator<>(false));
        return lv.validate(modules, this, "modules");

    }
}
