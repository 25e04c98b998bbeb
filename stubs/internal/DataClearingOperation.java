// Stand-in for the vr:Pay me SDK (internal.DataClearingOperation): one incoming request as the payment app reads it.
package internal;

public final class DataClearingOperation {

    public final String apiKey;
    public final String callbackScheme;
    public final String id;

    public DataClearingOperation(String apiKey, String callbackScheme, String id) {
        this.apiKey = apiKey;
        this.callbackScheme = callbackScheme;
        this.id = id;
    }
}
