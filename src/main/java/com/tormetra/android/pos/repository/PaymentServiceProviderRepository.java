package com.tormetra.android.pos.repository;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * Payment service providers (card terminals) of this till. The cash point only holds it; card payment adds its members.
 */
@Singleton
public class PaymentServiceProviderRepository extends DatabaseRepositoryBase {

    @Inject
    public PaymentServiceProviderRepository(@ApplicationContext Context context) {
        super(context);
    }
}
