/*
 * Holds the header data of an export as a Jackson-mapped bean with snake_case JSON keys and a
 * fixed, non-alphabetic output order. Lombok generates the accessors, equals, hashCode and
 * toString. The creation timestamp instead passes through a handwritten setter that drops
 * fractional seconds. Callers fill the bean and then call validate(), which checks the two ids and
 * the nested objects and returns all reported violations as one set that is empty when none are
 * found.
 */
package com.tormetra.dfka2dsfinvk.v3.dfka.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.ContextualValidator;
import com.tormetra.dfka2dsfinvk.validation.StringValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;

import java.util.HashSet;
import java.util.Set;

import lombok.AccessLevel;
import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.threeten.bp.LocalDate;
import org.threeten.bp.OffsetDateTime;

@Data
@NoArgsConstructor
@JsonPropertyOrder(value = {"creationDate", "businessDate", "firstId", "lastId", "company", "customFields"}, alphabetic = false)
public class Head implements Validatable<Head> {

    // The generated setter is suppressed so that the handwritten setCreationDate below is the one
    // that assigns this field.
    @Getter
    @Setter(AccessLevel.NONE)
    @JsonProperty(value = "creation_date")
    private OffsetDateTime creationDate;          //date-time

    @JsonProperty(value = "business_date")
    private LocalDate businessDate;

    @JsonProperty(value = "first_id")
    private String firstId;       //Anfang des Zeitraums der Daten im Bestand

    @JsonProperty(value = "last_id")
    private String lastId;        //Ende des Zeitraums der Daten im Bestand

    @JsonProperty(value = "company")
    private Company company;

    @JsonProperty(value = "custom_fields")
    private CustomFields customFields;

    // Sub-second precision is dropped
    public void setCreationDate(OffsetDateTime creationDate) {
        // A null timestamp is stored as null instead of being passed to withNano.
        if(creationDate == null) {
            this.creationDate = null;
        } else {
            // The offset is kept and only the nanoseconds are zeroed, so 10:15:30.789+01:00
            // becomes 10:15:30+01:00.
            this.creationDate = creationDate.withNano(0);
        }
    }

    @Override
    public Set<ConstraintViolation<Head>> validate() {
        // One validator built with the bounds 1 and 40 serves both ids.
        StringValidator idValidator = new StringValidator(
                        true,
                1,
                40,
                null
        );
        ContextualValidator contextualValidator = new ContextualValidator(true);

        // Every check runs whatever earlier checks found, so an object with several bad fields
        // reports all of them at once instead of stopping at the first.
        Set<ConstraintViolation<Head>> constraintViolations = new HashSet<>();
        constraintViolations.addAll(idValidator.validate(firstId, this, "firstId"));
        constraintViolations.addAll(idValidator.validate(lastId, this, "lastId"));
        constraintViolations.addAll(contextualValidator.validate(company, this, "company"));
        constraintViolations.addAll(contextualValidator.validate(customFields, this, "customFields"));
        return constraintViolations;
    }
}
