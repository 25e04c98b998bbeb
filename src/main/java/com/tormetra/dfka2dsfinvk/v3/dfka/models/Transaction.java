/*
 * Models one transaction as a head, data and security part that Jackson binds under those JSON
 * keys, and implements the transaction-model operations on it. validate gathers the violations of
 * all three parts into one set, each tagged with its field name and this transaction as context.
 * correctType, addCustomFieldDescription and retrieveHeadId all go through getHead() and
 * dereference it, so they expect head to be set. hasCustomFieldDescriptionContainingText instead
 * tolerates a missing head, custom fields object or map and answers false.
 */
package com.tormetra.dfka2dsfinvk.v3.dfka.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.tormetra.dfka2dsfinvk.models.DfkaTransactionModel;
import com.tormetra.dfka2dsfinvk.v3.shared.types.TransactionType;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.ContextualValidator;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import lombok.Data;

@JsonIgnoreProperties({"headId"})
@Data
@JsonPropertyOrder({
        "head",
        "data",
        "security"
})
public class Transaction implements DfkaTransactionModel<Transaction> {

    @JsonProperty("head")
    private TransactionHead head;
    @JsonProperty("data")
    private TransactionData data;
    @JsonProperty("security")
    private TransactionSecurity security;

    @Override
    public Set<ConstraintViolation<Transaction>> validate() {

        // Each part is validated whether or not an earlier one failed, so all problems across
        // head, data and security are reported together in one set.
        Set<ConstraintViolation<Transaction>> constraintViolationSet = new HashSet<>();
        constraintViolationSet.addAll(new ContextualValidator<TransactionHead>(true).validate(head, this, "head"));
        constraintViolationSet.addAll(new ContextualValidator<TransactionData>(true).validate(data, this, "data"));
        constraintViolationSet.addAll(new ContextualValidator<TransactionSecurity>(true).validate(security, this, "security"));
        return constraintViolationSet;
    }

    @Override
    public void correctType(String newTypeName, String customFieldKeyName, String customFieldKeyValue) {
        // The type is replaced first, then the given key and value are recorded as a custom field
        // on the same head, appended to any earlier text under that key.
        getHead().setType(TransactionType.fromString(newTypeName));
        addCustomFieldDescription(customFieldKeyName, customFieldKeyValue);
    }

    @Override
    public void addCustomFieldDescription(String customFieldKeyName, String customFieldKeyValue) {
        TransactionHead head = getHead();  //head darf nicht null sein
        CustomFields customFields = head.getCustomFields();
        // Both the CustomFields object and its inner map may be absent, for example when the JSON
        // had no custom_fields, so either is created here to give the get and put below a map.
        if (customFields == null) {
            customFields = new CustomFields(new HashMap<>());
            head.setCustomFields(customFields);
        } else if (customFields.getCustomFields() == null) {
            customFields.setCustomFields(new HashMap<>());
        }
        String existingValue = customFields.getCustomFields().get(customFieldKeyName);
        // Repeated descriptions under one key accumulate comma-separated: with "a" stored, adding
        // "b" stores "a,b"; a missing or empty stored value is simply replaced.
        if (existingValue != null && !existingValue.isEmpty()) {
            customFieldKeyValue = existingValue + "," + customFieldKeyValue;
        }
        customFields.getCustomFields().put(customFieldKeyName, customFieldKeyValue);
    }

    @Override
    public boolean hasCustomFieldDescriptionContainingText(String text) {
        if (text != null && !text.isEmpty()) {
            TransactionHead head = getHead();
            if (head != null) {
                CustomFields customFields = head.getCustomFields();
                if (customFields != null) {
                    Map<String, String> customFieldsMap = customFields.getCustomFields();
                    if (customFieldsMap != null) {
                        for (String customFieldText : customFieldsMap.values()) {
                            // The test is a case-insensitive substring match over the values only,
                            // not the keys, so "Storno" matches a value "storno korrigiert"; null
                            // values are skipped.
                            if (customFieldText != null && customFieldText.toLowerCase().contains(text.toLowerCase())) {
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
    public String retrieveHeadId() {
        // Throws NullPointerException if head is unset.
        return getHead().getId();
    }

}
