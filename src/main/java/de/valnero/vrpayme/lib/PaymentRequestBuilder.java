package de.valnero.vrpayme.lib;

import internal.BuilderConfig;
import internal.ValidationConstants;

import android.content.Intent;
import android.net.Uri;

/**
 * This builder shall be used to create the invoker for a payment request.
 *
 * @see PaymentResultBuilder
 * @see BuilderConfig
 */
public final class PaymentRequestBuilder extends DeepLinkLauncher {

    /**
     * Strings default to "" rather than null. amount stays 0 until set, and validateApiKey rejects
     * that.
     */
    public int amount = 0;
    public float tax = 0;
    public String cashier = "";
    public int tip = 0;
    public String email = "";
    public String userReference = "";
    public String id = "";

    public PaymentRequestBuilder(final BuilderConfig config) {
        super(config);
    }

    /**
     * COMPONENT uses the action string that isValidPayment expects from intents. APP_SCHEME uses
     * VIEW, which fromIntent routes to fromUri.
     */
    @Deprecated
    @Override
    public String actionOf(final DeepLinkType deepLinkType) {
        switch (deepLinkType) {
            case COMPONENT:
                return "de.valnero.vrpayme.action.PAYMENT";
            case APP_SCHEME:
                return Intent.ACTION_VIEW;
            default:
                throw new RuntimeException(null, null);
        }
    }

    /**
     * These keys must match the ones fromIntentExtras reads on the receiving side.
     */
    @Deprecated
    @Override
    public void addExtras(final Intent intent) {
        intent.putExtra("PAYMENT_AMOUNT", amount);
        intent.putExtra("PAYMENT_TAX", tax);
        intent.putExtra("PAYMENT_TIP_AMOUNT", tip);
        intent.putExtra("PAYMENT_CASHIER", cashier);
        intent.putExtra("PAYMENT_EMAIL", email);
        intent.putExtra("PAYMENT_REFERENCE", userReference);
        intent.putExtra("ID", id);
    }

    /**
     * Also enforces amount > 0 and a tax from VALID_TAX_RATES before launch. The receiving
     * isValidPayment additionally requires tip >= 0.
     */
    @Override
    public void validateApiKey() throws RequestBuilderException {
        super.validateApiKey();

        if (amount <= 0) {
            throw new RequestBuilderException(
                RequestBuilderException.ReasonType.INVALID_AMOUNT,
                "Illegal value specified for amount!");
        }
        if (!ValidationConstants.VALID_TAX_RATES.contains(tax)) {
            throw new RequestBuilderException(
                RequestBuilderException.ReasonType.INVALID_TAX,
                "Illegal value specified for tax!");
        }
    }

    /**
     * Sets the total amount to be paid.
     *
     * @return builder instance for call chaining.
     */
    public PaymentRequestBuilder amount(final int amount) {
        this.amount = amount;
        return this;
    }

    /**
     * Sets the value-added-tax percentage for the total amount to be paid.
     *
     * @return builder instance for call chaining.
     */
    public PaymentRequestBuilder tax(final float tax) {
        this.tax = tax;
        return this;
    }

    /**
     * Sets the cashier name.
     * This parameter is optional.
     *
     * @return builder instance for call chaining.
     */
    public PaymentRequestBuilder cashier(final String cashier) {
        this.cashier = cashier;
        return this;
    }

    /**
     * Sets a tip amount in addition to the amount to be paid.
     * This parameter is optional.
     *
     * @return builder instance for call chaining.
     */
    public PaymentRequestBuilder tip(final int tip) {
        this.tip = tip;
        return this;
    }

    /**
     * Sets a customer's email address.
     * This parameter is optional.
     *
     * @return builder instance for call chaining.
     */
    public PaymentRequestBuilder email(final String email) {
        this.email = email;
        return this;
    }

    /**
     * Sets a custom user reference for the transaction. This might be for example a unique invoice number.
     * This parameter is optional.
     *
     * @return builder instance for call chaining.
     */
    public PaymentRequestBuilder userReference(final String userReference) {
        this.userReference = userReference;
        return this;
    }

    /**
     * Sets a custom ID to be returned from the payment operation.
     * This parameter will be returned in the result deep link (if a deep link is used) or as intent extra (if a component is used).
     * This parameter is optional.
     *
     * @return builder instance for call chaining.
     */
    public PaymentRequestBuilder id(final String id) {
        this.id = id;
        return this;
    }

    @Override
    public Uri buildUri(final String apiKey, final String callbackScheme) {
        // fromUri reads the "2.7.0" authority as libVersion and strips the slashes from the path
        // to find the type. Numbers are sent as text, for example tax 19.0F becomes "19.0".
        return new Uri.Builder()
            .scheme("vrpayme")
            .authority("2.7.0")
            .appendPath(OperationType.PAYMENT.getType())
            .appendQueryParameter("apiKey", apiKey)
            .appendQueryParameter("callbackScheme", callbackScheme)
            .appendQueryParameter("amount", Integer.toString(amount))
            .appendQueryParameter("tax", Float.toString(tax))
            .appendQueryParameter("cashier", cashier)
            .appendQueryParameter("tip", Integer.toString(tip))
            .appendQueryParameter("email", email)
            .appendQueryParameter("userReference", userReference)
            .appendQueryParameter("id", id)
            .build();
    }

    /**
     * 36293 maps back to PAYMENT in fromIntentRequestCode.
     */
    @Deprecated
    @Override
    public int requestCode() {
        return 36293;
    }
}
