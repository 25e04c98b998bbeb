/*
 * Abstract base for summary builders that gives each subclass its own CalcHelper and SummaryHelper
 * and forwards the null and empty checks and the UTC day truncation to that helper, leaving
 * buildZBons, calcDebitValue and getVersion to subclasses.
 */
package com.tormetra.dfka2dsfinvk.summary;

import com.tormetra.dfka2dsfinvk.models.DfkaTaxonomieModel;

import java.util.Collection;

import org.threeten.bp.OffsetDateTime;

public abstract class SummaryBuilderBase<T extends DfkaTaxonomieModel<T>> implements SummaryBuilder<T> {

    protected CalcHelper calcHelper = new CalcHelper();
    protected SummaryHelper summaryHelper = new SummaryHelper();

    protected boolean isNullOrEmpty(String s){
        return summaryHelper.isNullOrEmpty(s);
    }

    protected boolean isNullOr0(Number number){
        return summaryHelper.isNullOr0(number);
    }

    protected boolean isNullOrEmpty(Collection<?> c){
        return summaryHelper.isNullOrEmpty(c);
    }

    protected long toDayTruncatedUtcSeconds(OffsetDateTime offsetDateTime){
        return summaryHelper.toDayTruncatedUtcSeconds(offsetDateTime);
    }

}
