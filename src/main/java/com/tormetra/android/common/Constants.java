package com.tormetra.android.common;

import java.util.HashMap;
import java.util.Map;

/**
 * Constants of the common library.
 */
public final class Constants {

    private Constants() {
    }

    public static final class LOCALE {

        /**
         * Locale abbreviation by language id (ids of the back office's language table).
         */
        public static final Map<Long, String> ABBREVIATION = new HashMap<>();

        static {
            ABBREVIATION.put(1L, "de");
            ABBREVIATION.put(2L, "en");
        }

        private LOCALE() {
        }
    }
}
