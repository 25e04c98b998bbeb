/*
 * Holds buyer data: a name, a customer id, a buyer type, an address and a VAT id number, mapped to
 * snake_case JSON keys. validate merges the results of each field's validator into one set.
 */
package com.tormetra.dfka2dsfinvk.v3.dfka.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.tormetra.dfka2dsfinvk.v3.shared.types.BuyerType;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.ContextualValidator;
import com.tormetra.dfka2dsfinvk.validation.StringValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.HashSet;
import java.util.Set;

@NoArgsConstructor
@Data
@JsonPropertyOrder({"name", "id", "type", "address", "vatIdNumber"})
public class Buyer implements Validatable<Buyer> {

    @JsonProperty("name")
    private Name name;
    @JsonProperty("id")
    private String id; //Kundennr
    // Written to JSON as buyer_type, though the property order names it type; validate does not
    // check it.
    @JsonProperty("buyer_type")
    private BuyerType type;
    @JsonProperty("address")
    private Address address;
    @JsonProperty("vat_id_number")
    private VatIdNumber vatIdNumber;

    @Override
    public Set<ConstraintViolation<Buyer>> validate() {
        Set<ConstraintViolation<Buyer>> constraintViolations = new HashSet<>();
        // The nested Name, Address and VatIdNumber objects each go through a ContextualValidator
        // built with true.
        constraintViolations.addAll(new ContextualValidator(true).validate(this.name, this, "name"));
        // id is the only plain string checked here, with the arguments 1 and 255.
        constraintViolations.addAll(new StringValidator(true, 1, 255, null).validate(this.id, this, "id"));
        constraintViolations.addAll(new ContextualValidator(true).validate(this.address, this, "address"));
        constraintViolations.addAll(new ContextualValidator(true).validate(this.vatIdNumber, this, "vatIdNumber"));
        return constraintViolations;
    }
}
