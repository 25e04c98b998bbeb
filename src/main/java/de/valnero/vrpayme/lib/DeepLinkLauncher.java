package de.valnero.vrpayme.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import common.BuilderConfig;
import internal.TextChecks;

/**
 * Base of the request builders: checks the request and starts the vr:Pay me app with it, either as
 * vrpayme:// deep link (the app answers on the caller's callback scheme, see ResponseHandler's
 * Uri parsers) or, deprecated, as explicit action with extras whose result comes back through
 * onActivityResult under requestCode().
 */
public abstract class DeepLinkLauncher {

    /** The SDK version every request names. */
    public static final String LIB_VERSION = "2.7.0";

    protected final BuilderConfig config;

    public DeepLinkLauncher(final BuilderConfig config) {
        this.config = config;
    }

    public abstract String actionOf(DeepLinkType deepLinkType);

    public abstract void addExtras(Intent intent);

    public abstract Uri buildUri(String apiKey, String callbackScheme);

    public abstract int requestCode();

    /**
     * The device id is the API key and must be set. A deep link also needs a callback the payment
     * app answers on: an app scheme with the SDK version as authority, e.g. "pos://2.7.0".
     */
    public void validateApiKey() throws RequestBuilderException {
        if (TextChecks.isEmpty(config.getApiKey())) {
            throw new RequestBuilderException(RequestBuilderException.ReasonType.INVALID_API_KEY, "Missing API key!");
        }
        if (config.getDeepLinkType() == DeepLinkType.APP_SCHEME) {
            Uri callback = Uri.parse(String.valueOf(config.getCallbackScheme()));
            if (!TextChecks.isAllowedCallback(callback.getScheme(), callback.getAuthority())) {
                throw new RequestBuilderException(RequestBuilderException.ReasonType.INVALID_CALLBACK_SCHEME,
                        "Illegal value specified for callback scheme!");
            }
        }
    }

    /**
     * The request as it is sent to the payment app.
     */
    public Intent buildIntent() throws RequestBuilderException {
        validateApiKey();
        final DeepLinkType type = config.getDeepLinkType();
        if (type == DeepLinkType.APP_SCHEME) {
            return new Intent(actionOf(type), buildUri(config.getApiKey(), config.getCallbackScheme()));
        }
        final Intent intent = new Intent(actionOf(type));
        intent.putExtra("API_KEY", config.getApiKey());
        intent.putExtra("LIB_VERSION", LIB_VERSION);
        intent.putExtra("REQUEST_CODE", requestCode());
        addExtras(intent);
        return intent;
    }

    /**
     * Checks the request and starts the payment app with it.
     *
     * @throws AppNotInstalledException when no installed app takes the request
     */
    public void launch() throws RequestBuilderException, AppNotInstalledException {
        final Intent intent = buildIntent();
        try {
            if (config.getDeepLinkType() == DeepLinkType.APP_SCHEME) {
                final Context context = config.getContext();
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                if (intent.resolveActivity(context.getPackageManager()) == null) {
                    throw new AppNotInstalledException();
                }
                context.startActivity(intent);
            } else if (config.getFragment() != null) {
                config.getFragment().startActivityForResult(intent, requestCode());
            } else {
                config.getActivity().startActivityForResult(intent, requestCode());
            }
        } catch (ActivityNotFoundException e) {
            throw new AppNotInstalledException();
        }
    }
}
