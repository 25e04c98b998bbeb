package de.valnero.vrpayme.lib;

import internal.BuilderConfig;

import android.content.Intent;
import android.net.Uri;

/**
 * The SyncRequest class provides methods to create a request to sync the operations for vrPAYme.
 */
@SuppressWarnings("deprecation")
public final class SyncRequestBuilder extends DeepLinkLauncher {

    /**
     * Defaults to an empty string, so buildUri always sends an id parameter, possibly empty.
     */
    public String id = "";

    /**
     * Constructor to create SyncRequest with a simple config.
     *
     * @param builderConfig configured with information about the caller application
     */
    public SyncRequestBuilder(BuilderConfig builderConfig) {
        super(builderConfig);
    }

    /**
     * Method to add an optional to sync for a payment operation.
     *
     * @param id optional identifier to sync for a payment operation
     * @return this
     */
    public SyncRequestBuilder id(String id) {
        this.id = id;
        return this;
    }

    /**
     * @deprecated replaced with buildUri(String apiKey, String callbackScheme)
     */
    @Override
    @Deprecated
    public void addExtras(Intent intent) {
        intent.putExtra("ID", id);
    }

    /**
     * @deprecated replaced with buildUri(String apiKey, String callbackScheme)
     */
    @Override
    @Deprecated
    public String actionOf(DeepLinkType type) {
        switch (type) {
            case COMPONENT:
                return "de.valnero.action.SYNC";
            case APP_SCHEME:
                return Intent.ACTION_VIEW;
            default:
                // Only COMPONENT and APP_SCHEME are supported; any other launch type throws at
                // runtime.
                throw new RuntimeException(null, null);
        }
    }

    /**
     * @deprecated replaced with buildUri(String apiKey, String callbackScheme)
     */
    @Override
    @Deprecated
    public int requestCode() {
        // Must match the code ResponseHandler.parseSyncResult(int, int, Intent) checks for sync
        // replies.
        return 36296;
    }

    /**
     * Method to create an deeplink uri with the data in this class.
     *
     * @param apiKey           the caller applications API key to make calls to vrPAYme
     * @param callbackScheme   for where the result will be sent
     * @return uri to for this sync request
     */
    @Override
    public Uri buildUri(String apiKey, String callbackScheme) {
        final Uri.Builder builder = new Uri.Builder();
        // The authority carries the SDK version, which ResponseHandler.isValidUri requires to
        // parse as a semantic version. The single path segment is what matchesOperation compares.
        builder.scheme("vrpayme")
                .authority("2.7.0")
                .appendPath(OperationType.SYNC.getType())
                .appendQueryParameter("apiKey", apiKey)
                .appendQueryParameter("callbackScheme", callbackScheme)
                .appendQueryParameter("id", id);

        return builder.build();
    }
}
