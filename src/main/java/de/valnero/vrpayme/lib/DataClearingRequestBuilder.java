/*
 * Builds a data clearing request as a deep link with the "vrpayme" scheme. Its path is
 * OperationType.DATA_CLEARING's "clearing", and it carries apiKey, callbackScheme and the caller's
 * id as query parameters. The deprecated intent route sends the id in an "ID" extra. It uses a
 * fixed action for component links and ACTION_VIEW for app-scheme links. Unlike the cancellation
 * request builder, it overrides no validation.
 */
package de.valnero.vrpayme.lib;

import common.BuilderConfig;

import android.content.Intent;
import android.net.Uri;

/**
 * <p>Builder class to create a data clearing request.</p>
 *
 */
public final class DataClearingRequestBuilder extends DeepLinkLauncher {
    /**
     * Starts empty, so buildUri always has a non-null value to append as id.
     */
    public String id = ""; // default value

    public DataClearingRequestBuilder(final BuilderConfig config) {
        super(config);
    }

    @Deprecated
    @Override
    public void addExtras(final Intent intent) {
        intent.putExtra("ID", id);
    }

    @Deprecated
    @Override
    public String actionOf(final DeepLinkType deepLinkType) {
        switch (deepLinkType) {
            case COMPONENT:
                return "de.valnero.action.DATA_CLEARING";
            case APP_SCHEME:
                return Intent.ACTION_VIEW;
            default:
                // Any other link type throws an unchecked exception carrying no message.
                throw new RuntimeException(null, null);
        }
    }

    /**
     * <p>Sets a custom id which will be sent back with the result.</p>
     *
     * @param id the id to send back
     */
    public DataClearingRequestBuilder id(final String id) {
        this.id = id;
        return this;
    }

    @Override
    public Uri buildUri(final String apiKey, final String callbackScheme) {
        return new Uri.Builder()
                .scheme("vrpayme")
                .authority("2.7.0")
                .appendPath(OperationType.DATA_CLEARING.getType())
                .appendQueryParameter("apiKey", apiKey)
                .appendQueryParameter("callbackScheme", callbackScheme)
                .appendQueryParameter("id", id)
                .build();
    }

    @Deprecated
    @Override
    public int requestCode() {
        return 36295;
    }
}
