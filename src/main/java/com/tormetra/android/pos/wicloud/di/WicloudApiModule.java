/*
 * Wires the Wicloud network stack for the singleton component. Two OkHttpClients are cut from the
 * default client, each with its own URL interceptor that reads a licence service URL on demand.
 * The V1 client carries the fiscal Apollo traffic, while the V2 controllers go through the
 * WicloudClientV2 held by WiKMPUiCore. V1 and V2 service implementations collect their qualified
 * controllers, and WicloudApiServiceFactory receives both services plus the licence repository.
 */
package com.tormetra.android.pos.wicloud.di;

import android.content.Context;

import com.apollographql.apollo.cache.normalized.sql.SqlNormalizedCacheFactory;
import com.tormetra.android.pos.repository.LicenceRepository;
import com.tormetra.android.pos.repository.WicashPreferencesRepository;
import com.tormetra.android.pos.util.UrlInterceptor;
import com.tormetra.android.pos.wicloud.service.CouponApi;
import com.tormetra.android.pos.wicloud.service.DeviceAuthApi;
import com.tormetra.android.pos.wicloud.service.FiscalApi;
import com.tormetra.android.pos.wicloud.service.LoyaltyCardApi;
import com.tormetra.android.pos.wicloud.service.v1.WicloudApiServiceV1Impl;
import com.tormetra.android.pos.wicloud.service.v2.WicloudApiServiceV2Impl;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import de.tormetra.kmp.core.shared.ui.WiKMPUiCore;
import de.tormetra.mobile.wicloud.client.v2.api.WicloudClientV2;

import io.sentry.okhttp.SentryOkHttpEventListener;
import io.sentry.okhttp.SentryOkHttpInterceptor;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

@dagger.Module
@InstallIn(SingletonComponent.class)
public class WicloudApiModule {

    @Provides
    @Singleton
    SqlNormalizedCacheFactory providesSqlNormilazedCacheFactory(
            Context context
    ) {
        // The cache file sits in the app's databases directory: getDatabasePath gives the full
        // path a database of that name would have, and getParent trims it to the folder, which is
        // passed along with the file name.
        return new SqlNormalizedCacheFactory("wicloud-cache.db", context.getDatabasePath("wicloud-cache.db").getParent());
    }

    @Provides
    @Singleton
    WicloudClientV2 providesWicloudClient(SqlNormalizedCacheFactory sqlNormalizedCacheFactory) {
        // Because the cache factory is a parameter, the component creates it before this runs. The
        // client returned is the one held by WiKMPUiCore.INSTANCE, so every consumer shares that
        // object.
        return WiKMPUiCore.INSTANCE.getWicloudClient();
    }

    @Provides
    @Singleton
    public WicloudApiServiceFactory providesWicloudApiServiceFactory(
            LicenceRepository licenceRepository,
            WicloudApiServiceV1Impl wicloudApiServiceV1,
            WicloudApiServiceV2Impl wicloudApiServiceV2
    ) {
        // Both service implementations are built up front and handed over together with the
        // licence repository; this module leaves the choice between them to
        // WicloudApiServiceFactory.
        return new WicloudApiServiceFactory(
            licenceRepository,
            wicloudApiServiceV1,
            wicloudApiServiceV2
        );
    }

    @Provides
    @Singleton
    public WicloudApiServiceV1Impl providesWicloudApiV1Impl(
            @AuthClientModule.DeviceAuthApiControllerV1 DeviceAuthApi deviceAuthApi1,
            LicenceRepository licenceRepository,
            WicashPreferencesRepository preferencesRepository,
            @FiscalClientModule.FiscalApolloApiControllerV1
            FiscalApi fiscalV1Api
    ) {
       // The V1 service combines the V1 device-auth controller and the Apollo-based V1 fiscal
       // controller with both repositories.
       return new WicloudApiServiceV1Impl(
               deviceAuthApi1,
               fiscalV1Api,
               licenceRepository,
               preferencesRepository
       );
    }

    @Provides
    @Singleton
    public WicloudApiServiceV2Impl providesWicloudApiV2Impl(
            @AuthClientModule.DeviceAuthApiControllerV2
            DeviceAuthApi deviceAuthApiV2,
            LicenceRepository licenceRepository,
            WicashPreferencesRepository preferencesRepository,
            @FiscalClientModule.FiscalApolloApiControllerV2
            FiscalApi fiscalV2Api,
            @LoyaltyCardClientModule.LoyaltyCardApiControllerV2
            LoyaltyCardApi loyaltyCardApi,
            @CouponClientModule.CouponApiControllerV2
            CouponApi couponApi
    ) {
       // The fiscal, loyalty-card and coupon controllers passed here all wrap the one
       // WicloudClientV2 singleton.
       return new WicloudApiServiceV2Impl(
               deviceAuthApiV2,
               fiscalV2Api,
               loyaltyCardApi,
               couponApi,
               licenceRepository,
               preferencesRepository
       );
    }

    /**
     * Singleton, so the controller that updates the URL supplier holds the interceptor inside the
     * V1 client. The getter is passed, not its result, so the URL can be read when a request is made.
     */
    @WicloudUrlInterceptorV1
    @Provides
    @Singleton
    public UrlInterceptor providesWicloudUrlInterceptorV1(
            LicenceRepository licenceRepository
    ) {
        return new UrlInterceptor(licenceRepository::getWicloudServiceUrl);
    }

    /**
     * Singleton like V1, and it reads the V2 service URL getter.
     */
    @WicloudUrlInterceptorV2
    @Provides
    @Singleton
    public UrlInterceptor providesWicloudUrlInterceptorV2(
            LicenceRepository licenceRepository
    ) {
        return new UrlInterceptor(licenceRepository::getWicloudServiceUrlV2);
    }

    @WicloudV1HttpClient
    @Provides
    @Singleton
    public OkHttpClient providesWicloudHttpClientV1(
            @CommonModule.DefaultHttpClient
            OkHttpClient okHttpClient1,
            HttpLoggingInterceptor httpLoggingInterceptor,
            @WicloudUrlInterceptorV1
            UrlInterceptor urlInterceptorV1
    ) {
        // newBuilder keeps the default client's settings, interceptors and connection pool, so the
        // interceptors added here stack on top of them and do not replace them.
        OkHttpClient.Builder builder = okHttpClient1.newBuilder();
        builder.addInterceptor(urlInterceptorV1);
        // Application interceptors run in the order they are added, so the logging interceptor
        // sees the request as the URL interceptor passes it on.
        builder.addInterceptor(httpLoggingInterceptor);
        return builder.build();
    }

    @WicloudV2HttpClient
    @Provides
    @Singleton
    public OkHttpClient providesWicloudHttpClientV2(
            @CommonModule.DefaultHttpClient
            OkHttpClient okHttpClient1,
            HttpLoggingInterceptor httpLoggingInterceptor,
            @WicloudUrlInterceptorV2
            UrlInterceptor urlInterceptorV2
    ) {
        OkHttpClient.Builder builder = okHttpClient1.newBuilder();
        builder.addInterceptor(urlInterceptorV2);
        builder.addInterceptor(httpLoggingInterceptor);
        // Only the V2 client gets Sentry at the HTTP layer; V1 fiscal traffic is recorded by the
        // Apollo-level Sentry interceptor in FiscalClientModule.
        builder.addInterceptor(new SentryOkHttpInterceptor());
        // eventListener replaces any listener inherited from the default client; it does not add
        // to it.
        builder.eventListener(new SentryOkHttpEventListener());
        return builder.build();
    }


    /**
     * The OkHttpClient bindings share one type, so without these qualifiers the component would
     * see duplicate bindings; each consumer names the client it wants by annotation.
     */
    @Qualifier
    @Retention(RetentionPolicy.RUNTIME)
    public @interface WicloudV1HttpClient{}

    @Qualifier
    @Retention(RetentionPolicy.RUNTIME)
    public @interface WicloudV2HttpClient{}

    /**
     * The same applies to the two UrlInterceptor bindings, which differ only in the licence URL
     * getter they read.
     */
    @Qualifier
    @Retention(RetentionPolicy.RUNTIME)
    public @interface WicloudUrlInterceptorV1{}

    @Qualifier
    @Retention(RetentionPolicy.RUNTIME)
    public @interface WicloudUrlInterceptorV2{}
}
