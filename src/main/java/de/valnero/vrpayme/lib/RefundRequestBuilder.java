/*
 * Collects refund parameters through chained setters and turns them into a request for the payment
 * app, either as intent extras or as a vrpayme-scheme URI. The config passed to the constructor
 * goes to DeepLinkLauncher, and its link type decides whether actionOf and addExtras or buildUri
 * shape the request. validateApiKey runs the parent check first, then requires a positive amount
 * and a listed tax value.
 */
package de.valnero.vrpayme.lib;

import internal.BuilderConfig;
import internal.ValidationConstants;

import android.content.Intent;
import android.net.Uri;

/** @noinspection all*/
public final class RefundRequestBuilder extends DeepLinkLauncher {
    /**
     * The default 0 fails validateApiKey, so a positive amount must be set before the request can
     * pass.
     */
    public int amount = 0;
    public float tax = 0;
    public int tip = 0;
    public String cashier = "";
    public String email = "";
    public String userReference = "";
    public String requestId = "";

    public RefundRequestBuilder(BuilderConfig b) {
        super(b);
    }


    @Override
    @Deprecated
    public int requestCode() {
        // Fixed constant, the same for every instance and independent of any field.
        return 0x8dc9;
    }

    public RefundRequestBuilder amount(int amount) {
        this.amount = amount;
        return this;
    }

    public RefundRequestBuilder tax(float tax) {
        this.tax = tax;
        return this;
    }

    public RefundRequestBuilder tip(int tip) {
        this.tip = tip;
        return this;
    }

    public RefundRequestBuilder id(String requestId) {
        this.requestId = requestId;
        return this;
    }

    public RefundRequestBuilder cashier(String cashier) {
        this.cashier = cashier;
        return this;
    }

    public RefundRequestBuilder email(String email) {
        this.email = email;
        return this;
    }

    public RefundRequestBuilder userReference(String userReference) {
        this.userReference = userReference;
        return this;
    }

    @Override
    public void validateApiKey() throws RequestBuilderException {
        super.validateApiKey();

        // Zero and negative amounts are both rejected, and this check is reached only after the
        // parent check has passed.
        if (amount <= 0) {
            throw new RequestBuilderException(
                RequestBuilderException.ReasonType.INVALID_AMOUNT,
                "Illegal value specified for amount!"
            );
        }

        // The float is boxed for the lookup, so tax must match an entry of validTaxes; the default
        // 0 passes only if that collection holds it.
        if (!ValidationConstants.validTaxes.contains(tax)) {
            throw new RequestBuilderException(
                RequestBuilderException.ReasonType.INVALID_TAX,
                "Illegal value specified for tax!"
            );
        }
    }

    @Override
    @Deprecated
    public String actionOf(DeepLinkType type) {
        switch (type) {
            case COMPONENT:
                return "de.valnero.vrpayme.action.PAYMENT";
            case APP_SCHEME:
                return "android.intent.action.VIEW";
            default:
                // Any other link type ends in an unchecked exception with neither message nor
                // cause.
                throw new RuntimeException(null, null);
        }
    }

    @Override
    @Deprecated
    public void addExtras(Intent intent) {
        intent.putExtra("PAYMENT_AMOUNT", this.amount);
        // Tax travels as a float extra, while amount and tip travel as int extras.
        intent.putExtra("PAYMENT_TAX", this.tax);
        intent.putExtra("PAYMENT_TIP_AMOUNT", this.tip);
        intent.putExtra("PAYMENT_CASHIER", this.cashier);
        intent.putExtra("PAYMENT_EMAIL", this.email);
        intent.putExtra("PAYMENT_REFERENCE", this.userReference);
        intent.putExtra("ID", this.requestId);
    }

    @Override
    public Uri buildUri(String deviceId, String callbackScheme) {
        // Every field becomes a query parameter, empty strings included; for amount 1250 and tax
        // 19.0f the query holds amount=1250 and tax=19.0, and Uri.Builder percent-encodes the keys
        // and values.
        return new Uri.Builder()
            .scheme("vrpayme")
            .authority("2.7.0")
            .appendPath(OperationType.REFUND.getType())
            .appendQueryParameter("apiKey", deviceId)
            .appendQueryParameter("callbackScheme", callbackScheme)
            .appendQueryParameter("amount", Integer.toString(this.amount))
            .appendQueryParameter("tax", Float.toString(this.tax))
            .appendQueryParameter("cashier", this.cashier)
            .appendQueryParameter("tip", Integer.toString(this.tip))
            .appendQueryParameter("email", this.email)
            .appendQueryParameter("userReference", this.userReference)
            .appendQueryParameter("id", this.requestId)
            .build();
    }
}
