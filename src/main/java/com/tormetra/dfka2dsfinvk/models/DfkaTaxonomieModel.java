package com.tormetra.dfka2dsfinvk.models;

import com.tormetra.dfka2dsfinvk.validation.Validatable;

/**
 * Root of a DFKA taxonomy document (one cash point closing), whatever the mapping version.
 */
public interface DfkaTaxonomieModel<T> extends Validatable<T> {

    Long fetchCashPointClosingNumber();

    String fetchCashPointClosingHeadFirstId();

    String fetchCashPointClosingHeadLastId();
}
