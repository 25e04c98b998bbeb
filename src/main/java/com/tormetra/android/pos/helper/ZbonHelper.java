package com.tormetra.android.pos.helper;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Builds the Z-bon of the day. The cash point only holds it; the daily closing adds its members.
 */
@Singleton
public class ZbonHelper {

    @Inject
    public ZbonHelper() {
    }
}
