/*
 * Builds an app status check as a deep link with the "vrpayme" scheme. buildUri puts the apiKey,
 * callbackScheme and the caller's id into query parameters under the "appStatus" path. The
 * deprecated intent route instead sends the id in an "ID" extra and picks the action by link type.
 * Both routes read the id field, so call id() before either builds.
 */
package de.valnero.vrpayme.lib;

import common.BuilderConfig;

import android.content.Intent;
import android.net.Uri;

/**
 * <p>Builder class to create a vr:Pay me application status check.</p>
 *
 */
public class AppStatusRequestBuilder extends DeepLinkLauncher {
    /**
     * Defaults to empty, so buildUri still appends an id parameter when id() was never called.
     */
    public String id = "";

    public AppStatusRequestBuilder(final BuilderConfig config) {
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
                return "de.valnero.vrpayme.action.APP_STATUS";
            case APP_SCHEME:
                return Intent.ACTION_VIEW;
            default:
                // Any link type other than the two handled ones throws an unchecked exception with
                // no message.
                throw new RuntimeException(null, null);
        }
    }

    /**
     * <p>Sets a custom id which will be sent back with the result.</p>
     *
     * @param id the id to send back
     */
    public AppStatusRequestBuilder id(final String id) {
        this.id = id;
        return this;
    }

    @Override
    public Uri buildUri(final String apiKey, final String callbackScheme) {
        return new Uri.Builder()
                .scheme("vrpayme")
                .authority("2.7.0")
                .appendPath(OperationType.APP_STATUS.getType())
                .appendQueryParameter("apiKey", apiKey)
                .appendQueryParameter("callbackScheme", callbackScheme)
                .appendQueryParameter("id", id)
                .build();
    }

    @Deprecated
    @Override
    public int requestCode() {

        return 36298;
    }

}
