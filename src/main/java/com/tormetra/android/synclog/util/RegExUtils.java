/*
 * Pattern matching any character outside letters, digits, punctuation and separators.
 */
package com.tormetra.android.synclog.util;

public class RegExUtils {
    public static final String REMOVE_EMOJI_REGEX = "[^\\p{L}\\p{N}\\p{P}\\p{Z}]";
}
