/*
 * Builds the reply to a cancellation request. withStatus extends a given callback URI with the
 * "cancellation" path and the numeric status, and adds the request's id only when one was set
 * through id(). The deprecated route writes the id to a "RESPONSE_ID" intent extra instead.
 */
package de.valnero.vrpayme.lib;

import common.BaseResultBuilder;
import common.TextChecks;

import android.content.Intent;
import android.net.Uri;

/**
 * <p>Builder class to create a cancellation result.</p>
 *
 */
public final class CancellationResultBuilder extends BaseResultBuilder {
    public String responseId;

    @Deprecated
    public CancellationResultBuilder(final CancellationResultStatus status) {
        super(status);
    }

    public CancellationResultBuilder(final CancellationResultStatus status, final String callbackUri) {
        super(status, callbackUri);
    }

    @Deprecated
    public void writeToIntent(final Intent outIntent) {
        outIntent.putExtra("RESPONSE_ID", responseId);
    }

    public Uri withStatus(final Uri outUrl, final int status) {
        final Uri.Builder builder = outUrl.buildUpon();
        builder.appendPath(OperationType.CANCELLATION.getType())
                .appendQueryParameter("status", Integer.toString(status));

        // When TextChecks reports the id empty, no id parameter is added. For example, status 0
        // with no id set adds only the path and "status=0".
        if (!TextChecks.isEmpty(responseId)) {
            builder.appendQueryParameter("id", responseId);
        }

        return builder.build();
    }

    /**
     * <p>Sets a custom id which was send with the request.</p>
     *
     * @param id the id to send back
     */
    public CancellationResultBuilder id(final String id) {
        this.responseId = id;
        return this;
    }

}
