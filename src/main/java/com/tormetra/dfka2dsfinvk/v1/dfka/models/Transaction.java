/*
 * Represents one DFKA transaction as its three JSON parts head, data and security, written in that
 * order, with any incoming headId property ignored. validate hands each part to its own validator
 * with a field path and merges the violations into one set. The other methods all work on the
 * head: they read its id, replace its type, and append to or search its custom field map, creating
 * that map on demand so later appends and searches find it.
 */
package com.tormetra.dfka2dsfinvk.v1.dfka.models;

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

/**
 * Transaction object in DFKA format.
 */
@Data
@JsonPropertyOrder({
        "head",
        "data",
        "security"
})
// ignore headId
@JsonIgnoreProperties("headId")
public class Transaction implements DfkaTransactionModel<Transaction> {

    /**
     * Transaction head information.
     */
    @JsonProperty("head")
    private TransactionHead head;
    /**
     * Transaction data.
     */
    @JsonProperty("data")
    private TransactionData data;
    /**
     * Transaction security information.
     */
    @JsonProperty("security")
    private TransactionSecurity security;

    @Override
    public Set<ConstraintViolation<Transaction>> validate() {
        // A HashSet, so violations that are equal under their equals method appear once even when
        // two parts report them.
        final Set<ConstraintViolation<Transaction>> validationResults = new HashSet<>();

        validationResults.addAll(new ContextualValidator<TransactionHead>(true).validate(head, this, "head"));

        validationResults.addAll(new ContextualValidator<TransactionData>(true).validate(data, this, "data"));

        validationResults.addAll(new ContextualValidator<TransactionSecurity>(true).validate(security, this, "security"));

        return validationResults;
    }

    @Override
    public String retrieveHeadId() {
        // Needs a non-null head; with head unset this call throws a NullPointerException.
        return getHead().getId();
    }

    @Override
    public void correctType(final String tseStarted, final String customFieldName, final String startingBonId) {
        // The type is replaced first, then startingBonId is appended under customFieldName; both
        // steps write to the head, which must already be set.
        head.setType(TransactionType.fromString(tseStarted));
        addCustomFieldDescription(customFieldName, startingBonId);
    }

    @Override
    public void addCustomFieldDescription(final String key, final String description) {
        final TransactionHead head = getHead();

        CustomFields customFields = head.getCustomFields();
        // Repairs both a missing CustomFields object and one holding a null map, so the get and
        // put below always see a map.
        if (customFields == null) {
            customFields = new CustomFields(new HashMap<>());
            head.setCustomFields(customFields);
        } else if (customFields.getCustomFields() == null) {
            customFields.setCustomFields(new HashMap<>());
        }

        // append to an existing description, separated by a comma
        final String currentDescription = customFields.getCustomFields().get(key);
        // Example: existing "A1" plus "B2" gives "A1,B2", and a null or empty existing value is
        // replaced by "B2" with no leading comma. There is no duplicate check, so appending "A1"
        // again gives "A1,B2,A1".
        final String descriptionForPutting = currentDescription != null && !currentDescription.isEmpty()
                ? currentDescription + "," + description : description;

        customFields.getCustomFields().put(key, descriptionForPutting);
    }

    @Override
    public boolean hasCustomFieldDescriptionContainingText(final String text) {
        // Null or empty search text becomes null, which makes the method return false without
        // looking at the head.
        final String lowerCaseText = text == null || text.isEmpty() ? null : text.toLowerCase();
        if (lowerCaseText != null) {
            final TransactionHead head = getHead();
            if (head != null) {
                final CustomFields customFields = head.getCustomFields();
                if (customFields != null) {
                    final Map<String, String> customFieldsMap = customFields.getCustomFields();
                    if (customFieldsMap != null) {
                        // Only values are searched, not keys. The test is a lowercase substring
                        // match, so "tse" finds "TSE failure". The first match returns true, and
                        // null values are skipped.
                        for (final String descriptionValue : customFieldsMap.values()) {
                            if (descriptionValue == null) {
                                continue;
                            }
                            final String descriptionValueLowerCase = descriptionValue.toLowerCase();
                            if (descriptionValueLowerCase.contains(lowerCaseText)) {
                                return true;
                            }
                        }
                    }
                }
            }
        }

        // Reached when the text is empty, when the head, its CustomFields or its map is null, or
        // when no value contains the text.
        return false;
    }
}
