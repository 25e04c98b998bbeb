/*
 * Describes the head of a cash point closing: creation and business dates, the first and last IDs,
 * the company and custom fields, mapped to snake_case JSON names. The creation date setter
 * truncates nanoseconds. validate() checks the two IDs with a StringValidator and checks company
 * and customFields through ContextualValidator, collecting all violations in one set.
 */
package com.tormetra.dfka2dsfinvk.v2.dfka.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.ContextualValidator;
import com.tormetra.dfka2dsfinvk.validation.StringValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;

import java.util.HashSet;
import java.util.Set;

import lombok.Data;

import org.threeten.bp.LocalDate;
import org.threeten.bp.OffsetDateTime;

@Data
@JsonPropertyOrder({
        "creationDate",
        "businessDate",
        "firstId",
        "lastId",
        "company",
        "customFields"
})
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

    // As in FinishTransaction, this replaces Lombok's setter and Jackson assigns through it, so a
    // creation date of 08:00:00.5Z is kept as 08:00:00Z.
    public void setCreationDate(OffsetDateTime creationDate) {
        if(creationDate == null) {
            this.creationDate = null;
        } else {
            this.creationDate = creationDate.withNano(0);
        }
    }

    @Override
    public Set<ConstraintViolation<Head>> validate() {
        // One validator instance serves both IDs because they share the same arguments (true, 1,
        // 40).
        StringValidator requiredStringValidator = new StringValidator(true, 1, 40, null);

        Set<ConstraintViolation<Head>> constraintViolations = new HashSet<>();
        constraintViolations.addAll(requiredStringValidator.validate(firstId, this, "firstId"));
        constraintViolations.addAll(requiredStringValidator.validate(lastId, this, "lastId"));
        constraintViolations.addAll(new ContextualValidator<Company>(true).validate(company, this, "company"));
        constraintViolations.addAll(new ContextualValidator<CustomFields>(true).validate(customFields, this, "customFields"));
        return constraintViolations;
    }
}
