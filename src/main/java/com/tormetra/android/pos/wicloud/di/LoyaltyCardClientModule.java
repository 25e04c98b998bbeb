/*
 * Binds LoyaltyCardApi in the singleton component, backed by LoyaltyCardControllerV2Impl over the
 * shared WicloudClientV2; WicloudApiModule takes it through the qualifier below for the V2
 * service.
 */
package com.tormetra.android.pos.wicloud.di;

import com.tormetra.android.pos.wicloud.service.LoyaltyCardApi;
import com.tormetra.android.pos.wicloud.service.v2.controller.LoyaltyCardControllerV2Impl;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import de.tormetra.mobile.wicloud.client.v2.api.WicloudClientV2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;
import javax.inject.Singleton;

@dagger.Module
@InstallIn(SingletonComponent.class)
public class LoyaltyCardClientModule {
    @LoyaltyCardApiControllerV2
    @Provides
    @Singleton
    public LoyaltyCardApi providesLoyaltyCardApiControllerV2(
            WicloudClientV2 loyaltyCardApolloClient
    ) {
        return new LoyaltyCardControllerV2Impl(
                loyaltyCardApolloClient
        );
    }

    /**
     * A LoyaltyCardApi injection point without this annotation does not resolve to the binding
     * above.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Qualifier
    public @interface LoyaltyCardApiControllerV2 {}
}
