package de.valnero.vrpayme.lib;

import common.BaseResultBuilder;
import common.TextChecks;

import android.content.Intent;
import android.net.Uri;

/**
 * <p>Builder class to create an application status result.</p>
 *
 */
public class AppStatusResultBuilder extends BaseResultBuilder {
    public String responseId;

    @Deprecated
    public AppStatusResultBuilder(final AppStatusResultStatus status) {
        super(status);
    }

    public AppStatusResultBuilder(final AppStatusResultStatus status, final String callbackUri) {
        super(status, callbackUri);
    }

    @Deprecated
    public void writeToIntent(final Intent outIntent) {
        // The intent path always writes RESPONSE_ID, even when it is null.
        outIntent.putExtra("RESPONSE_ID", responseId);
    }

    /**
     * Appends the operation path and numeric status to the callback URI, e.g. status 0 gives
     * .../appStatus?status=0. The id is added only when non-empty, so no empty id parameter is
     * sent.
     */
    public Uri withStatus(final Uri outUrl, final int status) {
        final Uri.Builder builder = outUrl.buildUpon();

        builder.appendPath(OperationType.APP_STATUS.getType())
                .appendQueryParameter("status", Integer.toString(status));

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
    public AppStatusResultBuilder id(final String id) {
        this.responseId = id;
        return this;
    }

}
