/*
 * Turns an incoming request into one typed, validated operation. A request arrives either as a
 * deep-link URI (fromUri) or as a legacy intent with extras (fromIntent, then
 * fromIntentRequestCode, then fromIntentExtras). Both paths fill the public fields of a new
 * wrapper and then run isValidOperation, returning null if any step fails. Deep links must carry
 * an allowed callback URL, while legacy intents must carry the action string that matches their
 * type. Callers then pick the typed getter that matches operationType; any other getter throws
 * IllegalStateException.
 */
package de.valnero.vrpayme.lib;

import internal.AppStatusOperation;
import internal.CancellationOperation;
import internal.DataClearingOperation;
import internal.PaymentOperation;
import internal.SyncOperation;
import internal.TextChecks;
import internal.ValidationConstants;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import timber.log.Timber;

public final class OperationWrapper {
    public static final String WRONG_TYPE_ERROR =
        "Tried to get the wrong type of operation. Check type first!";
    public static final String LOG_TAG = "VRPayMeTag";

    /**
     * Falls back to "0.0.0" in both parsers when no version is supplied.
     */
    public String libVersion;
    public String action;
    public String apiKey;
    public int amount;
    public float tax;
    public String cashier;
    public String email;
    public String userReference;
    public String id;
    public int tip;
    public String identifier;
    /**
     * Filled from the single deep-link amount, or from the separate CANCELLATION_AMOUNT extra on
     * the legacy path.
     */
    public int cancellationAmount;
    /**
     * Only fromUri sets this field, so legacy wrappers keep it null and validate without a
     * callback.
     */
    public String callbackScheme;

    /**
     * Fixed at construction; decides which validator runs and which getter is allowed.
     */
    public final OperationType operationType;

    public OperationWrapper(final OperationType operationType) {
        this.operationType = operationType;
    }

    /**
     * Returns null on a missing scheme or path, an unknown operation type, an unsupported scheme,
     * or failed validation, logging a warning for the last two.
     */
    public static OperationWrapper fromUri(final Uri data) {

        String scheme = data.getScheme();

        if (TextChecks.isEmpty(scheme)) {
            return null;
        }

        String path = data.getPath();

        if (TextChecks.isEmpty(path)) {
            return null;
        }

        // All slashes are stripped before the type lookup, so a path of "/a/b" is looked up as
        // "ab".
        OperationType operationType = OperationType.fromType(path.replaceAll("/", ""));

        if (operationType == null) {
            return null;
        }

        OperationWrapper wrapper = new OperationWrapper(operationType);

        switch (scheme) {
            case "vrpayme": {
                String libVersion = data.getHost();
                wrapper.libVersion = libVersion != null ? libVersion : "0.0.0";
                break;
            }
            case "https": {
                String versionParam = data.getQueryParameter("version");
                wrapper.libVersion = versionParam != null ? versionParam : "0.0.0";
                break;
            }
            default: {
                Timber.tag(LOG_TAG).w("Unsupported deep link scheme: %s", scheme);
                return null;
            }
        }

        // Deep-link validation ignores action, so this value only matters to later readers of the
        // wrapper.
        wrapper.action = Intent.ACTION_VIEW;

        wrapper.apiKey = data.getQueryParameter("apiKey");

        String amountParam = data.getQueryParameter("amount");
        // A missing amount becomes 0, which later fails the amount > 0 check for payment, refund
        // and cancellation.
        wrapper.amount = amountParam == null ? 0 : TextChecks.toInteger(amountParam, 0);

        // the deep link carries a single amount, used for payments and cancellations alike.
        wrapper.cancellationAmount = wrapper.amount;

        String taxParam = data.getQueryParameter("tax");
        wrapper.tax = taxParam == null ? 0 : TextChecks.toFloat(taxParam, 0F).floatValue();

        wrapper.cashier = data.getQueryParameter("cashier");

        wrapper.email = data.getQueryParameter("email");

        wrapper.userReference = data.getQueryParameter("userReference");

        wrapper.identifier = data.getQueryParameter("identifier");

        wrapper.callbackScheme = data.getQueryParameter("callbackScheme");

        String tipParam = data.getQueryParameter("tip");
        wrapper.tip = tipParam == null ? 0 : TextChecks.toInteger(tipParam, 0);

        wrapper.id = data.getQueryParameter("id");

        // Passing true means every type must also pass isValidCallbackUrl.
        if (!wrapper.isValidOperation(true)) {
            Timber.tag(LOG_TAG).w("Validation of payment SDK operation failed!");
            return null;
        }

        return wrapper;
    }

    /**
     * Dispatches to the validator for operationType; any type not listed in the switch throws
     * instead of returning false.
     */
    public final boolean isValidOperation(boolean isDeepLink) {

        switch (operationType) {
            case PAYMENT:

                return isValidPayment(isDeepLink);

            case REFUND:

                return isValidRefund(isDeepLink);

            case CANCELLATION:

                return isValidCancellation(isDeepLink);

            case DATA_CLEARING:

                return isValidDataClearing(isDeepLink);

            case SYNC:

                return isValidSync(isDeepLink);


            case APP_STATUS:

                return isValidAppStatus(isDeepLink);

            default:
                throw new RuntimeException(null, null);
        }
    }

    /**
     * Carries no amount, so a deep link only needs an allowed callback and a legacy intent only
     * needs the matching action.
     */
    public final boolean isValidDataClearing(boolean isDeepLink) {

        if (isDeepLink) {
            return isValidCallbackUrl(callbackScheme);
        }

        return "de.valnero.action.DATA_CLEARING".equals(action);
    }

    /**
     * Requires a positive amount, a tax rate from the allowed set and a non-negative tip; for
     * example, amount 0 or tip -1 fails whatever the action is.
     */
    public final boolean isValidPayment(boolean isDeepLink) {

        boolean isValidDefaultPayment = amount > 0
            && ValidationConstants.VALID_TAX_RATES.contains(tax)
            && tip >= 0;

        if (isDeepLink) {
            return isValidDefaultPayment && isValidCallbackUrl(callbackScheme);
        }

        return "de.valnero.vrpayme.action.PAYMENT".equals(action) && isValidDefaultPayment;
    }

    /**
     * Applies the same checks as a payment, so the amount must be positive here even though
     * getPaymentOperation later negates it.
     */
    public final boolean isValidRefund(boolean isDeepLink) {

        boolean isValidDefaultRefund = amount > 0
            && ValidationConstants.VALID_TAX_RATES.contains(tax)
            && tip >= 0;

        if (isDeepLink) {
            return isValidDefaultRefund && isValidCallbackUrl(
                callbackScheme);
        }

        // refunds are requested with the payment action.
        return "de.valnero.vrpayme.action.PAYMENT".equals(action) && isValidDefaultRefund;
    }

    public final boolean isValidSync(boolean isDeepLink) {

        if (isDeepLink) {
            return isValidCallbackUrl(callbackScheme);
        }

        return "de.valnero.action.SYNC".equals(action);
    }

    public final boolean isValidAppStatus(boolean isDeepLink) {

        if (isDeepLink) {
            return isValidCallbackUrl(callbackScheme);
        }

        return "de.valnero.vrpayme.action.APP_STATUS".equals(action);
    }

    /**
     * Needs both a positive cancellationAmount and a non-empty identifier of the payment being
     * cancelled.
     */
    public final boolean isValidCancellation(boolean isDeepLink) {
        boolean isValid = cancellationAmount > 0 && !TextUtils.isEmpty(identifier);

        if (isDeepLink) {
            return isValid && isValidCallbackUrl(
                callbackScheme);
        }

        return "de.valnero.action.CANCELLATION".equals(action) && isValid;
    }

    /**
     * Null or empty input is rejected before parsing; otherwise the URL passes if any one of the
     * three TextChecks rules accepts its scheme, authority or full text.
     */
    public final boolean isValidCallbackUrl(final String callbackScheme) {
        if (TextChecks.isEmpty(callbackScheme)) {
            return false;
        }

        Uri uri = Uri.parse(callbackScheme);
        String scheme = uri.getScheme();
        String authority = uri.getAuthority();

        return TextChecks.isAllowedCallback(scheme, authority)
            || TextChecks.isAllowedCallbackUrl(scheme, authority, callbackScheme)
            || TextChecks.isAllowedAlternativeCallbackUrl(
                scheme, authority, callbackScheme);
    }

    // ------------------------------------------------------------------------------------------------------------------------------------------------------------
    // Deprecated public API services
    // ------------------------------------------------------------------------------------------------------------------------------------------------------------

    @Deprecated
    public static OperationWrapper fromIntent(final Intent intent) {
        // this functionality is only here for backwards compatibility.

        final Uri data = intent.getData();
        // A VIEW intent with data goes to fromUri. Otherwise any intent with extras goes to the
        // request-code path, even when it also has data, and anything else yields null.
        final Bundle extras = intent.getExtras();

        if (data != null && Intent.ACTION_VIEW.equals(intent.getAction())) {
            return fromUri(data);
        } else if (extras != null) {
            return fromIntentRequestCode(intent);
        }
        return null;
    }

    // old approach based on request code.
    @Deprecated
    public static OperationWrapper fromIntentRequestCode(Intent intent) {
        // A missing REQUEST_CODE reads as -1, which reaches the default branch and returns null.
        int code = intent.getIntExtra("REQUEST_CODE", -1);
        switch (code) {
            case 36293:
                return fromIntentExtras(intent, OperationType.PAYMENT);

            case 36294:
                return fromIntentExtras(intent, OperationType.CANCELLATION);

            case 36295:
                return fromIntentExtras(intent, OperationType.DATA_CLEARING);

            case 36296:
                return fromIntentExtras(intent, OperationType.SYNC);

            case 36298:
                return fromIntentExtras(intent, OperationType.APP_STATUS);

            case 36297:
                return fromIntentExtras(intent, OperationType.REFUND);

            default:
                Timber.tag(LOG_TAG).w("Unsupported requestCode: %s", code);
                return null;
        }
    }

    @Deprecated
    public static OperationWrapper fromIntentExtras(final Intent intent,
        final OperationType operationType) {

        // Returns null for a null intent or one without extras, before any wrapper is built.
        if (intent == null || intent.getExtras() == null) {
            return null;
        }

        Bundle extras = intent.getExtras();

        OperationWrapper wrapper = new OperationWrapper(operationType);

        wrapper.apiKey = extras.getString("API_KEY");
        // The action is copied unchanged, and the action-string checks in the validators depend on
        // it.
        wrapper.libVersion = extras.getString("LIB_VERSION", "0.0.0");
        wrapper.action = intent.getAction();

        // Bundle getInt and getFloat return 0 for absent keys, so a missing PAYMENT_AMOUNT fails
        // payment validation instead of throwing.
        wrapper.amount = extras.getInt("PAYMENT_AMOUNT");
        wrapper.tax = extras.getFloat("PAYMENT_TAX");
        wrapper.cashier = extras.getString("PAYMENT_CASHIER");
        wrapper.tip = extras.getInt("PAYMENT_TIP_AMOUNT");
        wrapper.email = extras.getString("PAYMENT_EMAIL");
        wrapper.userReference = extras.getString("PAYMENT_REFERENCE");

        wrapper.identifier = extras.getString("CANCELLATION_IDENTIFIER");
        wrapper.cancellationAmount = extras.getInt("CANCELLATION_AMOUNT");

        wrapper.id = extras.getString("ID");

        // Passing false makes each validator compare action with its expected action string
        // instead of checking a callback.
        if (!wrapper.isValidOperation(false)) {
            Timber.tag(LOG_TAG).w("Validation of payment SDK operation failed!");
            return null;
        }

        return wrapper;
    }

    /**
     * Each typed getter throws IllegalStateException on a type mismatch, so check getOperationType
     * before calling one.
     */
    public AppStatusOperation getAppStatusOperation() {
        if (operationType != OperationType.APP_STATUS) {
            throw new IllegalStateException(WRONG_TYPE_ERROR);
        }

        return new AppStatusOperation(apiKey, callbackScheme, id);
    }

    /**
     * Serves both PAYMENT and REFUND; every other type throws.
     */
    public PaymentOperation getPaymentOperation() {
        switch (operationType) {
            case PAYMENT: {
                return new PaymentOperation(apiKey, amount, tax, cashier, tip, email, userReference, callbackScheme, id);
            }

            // The validated positive amount is negated here, so a refund of 500 is passed on as
            // -500.
            case REFUND: {
                // a refund is passed on as a negative amount.
                return new PaymentOperation(apiKey, -amount, tax, cashier, tip, email, userReference, callbackScheme, id);
            }

            default: {
                throw new IllegalStateException(WRONG_TYPE_ERROR);
            }

        }
    }

    public CancellationOperation getCancellationOperation() {
        if (operationType != OperationType.CANCELLATION) {
            throw new IllegalStateException(WRONG_TYPE_ERROR);
        }

        return new CancellationOperation(apiKey, cancellationAmount, identifier, callbackScheme, id);
    }

    public DataClearingOperation getDataClearingOperation() {
        if (operationType != OperationType.DATA_CLEARING) {
            throw new IllegalStateException(WRONG_TYPE_ERROR);
        }

        return new DataClearingOperation(apiKey, callbackScheme, id);
    }

    public SyncOperation getSyncOperation() {
        if (operationType != OperationType.SYNC) {
            throw new IllegalStateException(WRONG_TYPE_ERROR);
        }

        return new SyncOperation(apiKey, callbackScheme, id);
    }

    public String getLibVersion() {
        return libVersion;
    }

    public OperationType getOperationType() {
        return operationType;
    }
}
