package de.valnero.vrpayme.lib;

import common.BuilderConfig;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * <p>Builder class to create a cancellation request.</p>
 *
 */
public final class CancellationRequestBuilder extends DeepLinkLauncher {
    /**
     * Defaults of "" and 0 fail validateApiKey below, so a request left at its defaults is
     * rejected.
     */
    public String identifier = ""; // default value
    public int amount = 0; // default value
    public String id = ""; // default value

    public CancellationRequestBuilder(final BuilderConfig config) {
        super(config);
    }


    @Deprecated
    @Override
    public void addExtras(final Intent intent) {
        intent.putExtra("CANCELLATION_IDENTIFIER", identifier);
        intent.putExtra("CANCELLATION_AMOUNT", amount);
        intent.putExtra("ID", id);
    }

    @Deprecated
    @Override
    public String actionOf(final DeepLinkType deepLinkType) {
        switch (deepLinkType) {
            case COMPONENT:
                return "de.valnero.action.CANCELLATION";
            case APP_SCHEME:
                return Intent.ACTION_VIEW;
            default:
                throw new RuntimeException(null, null);
        }
    }

    /**
     * <p>Sets the amount of the transaction to cancel.</p>
     *
     * @param amount the amount of the transaction to cancel
     */
    public CancellationRequestBuilder amount(final int amount) {
        this.amount = amount;
        return this;
    }

    /**
     * <p>Sets a custom id which will be sent back with the result.</p>
     *
     * @param id the id to send back
     */
    public CancellationRequestBuilder id(final String id) {
        this.id = id;
        return this;
    }

    /**
     * <p>Sets the identifier of the transaction to cancel.</p>
     *
     * @param identifier the identifier of the transaction to cancel
     */
    public CancellationRequestBuilder identifier(final String identifier) {
        this.identifier = identifier;
        return this;
    }

    /**
     * Runs the base check first, then requires a positive amount and a non-empty identifier. The
     * first failing rule decides the reason type.
     */
    @Override
    public void validateApiKey() throws RequestBuilderException {
        super.validateApiKey(); // call super class
        // Zero and negative amounts are both rejected.
        if (this.amount <= 0) {
            throw new RequestBuilderException(RequestBuilderException.ReasonType.INVALID_AMOUNT, "Illegal value specified for amount!");
        }
        // TextUtils.isEmpty is true for both null and "", so either is treated as missing.
        if (TextUtils.isEmpty(this.identifier)) {
            throw new RequestBuilderException(RequestBuilderException.ReasonType.MISSING_IDENTIFIER, "Identifier for cancellation missing!");
        }
    }

    @Override
    public Uri buildUri(final String apiKey, final String callbackScheme) {
        // The amount goes out as its decimal string, e.g. 1250 becomes amount=1250. Query order
        // has no meaning to a URI parser.
        return new Uri.Builder()
                .scheme("vrpayme")
                .authority("2.7.0")
                .appendPath(OperationType.CANCELLATION.getType())
                .appendQueryParameter("apiKey", apiKey)
                .appendQueryParameter("amount", Integer.toString(amount))
                .appendQueryParameter("identifier", identifier)
                .appendQueryParameter("callbackScheme", callbackScheme)
                .appendQueryParameter("id", id)
                .build();
    }

    @Deprecated
    @Override
    public int requestCode() {
        return 36294;
    }
}
