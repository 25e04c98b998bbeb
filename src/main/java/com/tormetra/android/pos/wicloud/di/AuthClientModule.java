/*
 * Supplies singleton device authentication clients for the cloud service to the application-wide
 * Hilt component. One provider builds an ApolloClient for the V1 interface on a given
 * OkHttpClient, with a fixed server URL and a Sentry interceptor. A second wraps that client, a
 * key helper, a V1 URL interceptor and the licence repository into DeviceAuthApiControllerV1Impl.
 * A third builds DeviceAuthApiControllerV2Impl from a WicloudClientV2 instead, with a V2 URL
 * interceptor. Qualifier annotations keep the two DeviceAuthApi bindings, and the V1 Apollo
 * client, apart from other bindings of the same type.
 */
package com.tormetra.android.pos.wicloud.di;

import android.content.Context;

import com.apollographql.apollo.ApolloClient;
import com.apollographql.apollo.network.http.DefaultHttpEngine;
import com.tormetra.android.pos.repository.LicenceRepository;
import com.tormetra.android.pos.util.UrlInterceptor;
import com.tormetra.android.pos.wicloud.service.DeviceAuthApi;
import com.tormetra.android.pos.wicloud.service.v1.controller.DeviceAuthApiControllerV1Impl;
import com.tormetra.android.pos.wicloud.service.v2.controller.DeviceAuthApiControllerV2Impl;
import com.tormetra.android.pos.wicloud.utils.WicloudKeyHelper;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import de.tormetra.mobile.wicloud.client.v2.api.WicloudClientV2;

import io.sentry.apollo.SentryApolloInterceptor;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;

@dagger.Module
@InstallIn(SingletonComponent.class)
public class AuthClientModule {

    @Provides
    @Singleton
    @AuthApolloClientV1
    public ApolloClient providesApolloAuthClientV1(Context context,
                                                   @WicloudApiModule.WicloudV1HttpClient OkHttpClient okHttpClient ){
        File cacheFile = new File(context.getCacheDir(), "apolloCache");
        // Requests go through the supplied OkHttpClient, so its interceptors and settings apply to
        // every call this client makes. The Sentry interceptor is added at the Apollo level on top
        // of them.
        ApolloClient apolloClient = ApolloClient
                .builder()
                .serverUrl("https://cloudtest.example/auth")
                .httpEngine(DefaultHttpEngine.DefaultHttpEngine(okHttpClient))
                .addInterceptor(new SentryApolloInterceptor())
                .build();
        return apolloClient;
    }

    /**
     * Both controllers are exposed as the DeviceAuthApi interface, so an injection site must name
     * the V1 or V2 qualifier to pick one.
     */
    @Provides
    @Singleton
    @DeviceAuthApiControllerV1
    public DeviceAuthApi providesDeviceAuthApiControllerV1(@AuthApolloClientV1 ApolloClient apolloClient,
                                                           WicloudKeyHelper wicloudKeyHelper,
                                                           @WicloudApiModule.WicloudUrlInterceptorV1 UrlInterceptor urlInterceptor,
                                                           LicenceRepository licenceRepository
                                                           ) {
        return new DeviceAuthApiControllerV1Impl(apolloClient, wicloudKeyHelper, urlInterceptor, licenceRepository);
    }

    /**
     * Takes the WicloudClientV2 without a qualifier, while its URL interceptor is the V2-qualified
     * one.
     */
    @Provides
    @Singleton
    @DeviceAuthApiControllerV2
    public DeviceAuthApi providesDeviceAuthApiControllerV2(WicloudClientV2 apolloClient, WicloudKeyHelper wicloudKeyHelper,
                                                           @WicloudApiModule.WicloudUrlInterceptorV2 UrlInterceptor urlInterceptor,
                                                           LicenceRepository licenceRepository) {
        return new DeviceAuthApiControllerV2Impl(apolloClient, wicloudKeyHelper, urlInterceptor, licenceRepository);
    }

    /**
     * Qualifiers are useful when you have multiple active DeviceAuthApiController implementations
     * in the class and you need to be able to ensure the appropriate one gets injected in
     * classes that need it.
     * Qualifier as Annotations are "meta-annotations" (annotations used to apply to other
     * annotations) and need to be annotated as @Qualifier.
     */
    @Qualifier
    @Retention(RetentionPolicy.RUNTIME)
    public @interface DeviceAuthApiControllerV1 {
    }

    /**
     * Selects the DeviceAuthApi binding built from WicloudClientV2 by
     * providesDeviceAuthApiControllerV2.
     */
    @Qualifier
    @Retention(RetentionPolicy.RUNTIME)
    public @interface DeviceAuthApiControllerV2 {
    }

    /**
     * Private, so it can be named only inside AuthClientModule, where it ties the V1 Apollo client
     * to the V1 controller provider.
     */
    @Qualifier
    @Retention(RetentionPolicy.RUNTIME)
    private @interface AuthApolloClientV1 {
    }
}
