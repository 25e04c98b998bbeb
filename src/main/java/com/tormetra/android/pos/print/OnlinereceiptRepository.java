package com.tormetra.android.pos.print;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Online receipts (the receipt sent to the customer's device). The cash point only holds it; finishing a sale adds its members.
 */
@Singleton
public class OnlinereceiptRepository {

    @Inject
    public OnlinereceiptRepository() {
    }
}
