/*
 * Models the buyer of a transaction as a Lombok data bean bound to JSON. Its name and address
 * types come from the v3 models package. validate checks the name, id, address and VAT id number,
 * returning all violations found together in one set.
 */
package com.tormetra.dfka2dsfinvk.v2.dfka.models;

import com.tormetra.dfka2dsfinvk.v3.dfka.models.Name;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.Address;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.tormetra.dfka2dsfinvk.v2.shared.types.BuyerType;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.ContextualValidator;
import com.tormetra.dfka2dsfinvk.validation.StringValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;
import lombok.Data;

import java.util.HashSet;
import java.util.Set;

@Data
@JsonPropertyOrder(value = {
    "name",
    "id",
    "type",
    "address",
    "vatIdNumber"
})
public class Buyer implements Validatable<Buyer>  {

    @JsonProperty("name")
    private Name name;

    // Checked as a string with the limits 1 and 255, with no fourth argument given.
    @JsonProperty("id")
    private String id;

    // Bound to the JSON key buyer_type rather than type, and validate runs no check on this field.
    @JsonProperty("buyer_type")
    private BuyerType type;

    @JsonProperty("address")
    private Address address;

    @JsonProperty("vat_id_number")
    private VatIdNumber vatIdNumber;

    // The name, address and VAT id number are each handed to a ContextualValidator with a true
    // flag, and the id gets a StringValidator, all with this object and the field name.
    @Override
    public Set<ConstraintViolation<Buyer>> validate() {

        Set<ConstraintViolation<Buyer>> constraintViolations = new HashSet<>();

        //buyer.name
        constraintViolations.addAll(new ContextualValidator<Name>(true).validate(this.name, this, "name"));

        //buyer.id
        constraintViolations.addAll(new StringValidator(true, 1, 255, null).validate(this.id, this, "id"));

        //buyer.address
        constraintViolations.addAll(new ContextualValidator<Address>(true).validate(this.address, this, "address"));

        //buyer.vat_id_number
        constraintViolations.addAll(new ContextualValidator<VatIdNumber>(true).validate(this.vatIdNumber, this, "vatIdNumber"));

        return constraintViolations;

    }
}
