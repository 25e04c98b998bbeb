/*
 * Provides the shared HTTP pieces for cloud access in the application-wide component: a key
 * helper, a signing interceptor built on it, and one singleton OkHttpClient. The client is
 * assembled in a fixed order. OkHttp.ensureSSLCommunication configures the builder first, then the
 * signing interceptor and the Sentry interceptor are added and a Sentry event listener is set.
 * Finally a cookie jar backed by an in-memory CookieManager is attached.
 */
package com.tormetra.android.pos.wicloud.di;

import com.tormetra.android.pos.wicloud.interceptors.WicloudSignInterceptor;
import com.tormetra.android.pos.wicloud.utils.WicloudKeyHelper;
import com.tormetra.android.ssl.OkHttp;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import io.sentry.okhttp.SentryOkHttpEventListener;
import io.sentry.okhttp.SentryOkHttpInterceptor;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.CookieManager;
import java.net.CookiePolicy;

import javax.inject.Qualifier;
import javax.inject.Singleton;

import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;

@dagger.Module
@InstallIn(SingletonComponent.class)
public class CommonModule {

    /**
     * Marks the WicloudSignInterceptor binding that providesHttpClient consumes.
     */
    @Qualifier
    @Retention(RetentionPolicy.RUNTIME)
    public @interface SignInterceptor {
    }

    /**
     * Marks the singleton OkHttpClient built here, keeping it apart from other OkHttpClient
     * bindings.
     */
    @Qualifier
    @Retention(RetentionPolicy.RUNTIME)
    public @interface DefaultHttpClient {
    }

    /**
     * Unscoped, so each request for the signing interceptor builds a new one around whatever
     * WicloudKeyHelper is injected at that moment.
     */
    @SignInterceptor
    @Provides
    public WicloudSignInterceptor providesWicloudSignInterceptor(WicloudKeyHelper wicloudKeyHelper){
        return new WicloudSignInterceptor(wicloudKeyHelper);
    }

    /**
     * Unscoped, so every injection of WicloudKeyHelper gets a new instance; consumers do not share
     * one.
     */
    @Provides
    public WicloudKeyHelper providesWicloudKeyHelper() {
        return new WicloudKeyHelper();
    }

    @Provides
    @Singleton
    @DefaultHttpClient
    public OkHttpClient providesHttpClient(@SignInterceptor WicloudSignInterceptor interceptor) {
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
        // Called before any interceptor is added, so it works on a fresh builder.
        OkHttp.ensureSSLCommunication(okHttpClient);
        // Application interceptors run in the order they are added, so the signing interceptor
        // handles each outgoing request before the Sentry interceptor does.
        okHttpClient.addInterceptor(interceptor);
        okHttpClient.addInterceptor(new SentryOkHttpInterceptor());
        okHttpClient.eventListener(new SentryOkHttpEventListener());

        CookieManager cookieManager = new CookieManager();
        // ACCEPT_ALL stores cookies from every response, and the jar sends matching ones back on
        // later requests for as long as this client lives.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);

        okHttpClient.cookieJar(new JavaNetCookieJar(cookieManager));

        return okHttpClient.build();
    }
}
