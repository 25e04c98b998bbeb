package stub.wicloud;

/**
 * What the wicloud stand-in has handed out, for tests whose caller keeps no answer.
 */
public final class WicloudIssued {

    private WicloudIssued() {
    }

    /** Whether bearer tokens of the fiscal sign service (TSE or SCU) went out for the cash desk. */
    public static boolean serviceTokens(WicloudServer server, String cashdeskSerial) {
        return server.state().tseConfigs.containsKey("tokens-" + cashdeskSerial);
    }
}
