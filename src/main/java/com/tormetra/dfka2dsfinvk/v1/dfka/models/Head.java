/*
 * Holds the header of an export: a creation timestamp, a business date, a first and last id, a
 * company and custom fields. Jackson maps these to snake_case keys in a fixed order. Lombok
 * generates the accessors and no-argument constructor, but the creation-date setter and toString
 * are written here. validate gathers string checks on both ids and contextual checks of the two
 * nested objects into one violation set.
 */
package com.tormetra.dfka2dsfinvk.v1.dfka.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.ContextualValidator;
import com.tormetra.dfka2dsfinvk.validation.StringValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;

import java.util.HashSet;
import java.util.Set;

import lombok.Data;
import lombok.NoArgsConstructor;

import org.threeten.bp.LocalDate;
import org.threeten.bp.OffsetDateTime;

@Data
@JsonPropertyOrder({"creationDate", "businessDate", "firstId", "lastId", "company", "customFields"})
@NoArgsConstructor
public class Head implements Validatable<Head> {

    @JsonProperty("creation_date")
    private OffsetDateTime creationDate;

    @JsonProperty("business_date")
    private LocalDate businessDate;

    @JsonProperty("first_id")
    private String firstId;

    @JsonProperty("last_id")
    private String lastId;

    @JsonProperty("company")
    private Company company;

    @JsonProperty("custom_fields")
    private CustomFields customFields;

    // Truncates to whole seconds, so 10:15:30.123+01:00 is stored as 10:15:30+01:00 and fractions
    // of a second never reach serialization; null is stored as null because withNano cannot be
    // called on it.
    public void setCreationDate(OffsetDateTime creationDate) {
        if(creationDate == null) {
            this.creationDate = null;
        } else {
            this.creationDate = creationDate.withNano(0);
        }
    }

    // Builds the text through the getters, so it shows the stored, already truncated creation
    // date.
    public String toString() {
        return "Head(creationDate=" + this.getCreationDate() + ", businessDate=" + this.getBusinessDate() + ", firstId=" + this.getFirstId() + ", lastId=" + this.getLastId() + ", company=" + this.getCompany() + ", customFields=" + this.getCustomFields() + ")";
    }

    @Override
    public Set<ConstraintViolation<Head>> validate() {
        // One validator built with true, 1, 40 and null is reused for both ids, so firstId and
        // lastId are held to identical rules.
        StringValidator stringValidator = new StringValidator(true, 1, 40, null);
        Set<ConstraintViolation<Head>> validation = new HashSet<>();
        validation.addAll(stringValidator.validate(firstId, this, "firstId"));
        validation.addAll(stringValidator.validate(lastId, this, "lastId"));
        // Each nested object gets its own ContextualValidator, and each call receives this head
        // and the field name.
        validation.addAll(new ContextualValidator(true).validate(company, this, "company"));
        validation.addAll(new ContextualValidator(true).validate(customFields, this, "customFields"));
        return validation;
    }
}
