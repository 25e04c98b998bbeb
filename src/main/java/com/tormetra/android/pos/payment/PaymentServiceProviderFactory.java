package com.tormetra.android.pos.payment;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Makes the payment service (card terminal) of a provider. The cash point only holds it; card payment adds its members.
 */
@Singleton
public class PaymentServiceProviderFactory {

    @Inject
    public PaymentServiceProviderFactory() {
    }
}
