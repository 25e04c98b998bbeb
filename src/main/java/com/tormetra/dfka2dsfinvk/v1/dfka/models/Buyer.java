/*
 * Models a buyer with name, id, type, address and VAT id number. The Java field type is read and
 * written under the JSON key buyer_type. validate merges a string check on id with nested checks
 * on name, address and VAT id number; type itself gets no check here.
 */
package com.tormetra.dfka2dsfinvk.v1.dfka.models;

import com.tormetra.dfka2dsfinvk.v3.dfka.models.Name;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.tormetra.dfka2dsfinvk.v3.shared.types.BuyerType;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.ContextualValidator;
import com.tormetra.dfka2dsfinvk.validation.StringValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;

import java.util.HashSet;
import java.util.Set;

import lombok.Data;

@Data
@JsonPropertyOrder({"name", "id", "type", "address", "vatIdNumber"})
public class Buyer implements Validatable<Buyer> {

    @JsonProperty("name")
    private Name name;

    @JsonProperty("id")
    private String id;

    @JsonProperty("buyer_type")
    private BuyerType type;

    @JsonProperty("address")
    private Address address;

    @JsonProperty("vat_id_number")
    private VatIdNumber vatIdNumber;

    @Override
    public Set<ConstraintViolation<Buyer>> validate() {
        Set<ConstraintViolation<Buyer>> violations = new HashSet<>();
        // Name, address and VAT id number each go through ContextualValidator, with this buyer
        // passed in as the owner.
        violations.addAll(new ContextualValidator<Name>(true)
                .validate(name, this, "name"));
        // The id validator's third argument is 255, larger than those used for the address text
        // fields.
        violations.addAll(new StringValidator(true, 1, 255, null)
                .validate(id, this, "id"));
        violations.addAll(new ContextualValidator<Address>(true)
                .validate(address, this, "address"));
        violations.addAll(new ContextualValidator<VatIdNumber>(true)
                .validate(vatIdNumber, this, "vatIdNumber"));
        return violations;
    }

}
