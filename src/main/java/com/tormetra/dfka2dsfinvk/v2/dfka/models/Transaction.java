/*
 * Represents a whole transaction as head, data and security parts that validate() checks in turn
 * through ContextualValidator, merging their violations. The other methods all work on the head.
 * correctType replaces its type and records the correction as a custom field.
 * addCustomFieldDescription appends to that custom-field map. The text search scans the map's
 * values, and retrieveHeadId reads the head's id. A headId property is ignored in JSON.
 */
package com.tormetra.dfka2dsfinvk.v2.dfka.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.tormetra.dfka2dsfinvk.models.DfkaTransactionModel;
import com.tormetra.dfka2dsfinvk.v2.shared.types.TransactionType;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.ContextualValidator;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import lombok.Data;

@Data
@JsonIgnoreProperties(value = {"headId"}, allowGetters = false)
@JsonPropertyOrder({"head", "data", "security"})
public class Transaction implements DfkaTransactionModel<Transaction>
{
    @JsonProperty("head")
    private TransactionHead head;

    @JsonProperty("data")
    private TransactionData data;

    @JsonProperty("security")
    private TransactionSecurity security;

    @Override
    public Set<ConstraintViolation<Transaction>> validate()
    {
        Set<ConstraintViolation<Transaction>> constraintViolations = new HashSet<>();
        constraintViolations.addAll(new ContextualValidator<>(true).validate(head, this, "head"));
        constraintViolations.addAll(new ContextualValidator<>(true).validate(data, this, "data"));
        constraintViolations.addAll(new ContextualValidator<>(true).validate(security, this, "security"));
        return constraintViolations;
    }

    @Override
    public void correctType(String expectedTransactionType, String
            customFieldWrongValue, String customFieldCorrectedValue)
    {
        // Requires a non-null head; the type is set first, then a note is recorded with the first
        // custom-field argument as key and the second as value.
        this.getHead().setType(TransactionType.fromString(expectedTransactionType));
        this.addCustomFieldDescription(customFieldWrongValue, customFieldCorrectedValue);
    }

    @Override
    public void addCustomFieldDescription(String customFieldKey, String
            customFieldValue)
    {
        TransactionHead head = this.getHead();
        CustomFields customFields = head.getCustomFields();
        // The map is created on demand at both levels, so a head with no CustomFields or with a
        // null map can still take a note.
        if (customFields == null)
        {
            customFields = new CustomFields(new HashMap<>());
            head.setCustomFields(customFields);
        }
        else if (customFields.getCustomFields() == null)
        {
            customFields.setCustomFields(new HashMap<>());
        }
        String existingValue = customFields.getCustomFields().get(customFieldKey);
        // Repeated notes under one key accumulate, so an existing "A" plus "B" gives "A,B", while
        // an empty existing value is simply replaced.
        if(existingValue != null && !existingValue.isEmpty())
        {
            customFieldValue = existingValue + "," + customFieldValue;
        }
        customFields.getCustomFields().put(customFieldKey, customFieldValue);
    }

    @Override
    public boolean hasCustomFieldDescriptionContainingText(String searchText)
    {
        // A null or empty search text, or a missing head, CustomFields or map, yields false rather
        // than an exception.
        if(searchText != null && !searchText.isEmpty())
        {
            TransactionHead head = this.getHead();
            if(head != null)
            {
                CustomFields customFields = head.getCustomFields();
                if (customFields != null)
                {
                    Map<String, String> customFieldsMap = customFields.getCustomFields();
                    if (customFieldsMap != null)
                    {
                        for (String v : customFieldsMap.values())
                        {
                            // Only values are searched, not keys, and both sides are lowercased,
                            // so a value "Corrected" matches the search text "RECT".
                            if (v != null && v.toLowerCase().contains(searchText.toLowerCase()))
                            {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public String retrieveHeadId()
    {
        // Requires a non-null head; a null head makes this call throw.
        return this.getHead().getId();
    }

}
