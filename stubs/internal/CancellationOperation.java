// Stand-in for the vr:Pay me SDK (internal.CancellationOperation): one incoming request as the payment app reads it.
package internal;

public final class CancellationOperation {

    public final String apiKey;
    public final int amount;
    public final String identifier;
    public final String callbackScheme;
    public final String id;

    public CancellationOperation(String apiKey, int amount, String identifier, String callbackScheme, String id) {
        this.apiKey = apiKey;
        this.amount = amount;
        this.identifier = identifier;
        this.callbackScheme = callbackScheme;
        this.id = id;
    }
}
