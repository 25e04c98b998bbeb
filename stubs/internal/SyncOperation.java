// Stand-in for the vr:Pay me SDK (internal.SyncOperation): one incoming request as the payment app reads it.
package internal;

public final class SyncOperation {

    public final String apiKey;
    public final String callbackScheme;
    public final String id;

    public SyncOperation(String apiKey, String callbackScheme, String id) {
        this.apiKey = apiKey;
        this.callbackScheme = callbackScheme;
        this.id = id;
    }
}
