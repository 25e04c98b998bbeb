package com.tormetra.android.pos.helper;

import javax.inject.Inject;

/**
 * Warnings of the cash point; the basket's view model only holds it.
 */
public class PosWarningBus {

    @Inject
    public PosWarningBus() {
    }
}
