package com.tormetra.android.pos.helper;

import androidx.test.espresso.idling.CountingIdlingResource;

/**
 * The app's idling resource for UI tests: busy while the basket or the grid is being filled.
 */
public final class EspressoIdlingResource {

    private static final CountingIdlingResource countingIdlingResource = new CountingIdlingResource("GLOBAL");

    private EspressoIdlingResource() {
    }

    public static CountingIdlingResource getIdlingResource() {
        return countingIdlingResource;
    }

    public static void increment() {
        countingIdlingResource.increment();
    }

    public static void incrementIfIdle() {
        if (countingIdlingResource.isIdleNow()) {
            countingIdlingResource.increment();
        }
    }

    public static void decrementIfNotIdle() {
        if (!countingIdlingResource.isIdleNow()) {
            countingIdlingResource.decrement();
        }
    }
}
