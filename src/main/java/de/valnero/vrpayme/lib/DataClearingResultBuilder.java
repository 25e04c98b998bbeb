package de.valnero.vrpayme.lib;

import common.BaseResultBuilder;
import common.TextChecks;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * <p>Builder class to create a data clearing result.</p>
 *
 */
public final class DataClearingResultBuilder extends BaseResultBuilder {
    public String receipt;
    public String[] clearedIdentifiers;
    public String responseId;

    @Deprecated
    public DataClearingResultBuilder(final DataClearingResultStatus status) {
        super(status);
    }

    public DataClearingResultBuilder(final DataClearingResultStatus status, final String callbackUri) {
        super(status, callbackUri);
    }

    @Deprecated
    public void writeToIntent(final Intent outIntent) {
        outIntent.putExtra("DATA_CLEARING_RESPONSE_RECEIPT", receipt);
        // Written as a String array extra, and written even when null.
        outIntent.putExtra("DATA_CLEARING_RESPONSE_DATA_CLEARED_IDENTIFIERS", clearedIdentifiers);
        outIntent.putExtra("RESPONSE_ID", responseId);
    }

    /**
     * Each optional part is appended only when present, e.g. status 0 with identifiers {"a","b"}
     * gives .../clearing?status=0&clearedIdentifiers=a,b.
     */
    public Uri withStatus(final Uri outUrl, final int status) {
        final Uri.Builder builder = outUrl.buildUpon();

        builder.appendPath(OperationType.DATA_CLEARING.getType())
                .appendQueryParameter("status", Integer.toString(status));

        // An empty receipt is treated like a missing one and adds no parameter.
        if (!TextChecks.isEmpty(receipt)) {
            builder.appendQueryParameter("receipt", receipt);
        }

        // A null or empty array adds no parameter. Otherwise the identifiers are joined with
        // commas into one value.
        if (clearedIdentifiers != null && clearedIdentifiers.length > 0) {
            builder.appendQueryParameter("clearedIdentifiers", TextUtils.join(",", clearedIdentifiers));
        }

        if (!TextChecks.isEmpty(responseId)) {
            builder.appendQueryParameter("id", responseId);
        }

        return builder.build();
    }

    /**
     * <p>Sets the identifiers of all cleared transactions.</p>
     *
     * @param clearedIdentifiers the identifiers of all cleared transactions.
     */
    public DataClearingResultBuilder clearedIdentifiers(final String[] clearedIdentifiers) {
        // Copies the caller's array so later edits do not leak in. A null argument throws
        // NullPointerException here.
        this.clearedIdentifiers = clearedIdentifiers.clone();
        return this;
    }

    /**
     * <p>Sets the data clearing receipt.</p>
     *
     * @param receipt the data clearing receipt
     */
    public DataClearingResultBuilder dataClearingReceipt(final String receipt) {
        this.receipt = receipt;
        return this;
    }

    /**
     * <p>Sets a custom id which was send with the request.</p>
     *
     * @param id the id to send back
     */
    public DataClearingResultBuilder id(final String id) {
        this.responseId = id;
        return this;
    }

}
