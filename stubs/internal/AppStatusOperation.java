// Stand-in for the vr:Pay me SDK (internal.AppStatusOperation): one incoming request as the payment app reads it.
package internal;

public final class AppStatusOperation {

    public final String apiKey;
    public final String callbackScheme;
    public final String id;

    public AppStatusOperation(String apiKey, String callbackScheme, String id) {
        this.apiKey = apiKey;
        this.callbackScheme = callbackScheme;
        this.id = id;
    }
}
