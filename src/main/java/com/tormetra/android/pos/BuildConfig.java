package com.tormetra.android.pos;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Build constants of the app, as the Android build writes them; IS_TESTING is the app's own field
 * (set by UI tests that wait on the idling resources).
 */
public final class BuildConfig {
    public static final String APPLICATION_ID = "com.tormetra.android.pos";
    public static final AtomicBoolean IS_TESTING = new AtomicBoolean(false);

    private BuildConfig() {
    }
}
