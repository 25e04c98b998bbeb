/*
 * Static factories that create a request builder for payment, refund, cancellation, sync, app
 * status and data clearing. Each operation has three variants: two deprecated ones taking an
 * Activity or a Fragment, which select DeepLinkType.COMPONENT, and one taking a Context and a
 * callback scheme, which selects DeepLinkType.APP_SCHEME. Every call fills a fresh BuilderConfig
 * and hands it to the builder's constructor, so no two builders share a config. The deviceId
 * argument is stored as the config's API key.
 */
package de.valnero.vrpayme.lib;

import internal.BuilderConfig;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

/** @noinspection all*/
public final class RequestBuilder {

    @Deprecated
    // Payment
    public static PaymentRequestBuilder payment(String deviceId, Activity activity) {
        // The config is filled completely before the builder is constructed, because the
        // constructor receives it; this variant sets only the API key, the Activity and the link
        // type, and sets no Context or callback scheme.
        BuilderConfig b = new BuilderConfig();
        b.setApiKey(deviceId);
        b.setActivity(activity);
        b.setDeepLinkType(DeepLinkType.COMPONENT);
        return new PaymentRequestBuilder(b);
    }

    @Deprecated
    // Payment
    public static PaymentRequestBuilder payment(String deviceId, Fragment fragment) {
        // Same steps as the Activity variant, with the Fragment stored in place of the Activity.
        BuilderConfig b = new BuilderConfig();
        b.setApiKey(deviceId);
        b.setFragment(fragment);
        b.setDeepLinkType(DeepLinkType.COMPONENT);
        return new PaymentRequestBuilder(b);
    }

    public static PaymentRequestBuilder payment(Context context,
            String deviceId, String callbackScheme) {
        // Only the Context variants set a callback scheme, and they store neither an Activity nor
        // a Fragment.
        BuilderConfig b = new BuilderConfig();
        b.setContext(context);
        b.setApiKey(deviceId);
        b.setCallbackScheme(callbackScheme);
        b.setDeepLinkType(DeepLinkType.APP_SCHEME);
        return new PaymentRequestBuilder(b);
    }

    @Deprecated
    // Refund
    public static RefundRequestBuilder refund(String deviceId, Activity activity) {
        // The refund factories repeat the payment ones step for step; only the builder class that
        // receives the config differs.
        BuilderConfig b = new BuilderConfig();
        b.setApiKey(deviceId);
        b.setActivity(activity);
        b.setDeepLinkType(DeepLinkType.COMPONENT);
        return new RefundRequestBuilder(b);
    }

    @Deprecated
    // Refund
    public static RefundRequestBuilder refund(String deviceId, Fragment fragment) {
        BuilderConfig b = new BuilderConfig();
        b.setApiKey(deviceId);
        b.setFragment(fragment);
        b.setDeepLinkType(DeepLinkType.COMPONENT);
        return new RefundRequestBuilder(b);
    }

    public static RefundRequestBuilder refund(Context context,
            String deviceId, String callbackScheme) {
        // deviceId becomes the API key that RefundRequestBuilder.validateApiKey checks through its
        // parent before its own amount and tax checks.
        BuilderConfig b = new BuilderConfig();
        b.setContext(context);
        b.setApiKey(deviceId);
        b.setCallbackScheme(callbackScheme);
        b.setDeepLinkType(DeepLinkType.APP_SCHEME);
        return new RefundRequestBuilder(b);
    }

    @Deprecated
    // Cancellation
    public static CancellationRequestBuilder cancellation(String deviceId, Activity activity) {
        // Cancellation follows the same three-variant pattern, with COMPONENT links for the
        // Activity and Fragment forms.
        BuilderConfig b = new BuilderConfig();
        b.setApiKey(deviceId);
        b.setActivity(activity);
        b.setDeepLinkType(DeepLinkType.COMPONENT);
        return new CancellationRequestBuilder(b);
    }

    @Deprecated
    // Cancellation
    public static CancellationRequestBuilder cancellation(String deviceId, Fragment fragment) {
        BuilderConfig b = new BuilderConfig();
        b.setApiKey(deviceId);
        b.setFragment(fragment);
        b.setDeepLinkType(DeepLinkType.COMPONENT);
        return new CancellationRequestBuilder(b);
    }

    public static CancellationRequestBuilder cancellation(Context context,
            String deviceId, String callbackScheme) {
        // Null or empty context, deviceId or callbackScheme values are passed through unchanged,
        // since this class checks none of its arguments.
        BuilderConfig b = new BuilderConfig();
        b.setContext(context);
        b.setApiKey(deviceId);
        b.setCallbackScheme(callbackScheme);
        b.setDeepLinkType(DeepLinkType.APP_SCHEME);
        return new CancellationRequestBuilder(b);
    }

    @Deprecated
    // Sync
    public static SyncRequestBuilder sync(String deviceId, Activity activity) {
        // Sync uses the same Activity-based setup as the other deprecated factories.
        BuilderConfig b = new BuilderConfig();
        b.setApiKey(deviceId);
        b.setActivity(activity);
        b.setDeepLinkType(DeepLinkType.COMPONENT);
        return new SyncRequestBuilder(b);
    }

    @Deprecated
    // Sync
    public static SyncRequestBuilder sync(String deviceId, Fragment fragment) {
        BuilderConfig b = new BuilderConfig();
        b.setApiKey(deviceId);
        b.setFragment(fragment);
        b.setDeepLinkType(DeepLinkType.COMPONENT);
        return new SyncRequestBuilder(b);
    }

    public static SyncRequestBuilder sync(Context context,
            String deviceId, String callbackScheme) {
        // The app-scheme sync builder gets the same context, key and scheme as every other Context
        // variant, so only the builder class tells the operations apart.
        BuilderConfig b = new BuilderConfig();
        b.setContext(context);
        b.setApiKey(deviceId);
        b.setCallbackScheme(callbackScheme);
        b.setDeepLinkType(DeepLinkType.APP_SCHEME);
        return new SyncRequestBuilder(b);
    }

    @Deprecated
    // App Status
    public static AppStatusRequestBuilder appStatus(String deviceId, Activity activity) {
        // App status follows the same pattern, with COMPONENT links for the Activity form.
        BuilderConfig b = new BuilderConfig();
        b.setApiKey(deviceId);
        b.setActivity(activity);
        b.setDeepLinkType(DeepLinkType.COMPONENT);
        return new AppStatusRequestBuilder(b);
    }

    @Deprecated
    // App Status
    public static AppStatusRequestBuilder appStatus(String deviceId, Fragment fragment) {
        BuilderConfig b = new BuilderConfig();
        b.setApiKey(deviceId);
        b.setFragment(fragment);
        b.setDeepLinkType(DeepLinkType.COMPONENT);
        return new AppStatusRequestBuilder(b);
    }

    public static AppStatusRequestBuilder appStatus(Context context,
            String deviceId, String callbackScheme) {
        // Same app-scheme setup as the other Context variants, ending in an
        // AppStatusRequestBuilder.
        BuilderConfig b = new BuilderConfig();
        b.setContext(context);
        b.setApiKey(deviceId);
        b.setCallbackScheme(callbackScheme);
        b.setDeepLinkType(DeepLinkType.APP_SCHEME);
        return new AppStatusRequestBuilder(b);
    }

    @Deprecated
    // DataClearing
    public static DataClearingRequestBuilder dataClearing(String deviceId, Activity activity) {
        // Data clearing follows the same pattern, with COMPONENT links for the Activity form.
        BuilderConfig b = new BuilderConfig();
        b.setApiKey(deviceId);
        b.setActivity(activity);
        b.setDeepLinkType(DeepLinkType.COMPONENT);
        return new DataClearingRequestBuilder(b);
    }

    @Deprecated
    // DataClearing
    public static DataClearingRequestBuilder dataClearing(String deviceId, Fragment fragment) {
        BuilderConfig b = new BuilderConfig();
        b.setApiKey(deviceId);
        b.setFragment(fragment);
        b.setDeepLinkType(DeepLinkType.COMPONENT);
        return new DataClearingRequestBuilder(b);
    }

    public static DataClearingRequestBuilder dataClearing(Context context,
            String deviceId, String callbackScheme) {
        // Last of the Context variants; the callback scheme is stored alongside the context, the
        // key and the APP_SCHEME link type.
        BuilderConfig b = new BuilderConfig();
        b.setContext(context);
        b.setApiKey(deviceId);
        b.setCallbackScheme(callbackScheme);
        b.setDeepLinkType(DeepLinkType.APP_SCHEME);
        return new DataClearingRequestBuilder(b);
    }
}
