/*
 * Operations any mapping version's transaction model offers: its head id, correcting its type, and
 * adding or searching custom field descriptions, plus validation through Validatable.
 */
package com.tormetra.dfka2dsfinvk.models;

import com.tormetra.dfka2dsfinvk.validation.Validatable;

/**
 * One DFKA transaction, whatever the mapping version.
 */
public interface DfkaTransactionModel<T> extends Validatable<T> {

    String retrieveHeadId();

    void correctType(String transactionType, String customFieldKey, String customFieldValue);

    void addCustomFieldDescription(String customFieldKey, String customFieldValue);

    boolean hasCustomFieldDescriptionContainingText(String text);
}
