// Stand-in for the vr:Pay me SDK (internal.PaymentOperation): one incoming request as the payment app reads it.
package internal;

public final class PaymentOperation {

    public final String apiKey;
    public final int amount;
    public final float tax;
    public final String cashier;
    public final int tip;
    public final String email;
    public final String userReference;
    public final String callbackScheme;
    public final String id;

    public PaymentOperation(String apiKey, int amount, float tax, String cashier, int tip, String email, String userReference, String callbackScheme, String id) {
        this.apiKey = apiKey;
        this.amount = amount;
        this.tax = tax;
        this.cashier = cashier;
        this.tip = tip;
        this.email = email;
        this.userReference = userReference;
        this.callbackScheme = callbackScheme;
        this.id = id;
    }
}
