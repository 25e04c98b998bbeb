/*
 * Binds CouponApi in the app-wide singleton component, backing it with CouponApiControllerV2Impl
 * over the shared WicloudClientV2, so one controller is kept per component.
 */
package com.tormetra.android.pos.wicloud.di;

import com.tormetra.android.pos.wicloud.service.CouponApi;
import com.tormetra.android.pos.wicloud.service.v2.controller.CouponApiControllerV2Impl;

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
public class CouponClientModule {

    @CouponApiControllerV2
    @Provides
    @Singleton
    public CouponApi providesDeviceAuthApiControllerV2(WicloudClientV2 client) {
        return new CouponApiControllerV2Impl(client);
    }

    /**
     * Consumers such as WicloudApiModule ask for this coupon binding through this annotation; a
     * CouponApi request without it does not match the binding.
     */
    @Qualifier
    @Retention(RetentionPolicy.RUNTIME)
    public @interface CouponApiControllerV2 {}
}
