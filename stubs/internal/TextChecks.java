// Stand-in for the vr:Pay me SDK (internal.TextChecks): text parsing and the callback rules. A callback
// is accepted as an app scheme whose authority is the SDK version ("pos://2.7.0", the form the
// answer must have), as an https address, or as an app link with a host.
package internal;

public class TextChecks {

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static int toInteger(String text, int fallback) {
        return parseOrDefault(text, fallback);
    }

    public static Float toFloat(String text, float fallback) {
        return parseOrDefault(text, fallback);
    }

    public static int parseOrDefault(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    public static float parseOrDefault(String text, float fallback) {
        try {
            return Float.parseFloat(text);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static boolean isAppScheme(String scheme) {
        return !isEmpty(scheme) && scheme.matches("[a-zA-Z][a-zA-Z0-9+.-]*")
                && !scheme.equalsIgnoreCase("vrpayme") && !scheme.equalsIgnoreCase("http") && !scheme.equalsIgnoreCase("https");
    }

    public static boolean isAllowedCallback(String scheme, String authority) {
        return isAppScheme(scheme) && authority != null && authority.matches("\\d+\\.\\d+(\\.\\d+)?");
    }

    public static boolean isAllowedCallbackUrl(String scheme, String authority, String url) {
        return "https".equalsIgnoreCase(scheme) && !isEmpty(authority);
    }

    public static boolean isAllowedAlternativeCallbackUrl(String scheme, String authority, String url) {
        return isAppScheme(scheme) && !isEmpty(authority) && url.startsWith(scheme + "://");
    }
}
