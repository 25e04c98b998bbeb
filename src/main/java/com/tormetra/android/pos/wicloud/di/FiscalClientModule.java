/*
 * Builds the fiscal service clients: a GraphQL ApolloClient that sends through the V1 OkHttpClient
 * from WicloudApiModule, a V1 FiscalApi wrapping that Apollo client, and a V2 FiscalApi wrapping
 * the shared WicloudClientV2. Both controllers also get WicashPreferencesRepository. Each binding
 * is a singleton marked by a qualifier, because the two FiscalApi bindings share a type.
 * WicloudApiModule picks them up by those qualifiers when it assembles the V1 and V2 services.
 */
package com.tormetra.android.pos.wicloud.di;

import android.content.Context;

import com.apollographql.apollo.ApolloClient;
import com.apollographql.apollo.network.http.DefaultHttpEngine;
import com.tormetra.android.pos.repository.WicashPreferencesRepository;
import com.tormetra.android.pos.wicloud.service.FiscalApi;
import com.tormetra.android.pos.wicloud.service.v1.controller.FiscalApiControllerV1Impl;
import com.tormetra.android.pos.wicloud.service.v2.controller.FiscalApiControllerV2Impl;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import de.tormetra.mobile.wicloud.client.v2.api.WicloudClientV2;

import io.sentry.apollo.SentryApolloInterceptor;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;

@dagger.Module
@InstallIn(SingletonComponent.class)
public class FiscalClientModule {
    /**
     * Singleton Apollo client for the fiscal endpoint, sent over the V1 OkHttpClient (signing, URL
     * from the licence, cookies). The Sentry interceptor records its GraphQL operations.
     */
    @FiscalApolloClientV1
    @Provides
    @Singleton
    public ApolloClient providesApolloFiscalClient(
            Context context,
            @WicloudApiModule.WicloudV1HttpClient OkHttpClient okHttpClient
    ) {
        // Requests go out through the V1 OkHttpClient wrapped by DefaultHttpEngine, so that
        // client's URL interceptor and its other interceptors apply to every call, on top of the
        // Apollo-level Sentry interceptor.
        return ApolloClient.builder()
                .serverUrl("https://pos-cloud.example/fiscal")
                .httpEngine(DefaultHttpEngine.DefaultHttpEngine(okHttpClient))
                .addInterceptor(new SentryApolloInterceptor())
                .build();
    }

    @FiscalApolloApiControllerV1
    @Provides
    @Singleton
    public FiscalApi providesFiscalApolloApiControllerV1(
            @FiscalApolloClientV1 ApolloClient fiscalClient,
            WicashPreferencesRepository preferencesRepository
    ) {
        // The parameter is tagged FiscalApolloClientV1, so this controller gets the single Apollo
        // client built above and does not get a new one.
        return new FiscalApiControllerV1Impl(fiscalClient, preferencesRepository);
    }

    @FiscalApolloApiControllerV2
    @Provides
    @Singleton
    public FiscalApi providesFiscalApolloApiControllerV2(
            WicloudClientV2 fiscalClient,
            WicashPreferencesRepository preferencesRepository
    ) {
        // The V2 controller bypasses Apollo here and talks through the WicloudClientV2 singleton
        // from WicloudApiModule.
        return new FiscalApiControllerV2Impl(fiscalClient, preferencesRepository);
    }

    @Qualifier
    @Retention(RetentionPolicy.RUNTIME)
    public @interface FiscalApolloClientV1 {}

    @Qualifier
    @Retention(RetentionPolicy.RUNTIME)
    public @interface FiscalApolloClientV2 {}

    @Qualifier
    @Retention(RetentionPolicy.RUNTIME)
    public @interface FiscalApolloApiControllerV1 {}

    @Qualifier
    @Retention(RetentionPolicy.RUNTIME)
    public  @interface FiscalApolloApiControllerV2 {}
}
