// Stand-in for the vr:Pay me SDK (common.TextChecks): the same checks as internal.TextChecks.
package common;

public class TextChecks {

    public static boolean isEmpty(String text) {
        return internal.TextChecks.isEmpty(text);
    }
}
