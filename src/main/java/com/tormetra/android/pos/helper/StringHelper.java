package com.tormetra.android.pos.helper;

import javax.inject.Inject;

/**
 * Text helper of the screens; the cash counting only holds it.
 */
public class StringHelper {

    @Inject
    public StringHelper() {
    }
}
