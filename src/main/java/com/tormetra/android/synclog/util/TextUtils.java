package com.tormetra.android.synclog.util;

/**
 * Text helpers for values typed in by users before they are stored and synced.
 */
public class TextUtils {

    /**
     * Returns the text without the characters RegExUtils.REMOVE_EMOJI_REGEX matches; null stays null.
     */
    public static String removeEmojis(String text) {
        if (text == null) {
            return null;
        }
        return text.replaceAll(RegExUtils.REMOVE_EMOJI_REGEX, "");
    }
}
