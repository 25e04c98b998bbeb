package de.valnero.vrpayme.lib;

import internal.BaseResultBuilder;
import internal.TextChecks;
import internal.ValidationConstants;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * This builder shall be used to create the invoker for a payment result.
 *
 * @see PaymentRequestBuilder
 */
public final class PaymentResultBuilder extends BaseResultBuilder {

    /**
     * Every field is public and can also be set directly, bypassing the chained setters.
     * validate() checks only amount, tax and cardType.
     */
    public int amount;
    public float tax;
    public String identifier;
    public String maskedPan;
    public String cardType;
    public String cardBrand;
    public String customerReceipt;
    public String userReference;
    public String id;
    public boolean isRefund;

    @Deprecated
    public PaymentResultBuilder(final PaymentResultStatus status) {
        super(status);
    }

    /**
     * isRefund decides whether the result URI gets the REFUND or the PAYMENT type segment.
     */
    public PaymentResultBuilder(final PaymentResultStatus status, final String callbackScheme, final boolean isRefund) {
        super(status, callbackScheme);
        this.isRefund = isRefund;
    }

    @Override
    public void validate() throws IllegalStateException {
        super.validate();

        // amount must be positive and tax non-negative; unlike requests, tax need not be in
        // VALID_TAX_RATES. cardType may be empty, but if set it must be in VALID_CARD_TYPES.
        if (amount <= 0 || tax < 0 || (!TextUtils.isEmpty(cardType) && !ValidationConstants.VALID_CARD_TYPES.contains(cardType))) {
            throw new IllegalStateException(
                "Illegal values, please check the documentation!");
        }
    }

    /**
     * status, amount and tax are always appended; the other fields are omitted when null or empty.
     * Example: amount 1000, tax 19.0F and status 0 on a payment give ".../<payment
     * type>?status=0&amount=1000&tax=19.0" plus any set optionals.
     */
    public Uri buildResultUri(final Uri callbackUri, final int status) {

        Uri.Builder uriBuilder = callbackUri.buildUpon();
        // The type segment is appended after any path the callback URI already has.
        if (isRefund) {
            uriBuilder.appendPath(OperationType.REFUND.getType());
        } else {
            uriBuilder.appendPath(OperationType.PAYMENT.getType());
        }

        uriBuilder.appendQueryParameter("status", Integer.toString(status));
        uriBuilder.appendQueryParameter("amount", Integer.toString(amount));

        if (!TextChecks.isEmpty(identifier)) {
            uriBuilder.appendQueryParameter("identifier", identifier);
        }
        if (!TextChecks.isEmpty(maskedPan)) {
            uriBuilder.appendQueryParameter("maskedPan", maskedPan);
        }
        if (!TextChecks.isEmpty(cardType)) {
            uriBuilder.appendQueryParameter("cardType", cardType);
        }
        if (!TextChecks.isEmpty(cardBrand)) {
            uriBuilder.appendQueryParameter("cardBrand", cardBrand);
        }
        uriBuilder.appendQueryParameter("tax", Float.toString(tax));
        if (!TextChecks.isEmpty(customerReceipt)) {
            uriBuilder.appendQueryParameter("customerReceipt", customerReceipt);
        }
        if (!TextChecks.isEmpty(userReference)) {
            uriBuilder.appendQueryParameter("userReference", userReference);
        }
        if (!TextChecks.isEmpty(id)) {
            uriBuilder.appendQueryParameter("id", id);
        }
        return uriBuilder.build();
    }

    /**
     * Sets the total amount of the payment.
     *
     * @return builder instance for call chaining.
     */
    public PaymentResultBuilder amount(final int amount) {
        this.amount = amount;
        return this;
    }

    /**
     * Sets a unique identifier for the payment. For example you'll need this in the cancellation use case.
     * This parameter is optional.
     *
     * @return builder instance for call chaining.
     */
    public PaymentResultBuilder identifier(final String identifier) {
        this.identifier = identifier;
        return this;
    }

    /**
     * Sets a (possible) masked PAN value that was involved within the payment process.
     * This parameter is optional.
     *
     * @return builder instance for call chaining.
     */
    public PaymentResultBuilder maskedPan(final String maskedPan) {
        this.maskedPan = maskedPan;
        return this;
    }

    /**
     * Sets the type of card that was involved within the payment process.
     * This parameter is optional.
     *
     * @return builder instance for call chaining.
     */
    public PaymentResultBuilder cardType(final String cardType) {
        this.cardType = cardType;
        return this;
    }

    /**
     * Sets the brand of card that was involved within the payment process.
     * This parameter is optional.
     *
     * @return builder instance for call chaining.
     */
    public PaymentResultBuilder cardBrand(final String cardBrand) {
        this.cardBrand = cardBrand;
        return this;
    }

    /**
     * Sets the value-added-tax percentage for the total amount to be paid.
     *
     * @return builder instance for call chaining.
     */
    public PaymentResultBuilder tax(final float tax) {
        this.tax = tax;
        return this;
    }

    /**
     * Sets a custom customer receipt for the transaction.
     * This parameter is optional.
     *
     * @return builder instance for call chaining.
     */
    public PaymentResultBuilder customerReceipt(final String customerReceipt) {
        this.customerReceipt = customerReceipt;
        return this;
    }

    /**
     * Sets the custom user reference that was provided in the payment request for the payment (or refund) operation.
     * This parameter is optional.
     *
     * @return builder instance for call chaining.
     */
    public PaymentResultBuilder userReference(final String userReference) {
        this.userReference = userReference;
        return this;
    }

    /**
     * Sets the custom id that was provided in the payment request for the payment (or refund) operation.
     * This parameter is optional.
     *
     * @return builder instance for call chaining.
     */
    public PaymentResultBuilder id(final String id) {
        this.id = id;
        return this;
    }

    /**
     * Puts every field, including null strings, under result-specific keys that differ from the
     * request keys.
     */
    @Deprecated
    public void populateIntent(final Intent intent) {
        intent.putExtra("PAYMENT_RESPONSE_AMOUNT", amount);
        intent.putExtra("PAYMENT_RESPONSE_IDENTIFIER", identifier);
        intent.putExtra("PAYMENT_RESPONSE_MASKEDPAN", maskedPan);
        intent.putExtra("PAYMENT_RESPONSE_CARDTYPE", cardType);
        intent.putExtra("PAYMENT_RESPONSE_CARDBRAND", cardBrand);
        intent.putExtra("PAYMENT_RESPONSE_TAX", tax);
        intent.putExtra("PAYMENT_RESPONSE_CUSTOMERRECEIPT", customerReceipt);
        intent.putExtra("PAYMENT_RESPONSE_USER_REFERENCE", userReference);
        intent.putExtra("RESPONSE_ID", id);
    }
}
