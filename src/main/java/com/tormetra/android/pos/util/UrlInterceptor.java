package com.tormetra.android.pos.util;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.function.Supplier;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends each request to the base URL that the supplier gives at that moment: scheme, host and port
 * are taken from it, the request's path and query stay. Without a base URL (null, empty or not a
 * URL) the request goes out unchanged.
 */
public class UrlInterceptor implements Interceptor {

    private volatile Supplier<String> baseUrlSupplier;

    public UrlInterceptor(Supplier<String> baseUrlSupplier) {
        this.baseUrlSupplier = baseUrlSupplier;
    }

    public void setBaseUrlSupplier(Supplier<String> baseUrlSupplier) {
        this.baseUrlSupplier = baseUrlSupplier;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        String baseUrl = baseUrlSupplier != null ? baseUrlSupplier.get() : null;
        HttpUrl base = baseUrl != null ? HttpUrl.parse(baseUrl) : null;
        if (base == null) {
            return chain.proceed(request);
        }
        HttpUrl url = request.url().newBuilder()
                .scheme(base.scheme())
                .host(base.host())
                .port(base.port())
                .build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
